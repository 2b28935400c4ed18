/*
 * Request body with only a trainID string, naming the training to stop.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 停止培训
 * 传递参数：
        培训ID
 */
public class StopTrainRequest extends BaseReqBody {
    private String trainID;

    public String getTrainID() {
        return trainID;
    }

    public void setTrainID(String trainID) {
        this.trainID = trainID;
    }
}
