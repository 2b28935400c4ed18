/*
 * Links a choice question to one descriptive option: the topic id, the option id and the option
 * text. It has setters as well as getters, so an entry can be built locally.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 选择题答案对应
 */
public class SurveyTopicArray {
	private String topicID;	//题目ID
	private String logicID;	//描述ID
	private String logicValue;	//描述

	public String getTopicID() {
		return topicID;
	}

	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}

	public String getLogicID() {
		return logicID;
	}

	public void setLogicID(String logicID) {
		this.logicID = logicID;
	}

	public String getLogicValue() {
		return logicValue;
	}

	public void setLogicValue(String logicValue) {
		this.logicValue = logicValue;
	}
}
