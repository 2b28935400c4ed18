/*
 * One registered person in a list: name, phone and registration time, all strings read through
 * getters.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 一个报名人员（1019）
 */
public class RegistrationPersonnelInfo {
	private String memberName;	//姓名
	private String memberPhone;	//电话
	private String createTime;	//报名时间

	public String getMemberName() {
		return memberName;
	}

	public String getMemberPhone() {
		return memberPhone;
	}

	public String getCreateTime() {
		return createTime;
	}
}
