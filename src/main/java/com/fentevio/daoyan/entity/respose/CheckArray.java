/*
 * Holds one check condition as it arrives in a response: an ID, a list of option IDs, a list of
 * CheckValueVar entries, several string values and a logic string, each with a getter and setter.
 * The class only stores this data. How the logic string combines the values is decided by the code
 * that reads it.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 校验条件
 *
 */
public class CheckArray{
	//校验ID
	private String checkID;
	//选项值
	private ArrayList<String> checkOptionID;
	//获取答案或者题目1
	private String checkValueGet;
	//题目变量数组
	private ArrayList<CheckValueVar> checkValueVar;
	//获取答案或者题目2
	private String checkVO;
	//值2
	private String checkValue;
	//获取答案或者题目数组
	private String checkVOArray;
	//逻辑
	private String logic;
	//套题选项ID
	private String topicOptionID;

	/**
	 * A single string, unlike checkOptionID, which holds a list of IDs.
	 */
	public String getTopicOptionID() {
		return topicOptionID;
	}
	public void setTopicOptionID(String topicOptionID) {
		this.topicOptionID = topicOptionID;
	}

	public String getCheckID() {
		return checkID;
	}
	public void setCheckID(String checkID) {
		this.checkID = checkID;
	}
	public String getCheckValueGet() {
		return checkValueGet;
	}
	public void setCheckValueGet(String checkValueGet) {
		this.checkValueGet = checkValueGet;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from it changes this
	 * object; it is null until set.
	 */
	public ArrayList<CheckValueVar> getCheckValueVar() {
		return checkValueVar;
	}
	public void setCheckValueVar(ArrayList<CheckValueVar> checkValueVar) {
		this.checkValueVar = checkValueVar;
	}
	public String getCheckVO() {
		return checkVO;
	}
	public void setCheckVO(String checkVO) {
		this.checkVO = checkVO;
	}
	public String getCheckValue() {
		return checkValue;
	}
	public void setCheckValue(String checkValue) {
		this.checkValue = checkValue;
	}
	public String getCheckVOArray() {
		return checkVOArray;
	}
	public void setCheckVOArray(String checkVOArray) {
		this.checkVOArray = checkVOArray;
	}
	public String getLogic() {
		return logic;
	}
	public void setLogic(String logic) {
		this.logic = logic;
	}
	/**
	 * Same as checkValueVar: it returns the live list or null, and the setter keeps the caller's
	 * list rather than copying it.
	 */
	public ArrayList<String> getCheckOptionID() {
		return checkOptionID;
	}
	public void setCheckOptionID(ArrayList<String> checkOptionID) {
		this.checkOptionID = checkOptionID;
	}
}
