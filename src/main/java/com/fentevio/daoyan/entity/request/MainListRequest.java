/*
 * Paged list request: the page index and size go to PageReqBody through the constructor, while the
 * user type and the keyword are optional setters.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.PageReqBody;

/**
 * 项目列表（1028）
 * 传递参数：
 * 页码
 * 每页大小
 * 用户类型
 * 关键字
 */
public class MainListRequest extends PageReqBody {
	private String userType;
	private String keyWord;

	/**
	 * Both values are strings, so page numbers are passed as text, for example "1" and "20".
	 */
	public MainListRequest(String pageIndex, String pageSize) {
		super(pageIndex, pageSize);
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
