/*
 * Detail of an identity upgrade record. It holds the personal, contact and address fields shared
 * by both applicant kinds, plus companyName and legalPerson for merchants. Its fields combine
 * those of the YG and SJ request holders and add a display name for each area code; all values are
 * strings read through getters.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 身份升级详情（1015）的返回
 */
public class IdentityUpgradeDetailRespose {
	private String memberName;	//姓名
	private String cardCode;	//身份证号
	private String memberPhone;	//电话
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String areaCode;
	private String areaName;
	private String deliveryAddress;	//详细地址
	private String companyName;	//公司名称（商家）
	private String legalPerson;	//法人（商家）

	public String getMemberName() {
		return memberName;
	}

	public String getCardCode() {
		return cardCode;
	}

	public String getMemberPhone() {
		return memberPhone;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getLegalPerson() {
		return legalPerson;
	}
}
