package com.fentevio.daoyan.entity.respose;

/**
 * Level entry with the same threshold fields as LevelMessage, plus memberLevelID and levelType.
 * All values are strings, so "9".compareTo("10") is positive; parse them before ordering levels or
 * comparing scores to thresholds.
 */
public class MemberLevelInfo {
	//调查员等级ID
	private String memberLevelID;
	//等级称号
	private String levelCount;
	//称号类型
	private String levelType;
	//最高分数
	private String integralCount;
	//诚信阀值
	private String honestyCount;
	//专业阀值
	private String professionalCount;
	//业务阀值
	private String businessCount;
	//综合阀值
	private String comprehensiveCount;
	//创建时间
	private String createTime;
	//备注
	private String remark;
	/**
	 * @return the memberLevelID
	 */
	public String getMemberLevelID() {
		// memberLevelID is the only identifier, and levelCount holds the title text. Matching
		// levels by levelCount relies on titles being unique, which nothing here enforces.
		return memberLevelID;
	}
	/**
	 * @param memberLevelID the memberLevelID to set
	 */
	public void setMemberLevelID(String memberLevelID) {
		this.memberLevelID = memberLevelID;
	}
	/**
	 * @return the levelCount
	 */
	public String getLevelCount() {
		return levelCount;
	}
	/**
	 * @param levelCount the levelCount to set
	 */
	public void setLevelCount(String levelCount) {
		this.levelCount = levelCount;
	}
	/**
	 * @return the levelType
	 */
	public String getLevelType() {
		return levelType;
	}
	/**
	 * @param levelType the levelType to set
	 */
	public void setLevelType(String levelType) {
		this.levelType = levelType;
	}
	/**
	 * @return the integralCount
	 */
	public String getIntegralCount() {
		// No ordering is enforced between integralCount and the four thresholds, nor between the
		// entries of a level list.
		return integralCount;
	}
	/**
	 * @param integralCount the integralCount to set
	 */
	public void setIntegralCount(String integralCount) {
		this.integralCount = integralCount;
	}
	/**
	 * @return the honestyCount
	 */
	public String getHonestyCount() {
		return honestyCount;
	}
	/**
	 * @param honestyCount the honestyCount to set
	 */
	public void setHonestyCount(String honestyCount) {
		this.honestyCount = honestyCount;
	}
	/**
	 * @return the professionalCount
	 */
	public String getProfessionalCount() {
		return professionalCount;
	}
	/**
	 * @param professionalCount the professionalCount to set
	 */
	public void setProfessionalCount(String professionalCount) {
		this.professionalCount = professionalCount;
	}
	/**
	 * @return the businessCount
	 */
	public String getBusinessCount() {
		return businessCount;
	}
	/**
	 * @param businessCount the businessCount to set
	 */
	public void setBusinessCount(String businessCount) {
		this.businessCount = businessCount;
	}
	/**
	 * @return the comprehensiveCount
	 */
	public String getComprehensiveCount() {
		return comprehensiveCount;
	}
	/**
	 * @param comprehensiveCount the comprehensiveCount to set
	 */
	public void setComprehensiveCount(String comprehensiveCount) {
		this.comprehensiveCount = comprehensiveCount;
	}
	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
