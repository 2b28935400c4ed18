/*
 * Holds the detail of one project as twenty-two string fields, covering its ids, name, synopsis
 * and details, several amounts and counts, an end time, a status and some free text. Each field
 * has a plain getter and setter that neither validates nor converts, so an unset field reads as
 * null. The QSMainID field uses the same name and type as the one in QMDetailsRespose, so a value
 * read from one can be set on the other as is.
 */
package com.fentevio.daoyan.entity.respose;

public class ProjectDetailRespose {
    /**
     * Upper-case field name whose accessors are getQSMainID and setQSMainID; renaming the field
     * without renaming them leaves the accessors pointing at nothing.
     */
    private String QSMainID;
    private String commodityDetails;
    private String commodityID;
    private String commodityName;
    private String commoditySynopsis;
    /**
     * The amount fields ddAmount, fwyAmount, yjyAmount, ywyAmount, zkyAmount and commissionAmount
     * are all strings, so totals need parsing first; for example, "1.5" plus "2" gives 3.5 only
     * after conversion, whereas joining the strings gives "1.52".
     */
    private String ddAmount;
    private String describe;
    private String difficulty;
    /**
     * No date type is used, so the end time is kept exactly as the string handed to setEndTime,
     * and comparing two end times needs parsing.
     */
    private String endTime;
    /**
     * Stored as text like submitCount and residual, so it must be parsed before use in a
     * comparison or a sum.
     */
    private String examineNumber;
    private String fwyAmount;
    private String projectApply;
    private String projectPass;
    private String prompt;
    /**
     * A string like the other counts, so checking whether it has reached zero means parsing it
     * first and dealing with null.
     */
    private String residual;
    /**
     * Any string is accepted, and no set of allowed status values is enforced here.
     */
    private String status;
    private String submitCount;
    private String yjyAmount;
    private String ywyAmount;
    private String zkyAmount;

    /**
     * Declared apart from the other fields but handled in the same way, as a plain string with its
     * own getter and setter.
     */
    private String commissionAmount;
    private String checkCondition;

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getQSMainID() {
        return QSMainID;
    }

    public void setQSMainID(String QSMainID) {
        this.QSMainID = QSMainID;
    }

    public String getZkyAmount() {
        return zkyAmount;
    }

    public void setZkyAmount(String zkyAmount) {
        this.zkyAmount = zkyAmount;
    }

    public String getDdAmount() {
        return ddAmount;
    }

    public void setDdAmount(String ddAmount) {
        this.ddAmount = ddAmount;
    }

    public String getYwyAmount() {
        return ywyAmount;
    }

    public void setYwyAmount(String ywyAmount) {
        this.ywyAmount = ywyAmount;
    }

    public String getYjyAmount() {
        return yjyAmount;
    }

    public void setYjyAmount(String yjyAmount) {
        this.yjyAmount = yjyAmount;
    }

    public String getFwyAmount() {
        return fwyAmount;
    }

    public void setFwyAmount(String fwyAmount) {
        this.fwyAmount = fwyAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getResidual() {
        return residual;
    }

    public void setResidual(String residual) {
        this.residual = residual;
    }

    public String getExamineNumber() {
        return examineNumber;
    }

    public void setExamineNumber(String examineNumber) {
        this.examineNumber = examineNumber;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCheckCondition() {
        return checkCondition;
    }

    public void setCheckCondition(String checkCondition) {
        this.checkCondition = checkCondition;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getProjectApply() {
        return projectApply;
    }

    public void setProjectApply(String projectApply) {
        this.projectApply = projectApply;
    }

    public String getProjectPass() {
        return projectPass;
    }

    public void setProjectPass(String projectPass) {
        this.projectPass = projectPass;
    }

    public String getCommoditySynopsis() {
        return commoditySynopsis;
    }

    public void setCommoditySynopsis(String commoditySynopsis) {
        this.commoditySynopsis = commoditySynopsis;
    }

    public String getCommodityDetails() {
        return commodityDetails;
    }

    public void setCommodityDetails(String commodityDetails) {
        this.commodityDetails = commodityDetails;
    }

    public String getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(String submitCount) {
        this.submitCount = submitCount;
    }
}
