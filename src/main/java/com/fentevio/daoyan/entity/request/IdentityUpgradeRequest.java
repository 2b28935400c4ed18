/*
 * Request body for an identity upgrade. It carries string ids and codes, one nested YG object, one
 * nested SJ object, and a File for the business licence. Every member is a plain getter or setter
 * with no checks, so any field may be null.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

import java.io.File;

/**
 * 装备升级
 * 传递参数：
        营业执照
        附属id
        邀请码
        用户类型
        业务员、营业部、分公司的等级，对应以下类
        商家的类型，对应以下类
        营业执照图片
        身份升级id
        是否填写过邀请码 0：否  1：是
 */
public class IdentityUpgradeRequest extends BaseReqBody{
    /**
     * Marked transient, so default Java serialization skips this File while it still writes the
     * string businessImageKey field.
     */
    private transient File businessLicence;
    private String fkID;
    private String invitationCode;
    private String identityType;
    private YG yg;
    private SJ sj;
    private String businessImageKey;
    private String identityUpgardID;
    /**
     * Stored as a string rather than a boolean, so callers must compare it with equals against "0"
     * or "1".
     */
    private String isReCode;    //是否填写过邀请码 0：否  1：是

    public File getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(File businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getFkID() {
        return fkID;
    }

    public void setFkID(String fkID) {
        this.fkID = fkID;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public YG getYg() {
        return yg;
    }

    public void setYg(YG yg) {
        this.yg = yg;
    }

    public SJ getSj() {
        return sj;
    }

    public void setSj(SJ sj) {
        this.sj = sj;
    }

    public String getBusinessImageKey() {
        return businessImageKey;
    }

    public void setBusinessImageKey(String businessImageKey) {
        this.businessImageKey = businessImageKey;
    }

    public String getIdentityUpgardID() {
        return identityUpgardID;
    }

    public void setIdentityUpgardID(String identityUpgardID) {
        this.identityUpgardID = identityUpgardID;
    }

    public String getIsReCode() {
        return isReCode;
    }

    public void setIsReCode(String isReCode) {
        this.isReCode = isReCode;
    }
}
