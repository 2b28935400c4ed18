/*
 * Paged request body with no fields of its own; it only forwards page index and page size to
 * PageReqBody.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.PageReqBody;

/**
 * 消息——列表
 * 传递参数：
        页码
        每页大小
 */
public class MsgListRequest extends PageReqBody{
    public MsgListRequest(String pageIndex, String pageSize) {
        super(pageIndex, pageSize);
    }
}
