/*
 * Holds one message entry as plain string fields, each with its own getter and setter, so code
 * filling or reading it sets and gets every value separately. No method checks or converts a
 * value, so each field stays null until its setter runs and then keeps whatever string it was
 * given, empty or not. Instances are the items of the messageArray list in MsgListRespose.
 */
package com.fentevio.daoyan.entity.respose;

public class MsgInfo {

    private String messageID;
    private String messageMemberID;
    private String messageName;
    private String messageTitle;
    private String messageListIMG;
    private String messageListContent;
    /**
     * Kept as a String, so callers compare its value as text, and nothing here limits which
     * strings are allowed.
     */
    private String messageLookStatus;
    private String messageNumber;
    /**
     * Also a plain String with no date type or format enforced, so sorting or comparing send times
     * means parsing them in the caller.
     */
    private String messageSendTime;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMessageMemberID() {
        return messageMemberID;
    }

    public void setMessageMemberID(String messageMemberID) {
        this.messageMemberID = messageMemberID;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageListIMG() {
        return messageListIMG;
    }

    public void setMessageListIMG(String messageListIMG) {
        this.messageListIMG = messageListIMG;
    }

    public String getMessageListContent() {
        return messageListContent;
    }

    public void setMessageListContent(String messageListContent) {
        this.messageListContent = messageListContent;
    }

    public String getMessageLookStatus() {
        return messageLookStatus;
    }

    public void setMessageLookStatus(String messageLookStatus) {
        this.messageLookStatus = messageLookStatus;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }

    public String getMessageSendTime() {
        return messageSendTime;
    }

    public void setMessageSendTime(String messageSendTime) {
        this.messageSendTime = messageSendTime;
    }
}
