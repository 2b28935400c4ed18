/*
 * Request body that adds an upgrade record id and a user type to the common BaseReqBody fields,
 * set only through setters.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 装备升级详情（1022）
 * 传递参数：
 * 装备升级id
 * 用户类型
 */
public class EUDetailRequest extends BaseReqBody {
	private String EUID;
	private String userType;

	public void setEUID(String EUID) {
		this.EUID = EUID;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
