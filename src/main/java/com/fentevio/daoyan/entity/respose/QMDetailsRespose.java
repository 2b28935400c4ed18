/*
 * Holds the summary of one QSMain record, namely its id, name, image URL, type, description,
 * status and a total count, all as strings that are set and read through plain accessors with no
 * checks.
 */
package com.fentevio.daoyan.entity.respose;

public class QMDetailsRespose {

    /**
     * Same field name and type as QSMainID in ProjectDetailRespose, so the two values can be
     * matched by plain string equality.
     */
    private String QSMainID;
    private String QSMainName;
    private String QSMainIMGURL;
    private String QSMainType;
    private String surveyDescribe;
    /**
     * QSMainStatus and QSMainType both take any string, and nothing here maps them to fixed
     * values.
     */
    private String QSMainStatus;
    /**
     * Kept as text, so it must be parsed before it is used as a number.
     */
    private String totalCount;

    public String getQSMainID() {
        return QSMainID;
    }

    public void setQSMainID(String QSMainID) {
        this.QSMainID = QSMainID;
    }

    public String getQSMainName() {
        return QSMainName;
    }

    public void setQSMainName(String QSMainName) {
        this.QSMainName = QSMainName;
    }

    public String getQSMainIMGURL() {
        return QSMainIMGURL;
    }

    public void setQSMainIMGURL(String QSMainIMGURL) {
        this.QSMainIMGURL = QSMainIMGURL;
    }

    public String getQSMainType() {
        return QSMainType;
    }

    public void setQSMainType(String QSMainType) {
        this.QSMainType = QSMainType;
    }

    public String getSurveyDescribe() {
        return surveyDescribe;
    }

    public void setSurveyDescribe(String surveyDescribe) {
        this.surveyDescribe = surveyDescribe;
    }

    public String getQSMainStatus() {
        return QSMainStatus;
    }

    public void setQSMainStatus(String QSMainStatus) {
        this.QSMainStatus = QSMainStatus;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
