/*
 * Holds two string fields, memberHead and remake, each read and written through a plain getter and
 * setter with no checks. Both fields are null until set.
 */
package com.fentevio.daoyan.entity.respose;

public class UpDateUserInfoRespose {
    private String memberHead;
    private String remake;

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }
}
