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

	public void setTrainID(String trainID) {
		this.trainID = trainID;
	}

	public String getTrainTitle() {
		return trainTitle;
	}

	public void setTrainTitle(String trainTitle) {
		this.trainTitle = trainTitle;
	}

	public String getTrainer() {
		return trainer;
	}

	public void setTrainer(String trainer) {
		this.trainer = trainer;
	}

	public String getTrainImage() {
		return trainImage;
	}

	public void setTrainImage(String trainImage) {
		this.trainImage = trainImage;
	}

	public String getEnrollAcount() {
		return enrollAcount;
	}

	public void setEnrollAcount(String enrollAcount) {
		this.enrollAcount = enrollAcount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsStop() {
		return isStop;
	}

	public void setIsStop(String isStop) {
		this.isStop = isStop;
	}
}
