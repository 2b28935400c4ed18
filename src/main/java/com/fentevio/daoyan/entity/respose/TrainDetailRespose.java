/*
 * Holds the full detail of one training event as a flat bean, with one getter and setter per field
 * and no logic between them. Every value is a String, including counts, fees, points and times,
 * except the media list. Callers must parse numbers and dates themselves. Setters store what they
 * are given as-is, and getters return it unchanged, so any field never set reads back as null.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class TrainDetailRespose {
    private String trainID;          //培训ID
    private String userID;          //用户ID
    private String trainTitle;      //活动主题
    private String trainMessage;    //活动描述
    private String trainSpecialMessage; //活动特别说明
    private String trainBegin;     //活动开始时间
    private String trainEnd;     //活动结束时间
    private String trainMethod;     //授课方式
    private String trainAddress;     //活动地点
    /**
     * The ciBefore and ciAfter values and the ciBeforeName and ciAfterName values below are
     * independent fields. Setting one does not update its matching name, so callers must keep each
     * pair in step.
     */
    private String ciBefore;     //培训前 强制 报名前
    private String ciAfter;     //培训后 强制 听课后评估
    /**
     * The enrollCount and enrollAcount fields differ by one letter and hold separate values.
     * Nothing here compares the sign-up count against the limit.
     */
    private String enrollCount;     //限制评价人数
    private String enrollAmount;     //需交费用
    /**
     * Codes are joined in one string. For example, "1,3" split on the comma gives "1" and "3",
     * meaning two target groups.
     */
    private String trainObject;     //培训对象，可多个  1  ：  三员 2 ：管理人员 3 ：技能人员 4 ：系统内培训机构 5 ：其他   使用英文逗号区分
    private String enrollAcount;     //已报名人数
    private String trainer;     //讲师
    /**
     * This is a text code, not a boolean, so compare it against strings such as "1" and not
     * numbers.
     */
    private String isStop;     //  1：可报名 2：不可  3已结束
    private String rmName;    //户主
    private String rmPhone;  //登记人联系方式
    private String rmCard;//  登记人身份证
    /**
     * This field stays null until setTrainImageList is called. It is not initialised to an empty
     * list.
     */
    private ArrayList<TrainImageList> trainImageList;  //上课视频、图片等 trainId： 培训Id
    private String registrationNotes;//报名说明
    /**
     * Points are kept as text. A caller adding them to a balance must parse the value first and
     * handle a null or non-numeric value.
     */
    private String enrollIntegral;//报名积分
    private String ciBeforeName;
    private String ciAfterName;

    public String getTrainID() {
        return trainID;
    }

    public void setTrainID(String trainID) {
        this.trainID = trainID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public void setTrainTitle(String trainTitle) {
        this.trainTitle = trainTitle;
    }

    public String getTrainMessage() {
        return trainMessage;
    }

    public void setTrainMessage(String trainMessage) {
        this.trainMessage = trainMessage;
    }

    public String getTrainSpecialMessage() {
        return trainSpecialMessage;
    }

    public void setTrainSpecialMessage(String trainSpecialMessage) {
        this.trainSpecialMessage = trainSpecialMessage;
    }

    public String getTrainBegin() {
        return trainBegin;
    }

    public void setTrainBegin(String trainBegin) {
        this.trainBegin = trainBegin;
    }

    public String getTrainEnd() {
        return trainEnd;
    }

    public void setTrainEnd(String trainEnd) {
        this.trainEnd = trainEnd;
    }

    public String getTrainMethod() {
        return trainMethod;
    }

    public void setTrainMethod(String trainMethod) {
        this.trainMethod = trainMethod;
    }

    public String getTrainAddress() {
        return trainAddress;
    }

    public void setTrainAddress(String trainAddress) {
        this.trainAddress = trainAddress;
    }

    public String getCiBefore() {
        return ciBefore;
    }

    public void setCiBefore(String ciBefore) {
        this.ciBefore = ciBefore;
    }

    public String getCiAfter() {
        return ciAfter;
    }

    public void setCiAfter(String ciAfter) {
        this.ciAfter = ciAfter;
    }

    public String getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(String enrollCount) {
        this.enrollCount = enrollCount;
    }

    public String getEnrollAmount() {
        return enrollAmount;
    }

    public void setEnrollAmount(String enrollAmount) {
        this.enrollAmount = enrollAmount;
    }

    public String getTrainObject() {
        return trainObject;
    }

    public void setTrainObject(String trainObject) {
        this.trainObject = trainObject;
    }

    public String getEnrollAcount() {
        return enrollAcount;
    }

    public void setEnrollAcount(String enrollAcount) {
        this.enrollAcount = enrollAcount;
    }

    /**
     * Returns the stored list object itself, so adding or removing items through it changes this
     * bean's contents.
     */
    public ArrayList<TrainImageList> getTrainImageList() {
        return trainImageList;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up here.
     */
    public void setTrainImageList(ArrayList<TrainImageList> trainImageList) {
        this.trainImageList = trainImageList;
    }

    public String getRegistrationNotes() {
        return registrationNotes;
    }

    public void setRegistrationNotes(String registrationNotes) {
        this.registrationNotes = registrationNotes;
    }

    public String getEnrollIntegral() {
        return enrollIntegral;
    }

    public void setEnrollIntegral(String enrollIntegral) {
        this.enrollIntegral = enrollIntegral;
    }

    public String getCiBeforeName() {
        return ciBeforeName;
    }

    public void setCiBeforeName(String ciBeforeName) {
        this.ciBeforeName = ciBeforeName;
    }

    public String getCiAfterName() {
        return ciAfterName;
    }

    public void setCiAfterName(String ciAfterName) {
        this.ciAfterName = ciAfterName;
    }

    public String getTrainer() {
        return trainer;
    }

    public void setTrainer(String trainer) {
        this.trainer = trainer;
    }

    /**
     * Returns the raw status code string, or null if it was never set. Callers must map it to
     * meaning themselves.
     */
    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public String getRmName() {
        return rmName;
    }

    public void setRmName(String rmName) {
        this.rmName = rmName;
    }

    public String getRmPhone() {
        return rmPhone;
    }

    public void setRmPhone(String rmPhone) {
        this.rmPhone = rmPhone;
    }

    public String getRmCard() {
        return rmCard;
    }

    public void setRmCard(String rmCard) {
        this.rmCard = rmCard;
    }
}
