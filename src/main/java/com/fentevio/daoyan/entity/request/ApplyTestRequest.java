/*
 * Body for the apply-for-test request (1029). It carries the user type, commodity ID, name and
 * phone on top of BaseReqBody's fields. There are setters only, and any field not set stays null.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 申请测试（1029）
 * 传递参数：
 * 用户类型
 * 商品id
 * 姓名
 * 电话
 */
public class ApplyTestRequest extends BaseReqBody {
	private String userType;
	private String commodityID;
	private String name;
	private String phone;

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setCommodityID(String commodityID) {
		this.commodityID = commodityID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
