package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 设备升级
 *
 */
public class EquipmentUpgradesRespose {
	/**
	 * One page of items. totalCount is a separate string, so nothing here keeps it equal to
	 * pageList.size().
	 */
	private ArrayList<EUListInfo> pageList;
	//总条数
	private String totalCount;
	public ArrayList<EUListInfo> getPageList() {
		return pageList;
	}
	public void setPageList(ArrayList<EUListInfo> pageList) {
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
