/*
 * Carries a total count as a string and a list of MyProjectInfo rows, both set and read through
 * plain accessors with no checks.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class MyProjectRespose {
    private String totalCount;

    /**
     * Null until setPageList is called; the getter returns the list itself.
     */
    private ArrayList<MyProjectInfo> pageList;

    public ArrayList<MyProjectInfo> getPageList() {
        return pageList;
    }

    public void setPageList(ArrayList<MyProjectInfo> pageList) {
        this.pageList = pageList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
