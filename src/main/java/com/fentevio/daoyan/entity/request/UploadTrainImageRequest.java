/*
 * Request body for attaching an image to a training entry: the training ID, an image key string
 * and the image File, which is transient and so outside the serialized field set.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

import java.io.File;

public class UploadTrainImageRequest extends BaseReqBody {
	//参训ID
	private String trainID;
	//图片key值
	private String trainImageKey;
	//图片
	private transient File trainImage;
	public File getTrainImage() {
		return trainImage;
	}
	public void setTrainImage(File trainImage) {
		this.trainImage = trainImage;
	}
	public String getTrainID() {
		return trainID;
	}
	public void setTrainID(String trainID) {
		this.trainID = trainID;
	}
	public String getTrainImageKey() {
		return trainImageKey;
	}
	public void setTrainImageKey(String trainImageKey) {
		this.trainImageKey = trainImageKey;
	}
}
