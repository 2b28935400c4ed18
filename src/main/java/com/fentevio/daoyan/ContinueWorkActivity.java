/*
 * Shows a survey's title, prompt, description and submit count for the commodity ID stored in
 * AppConfig. When the network is available it requests the detail from the server, saves the
 * returned QSMainID to AppConfig and fills the views through handler message 1. Offline it reads
 * the first local record for the same ID and fills the views directly, or shows the network-error
 * toast when there is no such record. The button opens QuestionnaireActivity.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.ProjectDetailRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.ProjectDetailRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * @ClassName: ContinueWorkActivity
 * @Description: 续作（调研详情）
 */
public class ContinueWorkActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView iv_title_back;
    private RelativeLayout title_right_rl;
    private ImageView title_right_iv;
    private TextView continue_work_title; // 调研标题
    private TextView continue_work_tips; // 提示语
    private TextView continue_work_describe; // 调研描述
    private TextView continue_work_submitted; // 已提交人数
    private Button continue_work_btn; // 立即续写按钮

    /**
     * The detail being shown. It is set either from the server response or from the local query,
     * and the handler reads it, so it must be assigned before message 1 is sent.
     */
    private ProjectDetailRespose pdResposeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_work);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("调研详情");

        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);

        title_right_rl = (RelativeLayout) findViewById(R.id.title_right_rl);
        title_right_rl.setVisibility(View.VISIBLE);
        title_right_rl.setOnClickListener(this);

        title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
        // 右上角显示分享按钮
        title_right_iv.setImageResource(R.drawable.title_right_share);
        title_right_iv.setOnClickListener(this);

        continue_work_title = (TextView) findViewById(R.id.continue_work_title);
        continue_work_tips = (TextView) findViewById(R.id.continue_work_tips);
        continue_work_describe = (TextView) findViewById(R.id.continue_work_describe);
        continue_work_submitted = (TextView) findViewById(R.id.continue_work_submitted);
        continue_work_btn = (Button) findViewById(R.id.continue_work_btn);
        continue_work_btn.setOnClickListener(this);

        // 有网时从服务器获取调研详情，否则从本地数据库读取
        if (isNetworkAvailable()) {
            // When the network is up the server is always used, even if a local copy exists; the
            // local query runs only offline.
            getProjectDetail();
        } else if (rank.queryProjectDetailRespose(AppConfig.getCommodityID(mContext)).size() == 0) {
            // 未下载的项目离线时没有详情可显示
            ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
        } else {
            // The query runs a second time here and its first match is used. This path saves
            // QSMainID just as the online success path does, so either source leaves the same kind
            // of value in AppConfig.
            pdResposeData = rank.queryProjectDetailRespose(AppConfig.getCommodityID(mContext)).get(0);
            AppConfig.setQSMainID(pdResposeData.getQSMainID(), mContext);
            continue_work_title.setText(pdResposeData.getCommodityName());
            continue_work_tips.setText(pdResposeData.getPrompt());
            continue_work_describe.setText(pdResposeData.getCommodityDetails());
            continue_work_submitted.setText(pdResposeData.getSubmitCount());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                outActivity();
                break;
            case R.id.continue_work_btn:
                // No extras are passed. The QSMainID saved to AppConfig by a successful load is
                // the only state set here for the next screen.
                openActivity(QuestionnaireActivity.class);
                inActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same finish-and-transition path as the title back button, then
        // still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent only after onSuccess has assigned pdResposeData, so on the online path
                // these calls never read a stale or null detail.
                case 1:
                    continue_work_title.setText(pdResposeData.getCommodityName());
                    continue_work_tips.setText(pdResposeData.getPrompt());
                    continue_work_describe.setText(pdResposeData.getCommodityDetails());
                    continue_work_submitted.setText(pdResposeData.getSubmitCount());
                    break;

                default:
                    break;
            }
        }
    };

    // 获取调研的详细信息
    private void getProjectDetail() {

        ProjectDetailRequest requestData = new ProjectDetailRequest();
        requestData.setUserID(AppConfig.getUserId(mContext));
        // CZMA is sent empty for this request. The commodity ID set next picks which survey's
        // detail comes back.
        requestData.setYWMA("1032");
        requestData.setJYMA("02");
        requestData.setCZMA("");
        requestData.setCommodityID(AppConfig.getCommodityID(mContext));

        Gson gson = new Gson();
        // The key below covers this serialized text, so every field must be set on requestData
        // before this line, or the key will not match what is sent.
        String requestBondy = gson.toJson(requestData);

        // 请求key
        String key = Key.md516(requestBondy + "SIGN_SALT_PLACEHOLDER");
        Request<ProjectDetailRequest> tcr = new Request<ProjectDetailRequest>(key, requestData);

        AsyncHttpClient aClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        String reqjson = new Gson().toJson(tcr);
        DebugUtil.d("requestBody-->(1032)：" + reqjson);
        params.put("msg", reqjson);
        aClient.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is closed in onFinish, which runs after both
                // success and failure.
                showLoading("载入中...", true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // 处理返回的信息
                String result = new String(responseBody);
                DebugUtil.d("responseBody-->响应结果(1032)：" + result);
                try {
                    Gson gson = new Gson();
                    // 获取请求数据类型
                    CommonRespons<Comment2Resp> ctCommonResponse = gson.fromJson(result,
                            new TypeToken<CommonRespons<Comment2Resp>>() {
                            }.getType());
                    // As with the list request, a raw parse checks CZJG first, and only a 000000
                    // result is parsed again with the typed ProjectDetailRespose payload.
                    if (ctCommonResponse.getMSG().getCZJG().equals("000000")) {
                        CommonRespons<Comment2Resp<ProjectDetailRespose>> ctCommonResponse2 = gson.fromJson(result,
                                new TypeToken<CommonRespons<Comment2Resp<ProjectDetailRespose>>>() {
                                }.getType());
                        // Here CZFH is the single detail object, not a page list.
                        pdResposeData = ctCommonResponse2.getMSG().getCZFH();
                        // 将QSMainID（主表的ID）保存到本地
                        AppConfig.setQSMainID(pdResposeData.getQSMainID(), mContext);
                        // pdResposeData is assigned and QSMainID saved before this message is
                        // sent, so the handler reads the new detail.
                        handler.sendEmptyMessage(1);
                    } else {
                        // Any other CZJG only shows CZMS; pdResposeData and the views are left
                        // unchanged.
                        ToastUtil.showToast(mContext, ctCommonResponse.getMSG().getCZMS());
                    }

                } catch (Exception e) {
                    // Parse errors and missing fields end up here, including a null MSG or CZFH.
                    // No local copy is tried as a fallback.
                    e.printStackTrace();
                    if (isNetworkAvailable()) {
                        // 请求错误，服务器没有返回json数据
                        ToastUtil.showToast(mContext, "服务器请求失败");
                    } else {
                        // 没网
                        ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only shows a toast. The offline branch in onCreate is not
                // retried, so the views stay empty.
                error.printStackTrace();
                if (isNetworkAvailable()) {
                    // 请求错误，服务器没有返回json数据
                    ToastUtil.showToast(mContext, "服务器请求失败");
                } else {
                    // 没网
                    ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                }

            }

        });

    }
}
