/*
 * Request body carrying one QSMainID string, the questionnaire id also stored in
 * projectDetailRespose rows.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 问卷——详情
 * 传递参数：
        问卷大类id
 */
public class QMDetailsRequest extends BaseReqBody{
    private String QSMainID;//问卷大类id

    public String getQSMainID() {
        return QSMainID;
    }

    public void setQSMainID(String qSMainID) {
        QSMainID = qSMainID;
    }


}
