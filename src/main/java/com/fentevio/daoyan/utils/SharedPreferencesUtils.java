/*
 * Writes one string value under a key in a private preferences file that every caller shares,
 * replacing any earlier value for that key.
 */
package com.fentevio.daoyan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "share_data";

	public static void put(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
