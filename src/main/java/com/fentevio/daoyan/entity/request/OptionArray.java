/*
 * Plain holder for one chosen answer, with the same four fields as the columns of the optionArray
 * table: topicID, memberID, topicOptionID and optionValue. Unlike the request bodies, it extends
 * nothing, so it carries only these fields.
 */
package com.fentevio.daoyan.entity.request;

public class OptionArray {
    private String topicID;
    private String memberID;
    private String topicOptionID;
    private String optionValue;

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getTopicOptionID() {
        return topicOptionID;
    }

    public void setTopicOptionID(String topicOptionID) {
        this.topicOptionID = topicOptionID;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
