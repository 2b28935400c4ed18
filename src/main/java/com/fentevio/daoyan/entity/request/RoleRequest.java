/*
 * Request body that adds only an app type to the common BaseReqBody fields.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 角色申请情况（1042）
 * 传递参数：
 * app类型
 */
public class RoleRequest extends BaseReqBody {
	private String appType;

	public void setAppType(String appType) {
		this.appType = appType;
	}
}
