/*
 * Lets the user enter an ID card number, checks its length and posts it to the server as a signed
 * request, reusing the name-editing layout with a new title and hint. The body is serialised with
 * Gson, signed with Key.md516 and wrapped with the signature in a Request sent as the msg field. A
 * 000000 result code makes the Handler confirm the change and return to MyInfoActivity.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.UpdateUserInfoRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.UpDateUserInfoRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.LogUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 设置  -  身份证号
 */
public class IdNumberActivity extends BaseActivity{
    private Button modify_name_sure;
    private  EditText modify_name_et;
    private TextView tv_title;
    private ImageView iv_title_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the name-editing layout, which is why the ids keep their modify_name prefix; only
        // the title and hint change.
        setContentView(R.layout.activity_modify_name);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("身份证号");
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);
        modify_name_et = (EditText) findViewById(R.id.modify_name_et);
        modify_name_et.setHint("请输入身份证号");
        modify_name_sure = (Button) findViewById(R.id.modify_name_sure);
        modify_name_sure.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_name_sure:
                // Only the length is checked, and the text is not trimmed. Any 18 characters are
                // sent, spaces included. For example, 17 characters shows the toast and sends
                // nothing.
                if(modify_name_et.getText().toString().length()==18){
                    toModifyIdNumber(modify_name_et.getText().toString());
                } else {
                    ToastUtil.showToast(mContext, "请输入18位身份证号！");
                }
                break;
            case R.id.iv_title_back:
                // Both back paths open MyInfoActivity explicitly before finishing.
                openActivity(MyInfoActivity.class);
                finish();
                outActivity();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            openActivity(MyInfoActivity.class);
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**************************************** 修改 导演信息 **************************************/
    private void toModifyIdNumber(final String cradCode) {
        // Fixed request fields: the user id comes from AppConfig, YWMA and JYMA carry the codes as
        // given, CZMA is the literal text cradCode, and the entered number goes into setCradCode.
        final UpdateUserInfoRequest body = new UpdateUserInfoRequest();
        body.setUserID(AppConfig.getUserId(mContext));
        body.setYWMA("1005");
        body.setJYMA("02");
        body.setCZMA("cradCode");
        body.setCradCode(cradCode);
        Gson gson2 = new Gson();
        String requestBodyStr2 = gson2.toJson(body);
        // signature = md5 of the request body followed by the signing key
        String sign = Key.md516(requestBodyStr2 + "YOUR_SIGNING_KEY");
        // The body is serialised twice from the same unchanged object: once above for signing, and
        // once below inside the wrapper next to sign.
        Request<UpdateUserInfoRequest> request = new Request<UpdateUserInfoRequest>(sign, body);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            Gson gson = new Gson();
            String requestBody = gson.toJson(request);
            DebugUtil.d("requestBody-->(1005)" + requestBody);
            // The whole signed request travels as a single JSON string in the msg form field. msg2
            // carries a fixed value.
            params.put("msg", requestBody);
            params.put("msg2", "2222222222222");
            // The post is asynchronous, so this method returns before any result arrives. onStart
            // shows the loading dialog and onFinish dismisses it after either success or failure.
            client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    DebugUtil.d("responseBody-->" + "响应结果：(1005)" + result);
                    try {
                        Gson gson = new Gson();
                        // The first parse reads only the result code CZJG and the message CZMS.
                        // 000000 counts as success; any other code is shown as a toast with CZMS.
                        CommonRespons<Comment2Resp> respose = gson.fromJson(result, new TypeToken<CommonRespons<Comment2Resp>>() {
                        }.getType());
                        if (respose.getMSG().getCZJG().equals("000000")) {
                            // The same text is parsed again with the payload typed as
                            // UpDateUserInfoRespose. Only CZJG is read from this second parse.
                            CommonRespons<Comment2Resp<UpDateUserInfoRespose>> commons = new Gson().fromJson(result, new TypeToken<CommonRespons<Comment2Resp<UpDateUserInfoRespose>>>() {
                            }.getType());
                            if (commons.getMSG().getCZJG().equals("000000")) {
                                // 修改成功
                                handler.sendEmptyMessage(1);
                            } else {
                                LogUtil.d(commons.getMSG().getCZMS(), commons.getMSG().getCZMS());
                            }
                        } else {
                            ToastUtil.showToast(mContext, respose.getMSG().getCZMS());
                        }
                    } catch (Exception e) {
                        // Any exception while parsing, such as a NullPointerException from a
                        // missing MSG or CZJG, is reported like a request failure: a server-error
                        // toast when the network is up, otherwise msg_err_httperr.
                        e.printStackTrace();
                        if (isNetworkAvailable()) {
                            ToastUtil.showToast(mContext, "服务器请求失败");
                        } else {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    if (isNetworkAvailable()) {
                        ToastUtil.showToast(mContext, "服务器请求失败");
                    } else {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                    }
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading("正在请求服务器...", true);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The Handler is created with the activity on the main thread, so message 1 runs the toast,
     * the navigation and finish() there. Other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 修改成功
                    ToastUtil.showToast(mContext, "修改成功！");
                    openActivity(MyInfoActivity.class);
                    finish();
                    outActivity();
                    break;
             }
         }
    };
}
