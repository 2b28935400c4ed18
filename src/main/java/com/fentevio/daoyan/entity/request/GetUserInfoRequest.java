/*
 * Request body that extends BaseReqBody with two plain string fields, appType and stewardID, each
 * null until its setter is called.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 服务中心——管家
 * 传递参数：
        app类型
        用户id
 */
public class GetUserInfoRequest extends BaseReqBody{
    private String appType;//app类型
    private String stewardID;//用户id

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getStewardID() {
        return stewardID;
    }

    public void setStewardID(String stewardID) {
        this.stewardID = stewardID;
    }

}
