/*
 * Fields that every request body carries: a user id, three code strings, a status, a remark and a
 * member name. Subclasses add their own fields. The values here are only set, never read back, and
 * any field left unset stays null.
 */
package com.fentevio.daoyan.http;

/**
 * 请求体公共字段
 */
public class BaseReqBody {
	//用户ID
	private String userID;
	//业务码
	private String YWMA;
	//交易码
	private String JYMA;
	//操作码
	private String CZMA;
	//状态
	private String status;
	//备注
	private String remake;
	//会员名
	private String memberName;

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setYWMA(String yWMA) {
		YWMA = yWMA;
	}

	public void setJYMA(String jYMA) {
		JYMA = jYMA;
	}

	public void setCZMA(String cZMA) {
		CZMA = cZMA;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRemake(String remake) {
		this.remake = remake;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
}
