/*
 * Paged request body with no fields of its own, forwarding page index and page size to
 * PageReqBody.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.PageReqBody;

/**
 * 培训列表
 * 传递参数：
 * 页码
 * 每页大小
 */
public class TrainListRequest extends PageReqBody {
    public TrainListRequest(String pageIndex, String pageSize) {
        super(pageIndex, pageSize);
    }

}
