/*
 * Request body with two string fields, messageID and messageMemberID, which their accessors pass
 * through unchanged; each is null until set.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 消息——详情
 * 传递参数：
        消息id
        消息用户id
 */
public class MsgDetailsRequest extends BaseReqBody{
    private String messageID;//消息id
    private String messageMemberID;//消息用户id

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
}
