/*
 * Generic envelope that pairs a signature string with a body of any type; both are fixed at
 * construction.
 */
package com.fentevio.daoyan.http;

/**
 * 请求报文：{"SIGNATURE": 签名, "MSG": 请求体}
 */
public class Request<T> {
	//签名
	private String SIGNATURE;
	//消息内容
	private T MSG;

	public Request(String signature, T msg) {
		this.SIGNATURE = signature;
		this.MSG = msg;
	}
}
