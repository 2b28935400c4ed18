/*
 * Holds an alias constant, a charset name and a helper naming the user's avatar file.
 */
package com.fentevio.daoyan.global;

import android.content.Context;

public class AppConstant {
	public static final String ALIAS = "USERID";

	/**
	 * Built from the stored user id, so id "42" gives "42_avater.jpg"; when logged out the id is
	 * "" and the name is just "_avater.jpg".
	 */
	public static String getAvaterFileName(Context context) {
		return AppConfig.getUserId(context) + "_avater.jpg";
	}

	public static final String CHARSET_UTF8 = "UTF-8";

}
