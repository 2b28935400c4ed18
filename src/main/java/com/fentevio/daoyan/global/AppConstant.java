package com.fentevio.daoyan.global;

import com.fentevio.daoyan.base.BaseActivity;

public class AppConstant {
	public static final String ALIAS = "USERID";

	public static final String FILE_AVATER_NAME = AppConfig.getUserId(BaseActivity.mContext) + "_avater.jpg";

	public static final String CHARSET_UTF8 = "UTF-8";

}
