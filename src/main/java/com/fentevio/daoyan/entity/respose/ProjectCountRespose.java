/*
 * Holds five counts, each a string, with a plain getter and setter apiece, and no field is parsed,
 * summed or checked here.
 */
package com.fentevio.daoyan.entity.respose;

public class ProjectCountRespose {

    /**
     * All five counts arrive and leave as text, so a caller that adds them or compares them with
     * zero must parse each one and handle null or non-numeric values itself.
     */
    private String pendingAuditNumber;
    private String stayWorkNumber;
    private String evaluatedNumber;
    private String completedNumber;
    private String notThroughNumber;

    public String getPendingAuditNumber() {
        return pendingAuditNumber;
    }

    public void setPendingAuditNumber(String pendingAuditNumber) {
        this.pendingAuditNumber = pendingAuditNumber;
    }

    public String getStayWorkNumber() {
        return stayWorkNumber;
    }

    public void setStayWorkNumber(String stayWorkNumber) {
        this.stayWorkNumber = stayWorkNumber;
    }

    public String getEvaluatedNumber() {
        return evaluatedNumber;
    }

    public void setEvaluatedNumber(String evaluatedNumber) {
        this.evaluatedNumber = evaluatedNumber;
    }

    public String getCompletedNumber() {
        return completedNumber;
    }

    public void setCompletedNumber(String completedNumber) {
        this.completedNumber = completedNumber;
    }

    public String getNotThroughNumber() {
        return notThroughNumber;
    }

    public void setNotThroughNumber(String notThroughNumber) {
        this.notThroughNumber = notThroughNumber;
    }
}
