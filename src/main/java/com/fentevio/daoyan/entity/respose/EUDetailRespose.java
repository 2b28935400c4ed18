package com.fentevio.daoyan.entity.respose;

/**
 * 设备升级详情
 *
 */
public class EUDetailRespose {
	//设备升级ID
	private String EUID;
	//设备升级类型
	private String EUType;
	//设备升级标题
	private String EUTitle;
	//设备升级图片
	private String EUIMG;
	//设备升级内容
	private String EUContent;
	//设备升级发布时间
	private String EUSendTime;
	/**
	 * @return the eUID
	 */
	public String getEUID() {
		// Every value, including the send time, is kept as received text, so sorting by EUSendTime
		// compares strings, not times.
		return EUID;
	}
	/**
	 * @param eUID the eUID to set
	 */
	public void setEUID(String eUID) {
		// The parameter differs from the field only in case. Java treats them as different names,
		// which is what lets this assignment reach the field.
		EUID = eUID;
	}
	/**
	 * @return the eUType
	 */
	public String getEUType() {
		return EUType;
	}
	/**
	 * @param eUType the eUType to set
	 */
	public void setEUType(String eUType) {
		EUType = eUType;
	}
	/**
	 * @return the eUTitle
	 */
	public String getEUTitle() {
		return EUTitle;
	}
	/**
	 * @param eUTitle the eUTitle to set
	 */
	public void setEUTitle(String eUTitle) {
		EUTitle = eUTitle;
	}
	/**
	 * @return the eUIMG
	 */
	public String getEUIMG() {
		return EUIMG;
	}
	/**
	 * @param eUIMG the eUIMG to set
	 */
	public void setEUIMG(String eUIMG) {
		EUIMG = eUIMG;
	}
	/**
	 * @return the eUContent
	 */
	public String getEUContent() {
		return EUContent;
	}
	/**
	 * @param eUContent the eUContent to set
	 */
	public void setEUContent(String eUContent) {
		EUContent = eUContent;
	}
	/**
	 * @return the eUSendTime
	 */
	public String getEUSendTime() {
		return EUSendTime;
	}
	/**
	 * @param eUSendTime the eUSendTime to set
	 */
	public void setEUSendTime(String eUSendTime) {
		EUSendTime = eUSendTime;
	}
}
