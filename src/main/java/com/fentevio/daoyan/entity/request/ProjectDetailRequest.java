/*
 * Request body with a single commodityID string; it has the same shape as MainListDetailRequest
 * but is a separate type.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 项目详情
 * 传递参数：
        商品id
 */
public class ProjectDetailRequest extends BaseReqBody{
    private String commodityID;

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }
}
