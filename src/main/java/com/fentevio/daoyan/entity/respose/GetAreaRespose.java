/*
 * Wraps the area list; getAreaArray returns the stored list itself, or null if it is absent.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

/**
 * 省市区（1036）的返回
 */
public class GetAreaRespose {
	private ArrayList<AreaInfo> areaArray;

	public ArrayList<AreaInfo> getAreaArray() {
		return areaArray;
	}
}
