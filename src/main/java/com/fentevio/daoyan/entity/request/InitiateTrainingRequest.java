/*
 * Request body for a training that holds twenty-three string fields and one ArrayList of image
 * strings. The string fields cover the course, its schedule, check-in, enrolment and contact
 * details. Every value is kept as a String, including counts, times and amounts, and this class
 * does no formatting or validation. Each getter returns the stored reference itself.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

import java.util.ArrayList;

/**
 * 发布培训
 * 传递参数：
        培训题目
        培训说明
        培训对象
        培训开始时间
        培训结束时间
        培训方式
        培训地址
        签到前缀
        签到后缀
        招生数
        招生课程
        招生积分
        招生买费
        招生联系人姓名
        招生联系人手机号
        招生联系人卡号
        招生注意事项
        培训ID
*
ciBefore   签到前缀
ciAfter   签到后缀
enrollCount 招生数
enrollCourses 招生课程
enrollIntegral 招生积分
enrollAmount 招生买费
rmName   招生联系人姓名
rmPhone  招生联系人手机号
rmCard   招生联系人卡号
registrationNotes 招生注意事项
 */
public class InitiateTrainingRequest extends BaseReqBody{
    private String trainTitle;
    private String trainMessage;
    /**
     * trainSpecialMessage, userType, trainer, ciBeforeName and ciAfterName are missing from the
     * class doc's parameter list, but are held and accessed the same way as the others.
     */
    private String trainSpecialMessage;
    private String trainObject;
    /**
     * trainBegin and trainEnd are free-form strings, and no order between them is enforced here.
     */
    private String trainBegin;
    private String trainEnd;
    private String trainMethod;
    private String trainAddress;
    /**
     * ciBefore and ciAfter each have a companion name field, ciBeforeName and ciAfterName, that is
     * set on its own, so keeping a value and its name in step is left to the caller.
     */
    private String ciBefore;
    private String ciAfter;
    /**
     * enrollCount, enrollAmount and enrollIntegral are numbers by meaning but stored as text, so
     * null and an empty string are both possible and distinct.
     */
    private String enrollCount;
    private String enrollCourses;
    private String enrollAmount;
    private String rmName;
    private String rmPhone;
    private String rmCard;
    private String registrationNotes;
    /**
     * trainID is the only training identifier in this body, under the same field name used by
     * StopTrainRequest, TrainDetailRequest and RegistrationPersonnelRequest.
     */
    private String trainID;
    private String userType;
    private String enrollIntegral;
    private String trainer;
    private String ciBeforeName;
    private String ciAfterName;
    /**
     * Declared as ArrayList rather than List, so setImageArray accepts only ArrayList instances;
     * null is stored as is.
     */
    private ArrayList<String> imageArray;

    public String getTrainID() {
        return trainID;
    }

    public void setTrainID(String trainID) {
        this.trainID = trainID;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public String getTrainObject() {
        return trainObject;
    }

    public void setTrainObject(String trainObject) {
        this.trainObject = trainObject;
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

    public String getEnrollCourses() {
        return enrollCourses;
    }

    public void setEnrollCourses(String enrollCourses) {
        this.enrollCourses = enrollCourses;
    }

    public String getEnrollAmount() {
        return enrollAmount;
    }

    public void setEnrollAmount(String enrollAmount) {
        this.enrollAmount = enrollAmount;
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

    public String getTrainer() {
        return trainer;
    }

    public void setTrainer(String trainer) {
        this.trainer = trainer;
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

    public ArrayList<String> getImageArray() {
        return imageArray;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show up in this
     * request.
     */
    public void setImageArray(ArrayList<String> imageArray) {
        this.imageArray = imageArray;
    }
}
