package com.fentevio.daoyan.entity.respose;

public class Comment2Resp<T> {
	//成功标识
	private String CZJG;
	//返回描述
	private String CZMS;
	//返回参
	private T CZFH;
	/**
	 * @return the cZJG
	 */
	public String getCZJG() {
		return CZJG;
	}
	/**
	 * @param cZJG the cZJG to set
	 */
	public void setCZJG(String cZJG) {
		// The parameter differs from the field only in case. If it were renamed to CZJG, this line
		// would assign the parameter to itself.
		CZJG = cZJG;
	}
	/**
	 * @return the cZMS
	 */
	public String getCZMS() {
		return CZMS;
	}
	/**
	 * @param cZMS the cZMS to set
	 */
	public void setCZMS(String cZMS) {
		CZMS = cZMS;
	}
	/**
	 * @return the cZFH
	 */
	public T getCZFH() {
		return CZFH;
	}
	/**
	 * @param cZFH the cZFH to set
	 */
	public void setCZFH(T cZFH) {
		CZFH = cZFH;
	}
}
