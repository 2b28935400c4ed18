/*
 * One training entry for a list: id, title, trainer, cover image, enrolled count and two status
 * codes. Counts and codes are all strings, so callers must parse enrollAcount before doing any
 * arithmetic with it.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 培训列表的一项
 */
public class TrainInfo {
	private String trainID;	//培训ID
	private String trainTitle;	//活动主题
	private String trainer;	//讲师
	private String trainImage;	//封面
	private String enrollAcount;	//已报名人数
	private String status;	//1 审核中 2 已通过 3 未通过
	private String isStop;	//1 可报名 2 不可 3 已结束

	public String getTrainID() {
		return trainID;
	}

	public String getTrainTitle() {
		return trainTitle;
	}

	public String getTrainer() {
		return trainer;
	}

	public String getTrainImage() {
		return trainImage;
	}

	public String getEnrollAcount() {
		return enrollAcount;
	}

	public String getStatus() {
		return status;
	}

	public String getIsStop() {
		return isStop;
	}
}
