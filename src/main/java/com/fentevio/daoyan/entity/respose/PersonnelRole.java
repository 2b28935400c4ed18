/*
 * One role of the user with its state: the role type, a status code, the related identity upgrade
 * record id, and the same agreement and training flags that the identity switch result returns.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 一个角色及其申请情况
 */
public class PersonnelRole {
	private String roleType;	//人员类别
	private String status;	//1 当前 2 申请中 3 失败
	private String identityUpgardID;	//身份升级id
	private String isUserAgreement;	//是否同意过协议
	private String istTain;	//是否培训过

	public String getRoleType() {
		return roleType;
	}

	public String getStatus() {
		return status;
	}

	public String getIdentityUpgardID() {
		return identityUpgardID;
	}

	public String getIsUserAgreement() {
		return isUserAgreement;
	}

	public String getIstTain() {
		return istTain;
	}
}
