package com.fentevio.daoyan.entity.respose;

/**
 * 邀请的主列表
 *
 */
public class MainListInfo {
	//商品ID
	private String commodityID;
	//用户ID
	private String userID;
	// 商品名称
	private String commodityName;
	// 自我佣金
	private String zkyAmount;
	// 等单佣金
	private String ddAmount;
	// 业务员佣金
	private String ywyAmount;
	// 内勤员佣金
	private String yjyAmount;
	// 服务员佣金
	private String fwyAmount;
	// 企业名称
	private String enterpriseName;
	// 总佣金
	private String commissionAmount;
	//已提交份数
	private String submitCount;
	/**
	 * @return the commodityID
	 */
	public String getCommodityID() {
		// One row of the commodity list. It shares the amount fields with MainListDetailRespose
		// but adds userID and enterpriseName. It lacks the detail text, the times and every count
		// except submitCount.
		return commodityID;
	}
	/**
	 * @param commodityID the commodityID to set
	 */
	public void setCommodityID(String commodityID) {
		this.commodityID = commodityID;
	}
	/**
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}
	/**
	 * @param userID the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}
	/**
	 * @return the commodityName
	 */
	public String getCommodityName() {
		return commodityName;
	}
	/**
	 * @param commodityName the commodityName to set
	 */
	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}
	/**
	 * @return the zkyAmount
	 */
	public String getZkyAmount() {
		// The five commission amounts and commissionAmount are separate strings, and nothing here
		// keeps their sum equal to the total. Adding them as strings concatenates instead of
		// summing: "3" + "4" gives "34".
		return zkyAmount;
	}
	/**
	 * @param zkyAmount the zkyAmount to set
	 */
	public void setZkyAmount(String zkyAmount) {
		this.zkyAmount = zkyAmount;
	}
	/**
	 * @return the ddAmount
	 */
	public String getDdAmount() {
		return ddAmount;
	}
	/**
	 * @param ddAmount the ddAmount to set
	 */
	public void setDdAmount(String ddAmount) {
		this.ddAmount = ddAmount;
	}
	/**
	 * @return the ywyAmount
	 */
	public String getYwyAmount() {
		return ywyAmount;
	}
	/**
	 * @param ywyAmount the ywyAmount to set
	 */
	public void setYwyAmount(String ywyAmount) {
		this.ywyAmount = ywyAmount;
	}
	/**
	 * @return the yjyAmount
	 */
	public String getYjyAmount() {
		return yjyAmount;
	}
	/**
	 * @param yjyAmount the yjyAmount to set
	 */
	public void setYjyAmount(String yjyAmount) {
		this.yjyAmount = yjyAmount;
	}
	/**
	 * @return the fwyAmount
	 */
	public String getFwyAmount() {
		return fwyAmount;
	}
	/**
	 * @param fwyAmount the fwyAmount to set
	 */
	public void setFwyAmount(String fwyAmount) {
		this.fwyAmount = fwyAmount;
	}
	/**
	 * @return the enterpriseName
	 */
	public String getEnterpriseName() {
		return enterpriseName;
	}
	/**
	 * @param enterpriseName the enterpriseName to set
	 */
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	/**
	 * @return the commissionAmount
	 */
	public String getCommissionAmount() {
		return commissionAmount;
	}
	/**
	 * @param commissionAmount the commissionAmount to set
	 */
	public void setCommissionAmount(String commissionAmount) {
		this.commissionAmount = commissionAmount;
	}
	/**
	 * @return the submitCount
	 */
	public String getSubmitCount() {
		// submitCount is text with no default, so it is null until set and may not parse as a
		// number.
		return submitCount;
	}
	/**
	 * @param submitCount the submitCount to set
	 */
	public void setSubmitCount(String submitCount) {
		this.submitCount = submitCount;
	}
}
