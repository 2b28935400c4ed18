package com.fentevio.daoyan.entity.respose;

/**
 * 用户信息（1004）的返回
 */
public class GetUserInfoRespose {
	private String nickName;	//昵称
	private String memberHead;	//头像
	private String cradCode;	//身份证号
	private String memberPhone;	//电话
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String areaCode;
	private String areaName;
	private String recipientAddress;	//收货地址
	private String invitationCode;	//邀请码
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

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMemberHead() {
		return memberHead;
	}

	public void setMemberHead(String memberHead) {
		this.memberHead = memberHead;
	}

	public String getCradCode() {
		return cradCode;
	}

	public void setCradCode(String cradCode) {
		this.cradCode = cradCode;
	}

	public String getMemberPhone() {
		return memberPhone;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getRecipientAddress() {
		return recipientAddress;
	}

	public void setRecipientAddress(String recipientAddress) {
		this.recipientAddress = recipientAddress;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public String getNowadayIDLevel() {
		return nowadayIDLevel;
	}

	public void setNowadayIDLevel(String nowadayIDLevel) {
		this.nowadayIDLevel = nowadayIDLevel;
	}

	public LevelMessage getLevelMessage() {
		return levelMessage;
	}

	public void setLevelMessage(LevelMessage levelMessage) {
		this.levelMessage = levelMessage;
	}

	public String getMemberNumber() {
		return memberNumber;
	}

	public void setMemberNumber(String memberNumber) {
		this.memberNumber = memberNumber;
	}

	public String getMemberSex() {
		return memberSex;
	}

	public void setMemberSex(String memberSex) {
		this.memberSex = memberSex;
	}

	public String getEducationBackground() {
		return educationBackground;
	}

	public void setEducationBackground(String educationBackground) {
		this.educationBackground = educationBackground;
	}

	public String getPersonalIncome() {
		return personalIncome;
	}

	public void setPersonalIncome(String personalIncome) {
		this.personalIncome = personalIncome;
	}

	public String getHomeIncome() {
		return homeIncome;
	}

	public void setHomeIncome(String homeIncome) {
		this.homeIncome = homeIncome;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getGoodBusiness() {
		return goodBusiness;
	}

	public void setGoodBusiness(String goodBusiness) {
		this.goodBusiness = goodBusiness;
	}

	public String getWorkExperience() {
		return workExperience;
	}

	public void setWorkExperience(String workExperience) {
		this.workExperience = workExperience;
	}
}
