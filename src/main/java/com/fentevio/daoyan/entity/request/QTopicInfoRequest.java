/*
 * Paged request for a questionnaire's topics. QSMainID picks the questionnaire, isToTopicNumber is
 * a string flag, and page index and size go to PageReqBody.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.PageReqBody;

/**
 * 问卷题目
 * 传递参数：
        问卷id
        是否是返回topicNumber 0：否 1：是
 */
public class QTopicInfoRequest extends PageReqBody{
    private String QSMainID;//问卷id
    private String isToTopicNumber;//是否是返回topicNumber 0：否 1：是

    public QTopicInfoRequest(String pageIndex, String pageSize) {
        super(pageIndex, pageSize);
    }

    public String getQSMainID() {
        return QSMainID;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field.
     */
    public void setQSMainID(String QSMainID) {
        this.QSMainID = QSMainID;
    }

    public String getIsToTopicNumber() {
        return isToTopicNumber;
    }

    public void setIsToTopicNumber(String isToTopicNumber) {
        this.isToTopicNumber = isToTopicNumber;
    }
}
