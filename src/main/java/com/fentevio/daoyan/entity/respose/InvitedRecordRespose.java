/*
 * Holds one page of invited members; getPageList returns the stored list, or null if there is
 * none.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 邀请记录（1007）的返回：一页用邀请码注册的会员
 */
public class InvitedRecordRespose {
	private ArrayList<InvitedRecordInfo> pageList;

	public ArrayList<InvitedRecordInfo> getPageList() {
		return pageList;
	}
}
