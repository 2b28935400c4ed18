/*
 * Like DebugUtil but with a tag chosen by the caller; it logs only in debug builds.
 */
package com.fentevio.daoyan.ky.utils;

import android.util.Log;

import com.fentevio.daoyan.BuildConfig;

/**
 * 日志
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
