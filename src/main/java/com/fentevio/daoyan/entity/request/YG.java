/*
 * Employee details nested in the identity upgrade request: name, card number, phone, and an
 * address split into province, city and area codes plus a detail line. The address fields match
 * SJ; the class has setters only, so nothing here reads the values back.
 */
package com.fentevio.daoyan.entity.request;

/**
 * 身份升级（1016）中员工的信息
 */
public class YG {
	private String memberName;	//姓名
	private String cardCode;	//身份证号
	private String memberPhone;	//电话
	private String provinceCode;	//省编码
	private String cityCode;	//市编码
	private String areaCode;	//区编码
	private String deliveryAddress;	//详细地址

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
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
