package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 升级提示
 * 传递参数：--
 */
public class LevelRequest extends BaseReqBody {
}
