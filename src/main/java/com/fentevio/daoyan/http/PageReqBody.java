/*
 * Adds a page index and a page size, both strings fixed at construction, to the common request
 * fields.
 */
package com.fentevio.daoyan.http;

/**
 * 分页请求体
 */
public class PageReqBody extends BaseReqBody {
	//页码
	private String pageIndex;
	//每页大小
	private String pageSize;

	public PageReqBody(String pageIndex, String pageSize) {
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
}
