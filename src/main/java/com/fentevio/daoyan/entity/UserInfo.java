/*
 * A plain holder for the logged-in user's details as strings, with getters and setters and no
 * checks. Every field stays null until it is set, and other code reads and writes it as a whole.
 */
package com.fentevio.daoyan.entity;

/**
 * 登录用户的本地信息（AppConfig 存取）
 */
public class UserInfo {
	private String userID;	//用户ID
	private String phoneNum;	//手机号
	private String userName;	//账号
	private String nick;	//昵称
	private String personnelType;	//当前人员类别
	private String memberHead;	//头像
	private String password;	//密码
	private String sex;	//性别

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPersonnelType() {
		return personnelType;
	}

	public void setPersonnelType(String personnelType) {
		this.personnelType = personnelType;
	}

	public String getMemberHead() {
		return memberHead;
	}

	public void setMemberHead(String memberHead) {
		this.memberHead = memberHead;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
