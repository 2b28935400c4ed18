/*
 * Holds one check variable: the id of the check it belongs to, plus a key, a type and a value, all
 * kept as strings. Full getters and setters let it be built locally as well as read.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 校验变量
 */
public class CheckValueVar {
	private String checkID;	//校验id
	private String varKey;	//变量key
	private String varType;	//变量类型
	private String varValue;	//变量值

	public String getCheckID() {
		return checkID;
	}

	public void setCheckID(String checkID) {
		this.checkID = checkID;
	}

	public String getVarKey() {
		return varKey;
	}

	public void setVarKey(String varKey) {
		this.varKey = varKey;
	}

	public String getVarType() {
		return varType;
	}

	public void setVarType(String varType) {
		this.varType = varType;
	}

	public String getVarValue() {
		return varValue;
	}

	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}
}
