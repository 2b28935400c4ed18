/*
 * Holds one entry of the topicAcOptionArray list in QuesTopicList, made of a topic id, a tcID, an
 * option name and an option id, all strings with plain getters and setters.
 */
package com.fentevio.daoyan.entity.respose;

public class TopicAcOptionArray {

    /**
     * No check ties this topicID to the topicID of the owning QuesTopicList, since each is set
     * separately.
     */
    private String topicID;
    private String tcID;
    private String topicOptionName;
    private String topicOptionID;

    public String getTcID() {
        return tcID;
    }

    public void setTcID(String tcID) {
        this.tcID = tcID;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getTopicOptionID() {
        return topicOptionID;
    }

    public void setTopicOptionID(String topicOptionID) {
        this.topicOptionID = topicOptionID;
    }

    public String getTopicOptionName() {
        return topicOptionName;
    }

    public void setTopicOptionName(String topicOptionName) {
        this.topicOptionName = topicOptionName;
    }
}
