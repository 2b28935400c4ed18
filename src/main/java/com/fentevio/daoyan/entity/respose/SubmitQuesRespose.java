/*
 * Holds the result of a submission as two strings, an id and a success flag, with plain accessors.
 */
package com.fentevio.daoyan.entity.respose;

public class SubmitQuesRespose {

    private String userQSmainID;
    /**
     * Kept as text, so callers test it by string comparison.
     */
    private String isSuccess;

    public String getUserQSmainID() {
        return userQSmainID;
    }

    public void setUserQSmainID(String userQSmainID) {
        this.userQSmainID = userQSmainID;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
