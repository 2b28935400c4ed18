/*
 * Holds one project row as string fields with plain getters and setters, and nothing is validated
 * or converted, so each field is null until set. Instances are the items of the pageList list in
 * MyProjectRespose.
 */
package com.fentevio.daoyan.entity.respose;

public class MyProjectInfo {

    private String commodityID;
    private String userID;      //用户ID
    private String commodityName;
    private String itemNumber;
    /**
     * Both participation counts are strings, so any arithmetic on them needs parsing first; for
     * example, "10" and "3" must become 10 and 3 before subtracting gives 7.
     */
    private String canParticipationNumber;
    private String alreadyParticipationNumber;
    /**
     * Any status string is accepted as is, because the setter does no check against a fixed set of
     * values.
     */
    private String status;

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getCanParticipationNumber() {
        return canParticipationNumber;
    }

    public void setCanParticipationNumber(String canParticipationNumber) {
        this.canParticipationNumber = canParticipationNumber;
    }

    public String getAlreadyParticipationNumber() {
        return alreadyParticipationNumber;
    }

    public void setAlreadyParticipationNumber(String alreadyParticipationNumber) {
        this.alreadyParticipationNumber = alreadyParticipationNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
