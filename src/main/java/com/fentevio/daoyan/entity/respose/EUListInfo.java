package com.fentevio.daoyan.entity.respose;

/**
 * 设备升级列表项
 *
 */
public class EUListInfo {
	//设备升级ID
	private String EUID;
	//设备升级类型
	private String EUType;
	//设备升级标题
	private String EUTitle;
	//设备升级列表图片
	private String EUListIMG;
	//设备升级列表内容
	private String EUListContent;
	//设备升级发布时间
	private String EUSendTime;
	/**
	 * @return the eUID
	 */
	public String getEUID() {
		// List-item counterpart of EUDetailRespose. It carries EUListIMG and EUListContent instead
		// of the full image and content, and all values stay as received text.
		return EUID;
	}
	/**
	 * @param eUID the eUID to set
	 */
	public void setEUID(String eUID) {
		// This works only because eUID and EUID differ in case. If the parameter took the field's
		// exact name, the field would never be written.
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
	 * @return the eUListIMG
	 */
	public String getEUListIMG() {
		return EUListIMG;
	}
	/**
	 * @param eUListIMG the eUListIMG to set
	 */
	public void setEUListIMG(String eUListIMG) {
		EUListIMG = eUListIMG;
	}
	/**
	 * @return the eUListContent
	 */
	public String getEUListContent() {
		return EUListContent;
	}
	/**
	 * @param eUListContent the eUListContent to set
	 */
	public void setEUListContent(String eUListContent) {
		EUListContent = eUListContent;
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
