/*
 * Body for request 1034, which adds only the user type to BaseReqBody.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 完成基础培训（1034）
 * 传递参数：
 * 用户类型
 */
public class BasicDoneRequest extends BaseReqBody {
	private String userType;

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
