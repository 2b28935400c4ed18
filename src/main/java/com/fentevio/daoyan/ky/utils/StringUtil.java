/*
 * Blank test: trim strips every character at or below a space, so tabs and newlines count as blank
 * too.
 */
package com.fentevio.daoyan.ky.utils;

/**
 * 字符串工具
 */
public class StringUtil {

	/** null、空串或只有空白时为空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
