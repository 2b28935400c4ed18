/*
 * Request body carrying one commodityID string, the same id that appears in rows of the local
 * mainlistinfo table.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 主列表——详情
 * 传递参数：
        商品id
 */
public class MainListDetailRequest extends BaseReqBody{
    private String commodityID;//商品id

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }
}
