/*
 * Signature helper that keeps 16 characters of the EncryptUtil.encryptMD5 output; an output
 * shorter than 24 characters makes substring throw.
 */
package com.fentevio.daoyan.http;

import com.fentevio.daoyan.utils.EncryptUtil;

/**
 * 签名
 */
public class Key {

	/** 16位MD5：32位小写MD5的第9到24位 */
	public static String md516(String str) {
		return EncryptUtil.encryptMD5(str).substring(8, 24);
	}
}
