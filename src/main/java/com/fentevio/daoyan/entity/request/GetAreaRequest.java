/*
 * Request body that carries optional province and city codes on top of the common BaseReqBody
 * fields; a code that is never set stays null.
 */
package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 省市区（1036）
 * 传递参数：
 * 省编码（取市、区时）
 * 市编码（取区时）
 */
public class GetAreaRequest extends BaseReqBody {
	private String provinceCode;
	private String cityCode;

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
