/*
 * Paged request body that adds a userType string, while page index and page size go to
 * PageReqBody's constructor as strings.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.PageReqBody;

/**
 * 已通过项目
 * 传递参数：
        页码
        每页大小
        用户类型
 */
public class MyProjectRequest extends PageReqBody{
    private String userType;

    public MyProjectRequest(String pageIndex, String pageSize) {
        super(pageIndex, pageSize);
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
