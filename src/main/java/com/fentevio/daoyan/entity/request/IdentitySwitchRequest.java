/*
 * Request body that adds only the target user type to the common BaseReqBody fields.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 切换身份（1027）
 * 传递参数：
 * 要切换到的用户类型
 */
public class IdentitySwitchRequest extends BaseReqBody {
	private String userType;

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
