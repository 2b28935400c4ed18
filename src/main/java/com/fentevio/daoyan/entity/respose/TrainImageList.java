/*
 * Holds a single training image URL, read through one getter.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 培训的一张图片
 */
public class TrainImageList {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}
}
