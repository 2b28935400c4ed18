/*
 * Paged request body that adds a userType string to the page index and page size that its
 * constructor passes to PageReqBody.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.PageReqBody;

/**
 * 装备升级——数量和价格
 * 传递参数：
        页码
        每页大小
        用户类型
 */
public class EquipmentUpgradesRequest extends PageReqBody{
    private String userType;

    public EquipmentUpgradesRequest(String pageIndex, String pageSize) {
        super(pageIndex, pageSize);
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
