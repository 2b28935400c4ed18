/*
 * Read-only view of a member profile: identity and contact data, an address split into province,
 * city and area codes with their names, invitation and level data, and personal background fields.
 * Every value is a string except levelMessage, which is a nested LevelMessage object. The getters
 * return the stored values, and any field the source left out stays null. Getter names follow the
 * field names as they stand, so the card number is read with getCradCode.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 用户信息（1004）的返回
 */
public class GetUserInfoRespose {
	private String nickName;	//昵称
	private String memberHead;	//头像
	private String cradCode;	//身份证号
	private String memberPhone;	//电话
	/**
	 * Each area level is carried twice, as a code and as a display name, so the screen needs no
	 * separate lookup.
	 */
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String areaCode;
	private String areaName;
	private String recipientAddress;	//收货地址
	private String invitationCode;	//邀请码
	/**
	 * nowadayIDLevel is a plain string kept apart from the nested levelMessage object; the two are
	 * not linked here.
	 */
	private String nowadayIDLevel;	//当前等级
	private LevelMessage levelMessage;	//等级信息
	private String memberNumber;	//会员号
	private String memberSex;	//性别
	private String educationBackground;	//学历
	private String personalIncome;	//个人收入
	private String homeIncome;	//家庭收入
	private String marriage;	//婚姻状况
	private String goodBusiness;	//擅长行业
	private String workExperience;	//工作经历

	public String getNickName() {
		return nickName;
	}

	public String getMemberHead() {
		return memberHead;
	}

	public String getCradCode() {
		return cradCode;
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

	public String getRecipientAddress() {
		return recipientAddress;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public String getNowadayIDLevel() {
		return nowadayIDLevel;
	}

	public LevelMessage getLevelMessage() {
		return levelMessage;
	}

	public String getMemberNumber() {
		return memberNumber;
	}

	public String getMemberSex() {
		return memberSex;
	}

	public String getEducationBackground() {
		return educationBackground;
	}

	public String getPersonalIncome() {
		return personalIncome;
	}

	public String getHomeIncome() {
		return homeIncome;
	}

	public String getMarriage() {
		return marriage;
	}

	public String getGoodBusiness() {
		return goodBusiness;
	}

	public String getWorkExperience() {
		return workExperience;
	}
}
