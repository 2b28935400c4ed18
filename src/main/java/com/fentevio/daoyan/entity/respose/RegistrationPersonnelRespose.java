/*
 * Carries a total count as a string and a list of RegistrationPersonnelInfo rows, each set and
 * read through a plain getter and setter.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class RegistrationPersonnelRespose {
    private String totalCount;

    /**
     * Null until setPageList is called, and the getter returns this same list object.
     */
    private ArrayList<RegistrationPersonnelInfo> pageList;

    public ArrayList<RegistrationPersonnelInfo> getPageList() {
        return pageList;
    }

    public void setPageList(ArrayList<RegistrationPersonnelInfo> pageList) {
        this.pageList = pageList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
