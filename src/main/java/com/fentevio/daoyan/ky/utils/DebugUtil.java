/*
 * Writes debug-level log lines under one fixed tag, and only when BuildConfig.DEBUG is true.
 */
package com.fentevio.daoyan.ky.utils;

import android.util.Log;

import com.fentevio.daoyan.BuildConfig;

/**
 * 调试日志
 */
public class DebugUtil {
	private static final String TAG = "daoyan";

	public static void d(String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, msg);
		}
	}
}
