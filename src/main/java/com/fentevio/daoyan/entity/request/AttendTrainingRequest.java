/*
 * Body for the training sign-up request (1018). It adds the training ID, phone and ID-card number,
 * while the member's name comes from BaseReqBody. There are setters only.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 报名培训（1018）
 * 传递参数：
 * 培训ID
 * 姓名（memberName，在 BaseReqBody 中）
 * 电话
 * 身份证号
 */
public class AttendTrainingRequest extends BaseReqBody {
	private String trainID;
	private String memberPhone;
	private String cardCode;

	public void setTrainID(String trainID) {
		this.trainID = trainID;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}
}
