/*
 * Carries a total count as a string and a list of QuesTopicList topics, each reached through a
 * plain getter and setter.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class QuesTopicInfo {

    private String totalCount;
    /**
     * Null until setPageList is called; the getter returns the list itself.
     */
    private ArrayList<QuesTopicList> pageList;

    public ArrayList<QuesTopicList> getPageList() {
        return pageList;
    }

    public void setPageList(ArrayList<QuesTopicList> pageList) {
        this.pageList = pageList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
