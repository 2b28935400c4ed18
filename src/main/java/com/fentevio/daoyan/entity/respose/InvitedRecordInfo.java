/*
 * One invited member in a list: avatar, nickname, registration time and a remark, each kept as a
 * string, so createTime is not parsed into a date.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 一个被邀请的会员（1007）
 */
public class InvitedRecordInfo {
	private String memberHead;	//头像
	private String nickName;	//昵称
	private String createTime;	//注册时间
	private String remark;	//说明

	public String getMemberHead() {
		return memberHead;
	}

	public String getNickName() {
		return nickName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getRemark() {
		return remark;
	}
}
