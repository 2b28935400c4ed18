/*
 * Role status result: the current personnel type plus every role the user holds, given as
 * PersonnelRole entries.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 角色申请情况（1042）的返回
 */
public class RoleRespose {
	private String personnelType;	//当前人员类别
	private ArrayList<PersonnelRole> personnelRole;

	public String getPersonnelType() {
		return personnelType;
	}

	public ArrayList<PersonnelRole> getPersonnelRole() {
		return personnelRole;
	}
}
