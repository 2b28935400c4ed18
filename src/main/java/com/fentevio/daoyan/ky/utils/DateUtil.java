/*
 * Formats the current time with a pattern given by the caller; each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.fentevio.daoyan.ky.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/** 按格式返回当前时间，如 yyyyMMddHHmmss */
	public static String getCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}
}
