/*
 * Request body for one questionnaire submission. It holds header strings for the questionnaire,
 * commodity, enterprise, member, time and staff name, plus topicList, an ArrayList of
 * SubmitQuesContent entries. The header fields match the columns of the local submitQuesRequest
 * table, so the same values fit one row of that table.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

import java.util.ArrayList;

/**
 * 提交问卷
 */
public class SubmitQuesRequest extends BaseReqBody {
    private String QSMainID;                        //问卷大类id
    private String commodityID;                    //商品id
    private String enterpriseName;                 //企业名称
    private String commodityName;                  //商品名称
    private String memberID;                       //用户id
    private String dateTime;                       //时间
    private String personName;                     //员工
    /**
     * getTopicList returns, and setTopicList stores, the very same list object, so edits made on
     * either side are shared; the list is null if never set.
     */
    private ArrayList<SubmitQuesContent> topicList;         //题目列表

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }

    public String getQSMainID() {
        return QSMainID;
    }

    /**
     * The parameter is named qSMainID, which differs in case from the field QSMainID, so the bare
     * assignment reaches the field without this.
     */
    public void setQSMainID(String qSMainID) {
        QSMainID = qSMainID;
    }

    public ArrayList<SubmitQuesContent> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<SubmitQuesContent> topicList) {
        this.topicList = topicList;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
