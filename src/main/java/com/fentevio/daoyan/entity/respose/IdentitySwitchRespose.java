/*
 * Result of an identity switch: the agreement and training flags, both kept as text rather than as
 * booleans.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 切换身份（1027）的返回
 */
public class IdentitySwitchRespose {
	private String isUserAgreement;	//是否同意过协议
	private String istTain;	//是否培训过

	public String getIsUserAgreement() {
		return isUserAgreement;
	}

	public String getIstTain() {
		return istTain;
	}
}
