package com.fentevio.daoyan.entity.respose;

public class CommonRespons<T> {
	 //签名
	 private String SIGNATURE;
	 //消息内容
	 private T MSG;
	/**
	 * @return the sIGNATURE 
	 */  
	public String getSIGNATURE() {
		return SIGNATURE;
	}
	/**
	 * @param sIGNATURE the sIGNATURE to set
	 */
	public void setSIGNATURE(String sIGNATURE) {
		// SIGNATURE is only stored; nothing in this class checks it against MSG.
		SIGNATURE = sIGNATURE;
	}
	/**
	 * @return the mSG
	 */
	public T getMSG() {
		return MSG;
	}
	/**
	 * @param mSG the mSG to set
	 */
	public void setMSG(T mSG) {
		MSG = mSG;
	}
}
