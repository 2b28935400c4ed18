/*
 * Login result: the user id, the nickname, the current personnel type, and the list of roles the
 * user holds, each a PersonnelRole with its application state.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 登录（1003）的返回
 */
public class LoginRespose {
	private String userID;	//用户ID
	private String nickName;	//昵称
	private String personnelType;	//当前人员类别
	private ArrayList<PersonnelRole> personnelRole;	//拥有的角色

	public String getUserID() {
		return userID;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPersonnelType() {
		return personnelType;
	}

	public ArrayList<PersonnelRole> getPersonnelRole() {
		return personnelRole;
	}
}
