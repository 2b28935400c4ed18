package com.fentevio.daoyan.entity.respose;

/**
 * 等级详情
 *
 */
public class LevelMessage {
	//等级称号
	private String levelCount;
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
	 * @return the levelCount
	 */
	public String getLevelCount() {
		// All thresholds and the top score are strings, so comparing them as text gives the wrong
		// order: "9".compareTo("10") is positive, which places 9 after 10. Parse them to numbers
		// before comparing a member's score against a threshold.
		return levelCount;
	}
	/**
	 * @param levelCount the levelCount to set
	 */
	public void setLevelCount(String levelCount) {
		this.levelCount = levelCount;
	}
	/**
	 * @return the integralCount
	 */
	public String getIntegralCount() {
		// No rule here keeps integralCount above the honesty, professional, business or
		// comprehensive thresholds. Any ordering between them comes from whatever filled this
		// object.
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
