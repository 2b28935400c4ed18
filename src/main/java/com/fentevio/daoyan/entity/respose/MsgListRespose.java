/*
 * Wraps a set of messages as two counts kept as strings and a list of MsgInfo entries, each
 * reached through a plain getter and setter.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class MsgListRespose {
    private String totalCount;
    private String isReadCount;
    /**
     * Stays null until setMessageArray is called, and the getter hands back this same list object,
     * so changes made through it show in this response.
     */
    private ArrayList<MsgInfo> messageArray;

    public ArrayList<MsgInfo> getMessageArray() {
        return messageArray;
    }

    public void setMessageArray(ArrayList<MsgInfo> messageArray) {
        this.messageArray = messageArray;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getIsReadCount() {
        return isReadCount;
    }

    public void setIsReadCount(String isReadCount) {
        this.isReadCount = isReadCount;
    }
}
