/*
 * Response holder that exposes only the application id as a string.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 申请测试（1029）的返回
 */
public class ApplyTestRespose {
	private String applicationID;	//申请id

	public String getApplicationID() {
		return applicationID;
	}
}
