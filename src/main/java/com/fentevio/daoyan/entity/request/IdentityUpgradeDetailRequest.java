/*
 * Request body with a single identityUpgardID string, named as shown, which its getter and setter
 * read and write unchanged.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 装备升级详情
 * 传递参数：
        身份升级id
 */
public class IdentityUpgradeDetailRequest extends BaseReqBody{
    private String identityUpgardID;

    public String getIdentityUpgardID() {
        return identityUpgardID;
    }

    public void setIdentityUpgardID(String identityUpgardID) {
        this.identityUpgardID = identityUpgardID;
    }
}
