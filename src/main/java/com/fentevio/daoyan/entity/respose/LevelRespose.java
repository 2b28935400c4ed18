/*
 * Response wrapper around a list of MemberLevelInfo entries; the getter returns the stored list
 * itself, which is null until set.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 调查员等级
 *
 */
public class LevelRespose {
	private ArrayList<MemberLevelInfo> memberLevelList;
	
	public ArrayList<MemberLevelInfo> getMemberLevelList() {
		return memberLevelList;
	}

	public void setMemberLevelList(ArrayList<MemberLevelInfo> memberLevelList) {
		this.memberLevelList = memberLevelList;
	}
}
