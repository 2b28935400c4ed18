/*
 * Loads one upgrade entry by the EUID stored in AppConfig and shows its title, text and optional
 * image. onCreate initializes the shared ImageLoader, binds the views and sends request 1022,
 * signed and wrapped the same way as the list request. A loading dialog is shown from onStart
 * until onFinish. On success the parsed entry is stored in euDetailResposeData, and handler
 * message 1 copies it into the views.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.EUDetailRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.EUDetailRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.http.Header;

public class GuideDetailActivity extends BaseActivity
{

    private ImageView iv_title_back;

    private ImageView guide_detail_iv;

    private TextView guide_detail_title;

    private TextView guide_detail_content;

    private TextView tv_title;

    /**
     * Assigned only by a successful response just before message 1 is sent, and read only by the
     * handler, so along that path the handler never sees it null.
     */
    private EUDetailRespose euDetailResposeData;

    // 获取图片加载器实例
    ImageLoader imageLoader = ImageLoader.getInstance();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // The entry title fills both the title bar and the heading next to the image.
                case 1:
                    // 标题内容展示
                    tv_title.setText(euDetailResposeData.getEUTitle());
                    // 内容标题
                    guide_detail_title.setText(euDetailResposeData.getEUTitle());
                    // 内容
                    guide_detail_content.setText(euDetailResposeData.getEUContent());
                    // 图片链接存在，拼接url
                    if (euDetailResposeData.getEUIMG() != null
                            && !euDetailResposeData.getEUIMG().equals(""))
                    {
                        // The image path is appended directly to the server URL with no separator
                        // added. A null or empty path skips loading and leaves the image view as
                        // laid out.
                        imageLoader.displayImage(
                                AppConfig.getServerUrl(mContext)
                                        + euDetailResposeData.getEUIMG(),
                                guide_detail_iv,
                                ImageLoaderUtil.getCommonImageOptions());
                    }
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);

        // 初始化图片加载器（加载图片需要）
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // 标题
        tv_title = (TextView) findViewById(R.id.tv_title);
        // 返回
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);
        // 主图片
        guide_detail_iv = (ImageView) findViewById(R.id.guide_detail_iv);
        // 图片旁的标题
        guide_detail_title = (TextView) findViewById(R.id.guide_detail_title);
        // 正文
        guide_detail_content = (TextView) findViewById(R.id.guide_detail_content);
        // 获取数据
        getEUDetail();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_title_back:
                finish();
                outActivity();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Follows the same sign-and-post pipeline as the list request but with no paging. The entry id
     * comes from AppConfig, where GuideActivity's item click stored it before opening this screen.
     */
    private void getEUDetail()
    {
        // 请求体内容
        EUDetailRequest euDetailRequest = new EUDetailRequest();
        euDetailRequest.setUserID(AppConfig.getUserId(mContext));
        euDetailRequest.setYWMA("1022");
        euDetailRequest.setJYMA("02");
        euDetailRequest.setCZMA("");
        euDetailRequest.setEUID(AppConfig.getEUID(mContext));
        euDetailRequest.setUserType(AppConfig.getPersonnelType(mContext));

        String requestBody = new Gson().toJson(euDetailRequest);
        // The hash covers only the inner request JSON, and the outer wrapper built below carries
        // both the hash and the request.
        String secretCode = Key.md516(requestBody
                + "SIGN_SALT_PLACEHOLDER");
        Request<EUDetailRequest> request = new Request<EUDetailRequest>(
                secretCode, euDetailRequest);

        // 提交数据
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        requestBody = new Gson().toJson(request);
        DebugUtil.d("requestBody-->(1022)：" + requestBody);
        params.put("msg", requestBody);
        client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                // Paired with dismissLoading in onFinish, which runs after both success and
                // failure, so the dialog never stays open.
                showLoading("请求中...", true);
            };

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody)
            {
                String responseStr = new String(responseBody);
                DebugUtil.d("responseBody-->响应结果(1022)：" + responseStr);
                try
                {
                    Gson gson = new Gson();
                    // 解析响应码
                    CommonRespons<Comment2Resp> msg = gson.fromJson(
                            responseStr,
                            new TypeToken<CommonRespons<Comment2Resp>>()
                            {
                            }.getType());
                    // The code treats CZJG equal to "000000" as success. Any other value shows the
                    // server's CZMS text, and a missing MSG or CZJG throws into the catch.
                    if (msg.getMSG().getCZJG().equals("000000"))
                    {
                        // 解析出数据
                        CommonRespons<Comment2Resp<EUDetailRespose>> euDetail = gson
                                .fromJson(
                                        responseStr,
                                        new TypeToken<CommonRespons<Comment2Resp<EUDetailRespose>>>()
                                        {
                                        }.getType());
                        // Here CZFH holds a single EUDetailRespose object, whereas in the list
                        // response it wraps a page list.
                        euDetailResposeData = euDetail.getMSG().getCZFH();
                        // 加载数据到页面
                        handler.sendEmptyMessage(1);
                    }
                    else
                    {
                        // 失败
                        ToastUtil.showToast(mContext, msg.getMSG().getCZMS());
                    }
                }
                catch (Exception e)
                {
                    // Any parse or null failure lands here. The message depends only on
                    // connectivity, not on the cause.
                    e.printStackTrace();
                    // 网络异常
                    if (isNetworkAvailable())
                    {
                        ToastUtil.showToast(mContext, "服务器请求失败");
                    }
                    else
                    {
                        ToastUtil.showToast(mContext,
                                getResources().getString(
                                        R.string.msg_err_httperr));
                    }
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error)
            {
                // Uses the same connectivity-based message choice as the parse-failure path.
                error.printStackTrace();
                // 网络异常
                if (isNetworkAvailable())
                {
                    ToastUtil.showToast(mContext, "服务器请求失败");
                }
                else
                {
                    ToastUtil.showToast(mContext,
                            getResources().getString(R.string.msg_err_httperr));
                }
            }
        });
    }
}
