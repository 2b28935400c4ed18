/*
 * Paged request for the people enrolled in one training, chosen by trainID. Page index and size go
 * to PageReqBody, and trainID is null until set.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.PageReqBody;

/**
 * 报名人员
 * 传递参数：
        页码
        每页的大小
        培训ID
 */
public class RegistrationPersonnelRequest extends PageReqBody {
    private String trainID;

    public RegistrationPersonnelRequest(String pageIndex, String pageSize) {
        super(pageIndex, pageSize);
    }

    public String getTrainID() {
        return trainID;
    }

    public void setTrainID(String trainID) {
        this.trainID = trainID;
    }
}
