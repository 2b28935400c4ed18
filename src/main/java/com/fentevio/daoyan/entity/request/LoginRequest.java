/*
 * Login request body holding memberPassword and otherSource as plain strings, both stored exactly
 * as passed to their setters.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 登录
 * 传递参数：
        用户密码
        第三方登录来源
 */
public class LoginRequest extends BaseReqBody{
    private String memberPassword;
    private String otherSource;

    public String getMemberPassword() {
        return memberPassword;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }

    public String getOtherSource() {
        return otherSource;
    }

    public void setOtherSource(String otherSource) {
        this.otherSource = otherSource;
    }
}
