package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 邀请的主列表
 *
 */
public class MainListRespose {
	/**
	 * One page of MainListInfo rows. totalCount is a separate string and is not kept equal to
	 * pageList.size().
	 */
	private ArrayList<MainListInfo> pageList;
	//总条数
	private String totalCount;
	public ArrayList<MainListInfo> getPageList() {
		return pageList;
	}
	public void setPageList(ArrayList<MainListInfo> pageList) {
		this.pageList = pageList;
	}
	/**
	 * @return the totalCount
	 */
	public String getTotalCount() {
		return totalCount;
	}
	/**
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
