package com.fentevio.daoyan.entity.request;

import com.fentevio.daoyan.http.BaseReqBody;

/**
 * 城市中心——协议
 * 传递参数：--
 */
public class AgreementRequest extends BaseReqBody {
}
