package com.fentevio.daoyan.entity.respose;

/**
 * 邀请的主列表详情
 *
 */
public class MainListDetailRespose {
	//商品ID
	private String commodityID;
	// 会员激励主表
	private String QSMainID;
	// 商品名称
	private String commodityName;
	// 总佣金
	private String commissionAmount;
	// 总状态
	private String status;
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
	// 开始时间
	private String startTime;
	// 结束时间
	private String endTime;
	// 难易度
	private String difficulty;
	// 剩余
	private String residual;
	// 已完成
	private String submitCount;
	// 销售份数
	private String sellNumber;
	// 审核份数
	private String examineNumber;
	//调查员描述
	private String describe;
	//审核条件
	private String checkCondition;
	//提示
	private String prompt;
	//项目简述
	private String commoditySynopsis;
	//项目详情
	private String commodityDetails;
	//二维码地址
	private String qrCodeImageUrl;
	//项目属性
	private ProjectProperties projectProperties;
	
	/**
	 * Detail of one commodity, in which every amount, count and time is a string. Joining two
	 * amounts with + concatenates them, so "1.5" + "2" gives "1.52"; parse them before doing any
	 * arithmetic.
	 */
	public String getCommodityID() {
		return commodityID;
	}
	public void setCommodityID(String commodityID) {
		this.commodityID = commodityID;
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
	 * @return the qSMainID
	 */
	public String getQSMainID() {
		return QSMainID;
	}
	/**
	 * @param qSMainID the qSMainID to set
	 */
	public void setQSMainID(String qSMainID) {
		// The parameter and field differ only in case (qSMainID and QSMainID). Giving the
		// parameter the field's exact name would turn this into a self-assignment.
		QSMainID = qSMainID;
	}
	/**
	 * @return the zkyAmount
	 */
	public String getZkyAmount() {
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
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the commissionAmount
	 */
	public String getCommissionAmount() {
		// commissionAmount is stored on its own. Nothing here makes it equal the sum of zkyAmount,
		// ddAmount, ywyAmount, yjyAmount and fwyAmount, so a total recomputed from the parts can
		// differ from this value.
		return commissionAmount;
	}
	/**
	 * @param commissionAmount the commissionAmount to set
	 */
	public void setCommissionAmount(String commissionAmount) {
		this.commissionAmount = commissionAmount;
	}
	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		// startTime and endTime are unparsed text. Nothing checks that the start comes before the
		// end, or that either is present.
		return startTime;
	}
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * @return the difficulty
	 */
	public String getDifficulty() {
		return difficulty;
	}
	/**
	 * @param difficulty the difficulty to set
	 */
	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}
	/**
	 * @return the residual
	 */
	public String getResidual() {
		// residual, submitCount, sellNumber and examineNumber are independent strings. No check
		// ties residual to sellNumber minus submitCount, so each must be read as given rather than
		// derived.
		return residual;
	}
	/**
	 * @param residual the residual to set
	 */
	public void setResidual(String residual) {
		this.residual = residual;
	}
	/**
	 * @return the submitCount
	 */
	public String getSubmitCount() {
		return submitCount;
	}
	/**
	 * @param submitCount the submitCount to set
	 */
	public void setSubmitCount(String submitCount) {
		this.submitCount = submitCount;
	}
	/**
	 * @return the sellNumber
	 */
	public String getSellNumber() {
		return sellNumber;
	}
	/**
	 * @param sellNumber the sellNumber to set
	 */
	public void setSellNumber(String sellNumber) {
		this.sellNumber = sellNumber;
	}
	/**
	 * @return the examineNumber
	 */
	public String getExamineNumber() {
		return examineNumber;
	}
	/**
	 * @param examineNumber the examineNumber to set
	 */
	public void setExamineNumber(String examineNumber) {
		this.examineNumber = examineNumber;
	}
	/**
	 * @return the describe
	 */
	public String getDescribe() {
		return describe;
	}
	/**
	 * @param describe the describe to set
	 */
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	/**
	 * @return the checkCondition
	 */
	public String getCheckCondition() {
		return checkCondition;
	}
	/**
	 * @param checkCondition the checkCondition to set
	 */
	public void setCheckCondition(String checkCondition) {
		this.checkCondition = checkCondition;
	}
	/**
	 * @return the prompt
	 */
	public String getPrompt() {
		return prompt;
	}
	/**
	 * @param prompt the prompt to set
	 */
	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
	/**
	 * @return the commoditySynopsis
	 */
	public String getCommoditySynopsis() {
		return commoditySynopsis;
	}
	/**
	 * @param commoditySynopsis the commoditySynopsis to set
	 */
	public void setCommoditySynopsis(String commoditySynopsis) {
		this.commoditySynopsis = commoditySynopsis;
	}
	/**
	 * @return the commodityDetails
	 */
	public String getCommodityDetails() {
		return commodityDetails;
	}
	/**
	 * @param commodityDetails the commodityDetails to set
	 */
	public void setCommodityDetails(String commodityDetails) {
		this.commodityDetails = commodityDetails;
	}
	/**
	 * @return the qrCodeImageUrl
	 */
	public String getQrCodeImageUrl() {
		// Held as a plain string; it is not parsed or validated as a URL here.
		return qrCodeImageUrl;
	}
	/**
	 * @param qrCodeImageUrl the qrCodeImageUrl to set
	 */
	public void setQrCodeImageUrl(String qrCodeImageUrl) {
		this.qrCodeImageUrl = qrCodeImageUrl;
	}
	/**
	 * @return the projectProperties
	 */
	public ProjectProperties getProjectProperties() {
		// The only nested object in this class. It is null unless set, so check it before reading
		// its members.
		return projectProperties;
	}
	/**
	 * @param projectProperties the projectProperties to set
	 */
	public void setProjectProperties(ProjectProperties projectProperties) {
		this.projectProperties = projectProperties;
	}
	
}
