/*
 * Builds a new set of display options on each call that keeps loaded images in both the memory
 * cache and the disk cache.
 */
package com.fentevio.daoyan.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载配置
 */
public class ImageLoaderUtil {

	/** 通用显示配置：内存和磁盘缓存 */
	public static DisplayImageOptions getCommonImageOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
