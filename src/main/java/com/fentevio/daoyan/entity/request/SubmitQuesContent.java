/*
 * One answered question inside a survey submission: who answered, which topic, and the chosen
 * options. Unlike most request holders it has getters as well, so code can read an entry back
 * before sending it; optionArray is a list, so it can hold several choices, and it stays null if
 * never set.
 */
package com.fentevio.daoyan.entity.request;

import java.util.ArrayList;

/**
 * 提交问卷的一道题目及选中的答案
 */
public class SubmitQuesContent {
	private String memberID;	//用户id
	private String topicID;	//题目id
	private ArrayList<OptionArray> optionArray;	//选中的答案

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getTopicID() {
		return topicID;
	}

	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}

	public ArrayList<OptionArray> getOptionArray() {
		return optionArray;
	}

	public void setOptionArray(ArrayList<OptionArray> optionArray) {
		this.optionArray = optionArray;
	}
}
