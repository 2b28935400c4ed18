/*
 * Holds the fields of a user-profile update as a request body that extends BaseReqBody. It carries
 * a head-image File plus text fields for account, identity, address and background details, each
 * reached through a plain getter and setter pair. Nothing here validates, parses or links the
 * fields. Every value stays null until its setter is called, and it is returned exactly as stored.
 * Number-like data such as age, incomes and region codes are kept as strings, so any format rule
 * lives with the code that fills or reads them.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

import java.io.File;

public class UpdateUserInfoRequest extends BaseReqBody {
	//头像文件
	private transient File memberHead;
	//头像key值
	private String memberHeadKey;
	//用户昵称
	private String nickName;
	//新密码
	private String memberPasswordNew;
	//旧密码
	private String memberPasswordOld;
	//用户手机号
	private String memberPhone;
	/**
	 * Plain string with no comment of its own; setting memberHead does not fill it, and nothing in
	 * this class ties the two together.
	 */
	private String uploadfile;
	//真实姓名
	private String userName;
	//邀请码
	private String invitationCode;
	//性别
	private String memberSex;
	//年龄
	private String memberAge;
	//证件号码
	private String cradCode;
	//学历
	private String educationBackground;
	//个人收入
	private String personalIncome;
	//验证码
	private String identifyingCode;
	//血型
	private String bloodType;
	//婚姻状况
	private String marriage;
	//职业
	private String occupation;
	//家庭收入
	private String homeIncome;
	//出生日期
	private String birthday;
	//注册住址
	private String myAddress;
	//收件地址
	private String recipientAddress;
	//省
	private String provinceCode;
	//市
	private String cityCode;
	//县（地区）
	private String areaCode;
	//擅长业务
	private String goodBusiness;
	//工作经历
	private String workExperience;
	/**
	 * The old and new password are separate fields; nothing here compares them or requires both,
	 * so a request may carry either one alone.
	 */
	public String getMemberPasswordOld() {
		return memberPasswordOld;
	}
	public void setMemberPasswordOld(String memberPasswordOld) {
		this.memberPasswordOld = memberPasswordOld;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * Returns the File reference itself. The field is transient, so Java serialization, and any
	 * serializer that honours that modifier, leaves it out of the field set.
	 */
	public File getMemberHead() {
		return memberHead;
	}
	public void setMemberHead(File memberHead) {
		this.memberHead = memberHead;
	}
	public String getMemberPhone() {
		return memberPhone;
	}
	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}
	public String getMemberPasswordNew() {
		return memberPasswordNew;
	}
	public void setMemberPasswordNew(String memberPasswordNew) {
		this.memberPasswordNew = memberPasswordNew;
	}
	public String getUploadfile() {
		return uploadfile;
	}
	public void setUploadfile(String uploadfile) {
		this.uploadfile = uploadfile;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getMemberHeadKey() {
		return memberHeadKey;
	}
	public void setMemberHeadKey(String memberHeadKey) {
		this.memberHeadKey = memberHeadKey;
	}
	public String getInvitationCode() {
		return invitationCode;
	}
	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}
	public String getMemberSex() {
		return memberSex;
	}
	public void setMemberSex(String memberSex) {
		this.memberSex = memberSex;
	}
	/**
	 * Age is a string here with no range or number check, so a value such as "-1" or "abc" is
	 * stored unchanged.
	 */
	public String getMemberAge() {
		return memberAge;
	}
	public void setMemberAge(String memberAge) {
		this.memberAge = memberAge;
	}
	/**
	 * The field name is kept as spelled; if the body is mapped to keys by field name, renaming it
	 * would change the key sent.
	 */
	public String getCradCode() {
		return cradCode;
	}
	public void setCradCode(String cradCode) {
		this.cradCode = cradCode;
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
	public String getIdentifyingCode() {
		return identifyingCode;
	}
	public void setIdentifyingCode(String identifyingCode) {
		this.identifyingCode = identifyingCode;
	}
	public String getBloodType() {
		return bloodType;
	}
	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}
	public String getMarriage() {
		return marriage;
	}
	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}
	public String getOccupation() {
		return occupation;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public String getHomeIncome() {
		return homeIncome;
	}
	public void setHomeIncome(String homeIncome) {
		this.homeIncome = homeIncome;
	}
	/**
	 * The birthday is free text; no date layout is enforced, so the caller decides the format.
	 */
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getMyAddress() {
		return myAddress;
	}
	public void setMyAddress(String myAddress) {
		this.myAddress = myAddress;
	}
	public String getRecipientAddress() {
		return recipientAddress;
	}
	public void setRecipientAddress(String recipientAddress) {
		this.recipientAddress = recipientAddress;
	}
	/**
	 * Province, city and area codes are set independently; nothing here checks that the area lies
	 * in the city or the city in the province.
	 */
	public String getProvinceCode() {
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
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
	/**
	 * Like every setter in this class, it accepts null, which simply clears the stored value.
	 */
	public void setWorkExperience(String workExperience) {
		this.workExperience = workExperience;
	}
}
