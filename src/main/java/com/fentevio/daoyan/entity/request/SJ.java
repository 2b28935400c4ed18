/*
 * Merchant details nested inside the identity upgrade request, kept as a plain holder with setters
 * only, so nothing in this class reads the values back. The address is split into province, city
 * and area codes plus a free-text detail line, the same fields as the employee holder YG.
 */
package com.fentevio.daoyan.entity.request;

/**
 * 身份升级（1016）中商家的信息；邀请码和营业执照在 IdentityUpgradeRequest 中
 */
public class SJ {
	private String companyName;	//公司名称
	private String legalPerson;	//法人
	private String memberPhone;	//电话
	private String provinceCode;	//省编码
	private String cityCode;	//市编码
	private String areaCode;	//区编码
	private String deliveryAddress;	//详细地址

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
}
