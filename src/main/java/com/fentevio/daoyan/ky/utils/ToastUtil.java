/*
 * Shows the given text in a short-duration Toast for the given context.
 */
package com.fentevio.daoyan.ky.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
