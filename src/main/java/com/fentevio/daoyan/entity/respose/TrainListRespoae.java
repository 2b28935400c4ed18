/*
 * Carries one page of TrainInfo entries in pageList together with totalCount. totalCount is a
 * String, so it must be parsed before any paging arithmetic.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class TrainListRespoae {
    private ArrayList<TrainInfo> pageList;
    /**
     * Kept as text and separate from the size of pageList, so the two can differ.
     */
    private String totalCount;

    public ArrayList<TrainInfo> getPageList() {
        return pageList;
    }

    public void setPageList(ArrayList<TrainInfo> pageList) {
        this.pageList = pageList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
