/*
 * One entry of an area list, carrying a code and a name for each of the province, city and area
 * levels. There are getters only, so the class never sets the values itself; any pair not supplied
 * stays null.
 */
package com.fentevio.daoyan.entity.respose;

/**
 * 省、市或区的一项
 */
public class AreaInfo {
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String areaCode;
	private String areaName;

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}
}
