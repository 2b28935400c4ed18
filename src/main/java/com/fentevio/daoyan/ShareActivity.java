/*
 * Invitation sharing screen: when it is created it fetches the user's info and passes the
 * invitation code to MakeMoneyActivity.setShareContent together with the UMSocialService instance,
 * so the share content comes from server data. The share button shows a CustomShareBoard at the
 * bottom of the window. Two text links open the invitation record and the activity rules screens
 * on top of this one.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.GetUserInfoRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.GetUserInfoRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.view.CustomShareBoard;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.apache.http.Header;

/**
 * 分享界面
 *
 * @ClassName: ShareActivity
 *
 */
public class ShareActivity extends BaseActivity {
    /**
     * 返回ImageView
     */
    private ImageView iv_share_back;

    /**
     * 活动规则TextView
     */
    private TextView share_activity_rules;

    /**
     * 邀请记录TextView
     */
    private TextView share_invited_record;

    /**
     * 分享Button
     */
    private Button share_btn;

    /**
     * 友盟分享，与推荐页同一服务
     */
    private UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        iv_share_back = (ImageView) findViewById(R.id.iv_share_back);
        iv_share_back.setOnClickListener(this);

        share_btn = (Button) findViewById(R.id.share_btn);
        share_btn.setOnClickListener(this);

        share_invited_record = (TextView) findViewById(R.id.share_invited_record);
        share_invited_record.setOnClickListener(this);

        share_activity_rules = (TextView) findViewById(R.id.share_activity_rules);
        share_activity_rules.setOnClickListener(this);

        // 获取邀请码，设置分享内容
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_share_back:
                finish();
                outActivity();
                break;

            case R.id.share_invited_record:
                // Unlike the back arrow, these links leave this activity open, so going back from
                // them returns here.
                openActivity(InvitedRecordActivity.class);
                break;

            case R.id.share_activity_rules:
                openActivity(ActivityRulesActivity.class);
                break;

            case R.id.share_btn:
                // A new board is built against this activity on every tap and anchored to the
                // decor view at the bottom, with no offset.
                CustomShareBoard shareBoard = new CustomShareBoard(this);
                shareBoard.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves the same way as the back arrow, then passes the key on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 获取用户信息(1004)中的邀请码
    private void getUserInfo() {
        // Body of request 1004: the user id, fixed YWMA, JYMA, app type and status, and an empty
        // CZMA and Remake.
        GetUserInfoRequest body = new GetUserInfoRequest();
        body.setUserID(AppConfig.getUserId(mContext));
        body.setYWMA("1004");
        body.setJYMA("02");
        body.setCZMA("");
        body.setAppType("02");
        body.setStatus("0");
        body.setRemake("");

        Gson gson = new Gson();
        // The sign covers the body's JSON with a fixed suffix; the same Gson then serializes the
        // wrapper, so the body must not change between the two steps.
        String sign = Key.md516(gson.toJson(body) + "YOUR_SIGN_KEY");
        Request<GetUserInfoRequest> request = new Request<GetUserInfoRequest>(
                sign, body);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        String jsonString = gson.toJson(request);
        DebugUtil.d("requestBody-->(1004)" + jsonString);
        params.put("msg", jsonString);

        // Posts to the same app interface endpoint as the other screens, as the form field msg.
        client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
                        String result = new String(responseBody);
                        DebugUtil.d("responseBody-->响应结果：(1004)" + result);
                        try {
                            Gson gson = new Gson();
                            // Parsed straight into the typed response in one step; a missing MSG
                            // or a body that doesn't fit the type throws and falls to the catch,
                            // which shows the generic server error.
                            CommonRespons<Comment2Resp<GetUserInfoRespose>> getUserInfoRespose = gson
                                    .fromJson(
                                            result,
                                            new TypeToken<CommonRespons<Comment2Resp<GetUserInfoRespose>>>() {
                                            }.getType());
                            // Only a CZJG of "000000" counts as success; the invitation code from
                            // CZFH is then handed on to set the share content.
                            if (getUserInfoRespose.getMSG().getCZJG()
                                    .equals("000000")) {
                                MakeMoneyActivity.setShareContent(ShareActivity.this, mController,
                                        getUserInfoRespose.getMSG().getCZFH().getInvitationCode());
                            } else {
                                // Any other result code shows the server's CZMS text and does not
                                // set the share content.
                                ToastUtil.showToast(mContext, getUserInfoRespose
                                        .getMSG().getCZMS());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mContext, "服务器请求失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        // On HTTP failure the message shown depends on whether a network is
                        // available.
                        if (isNetworkAvailable()) {
                            ToastUtil.showToast(mContext, "服务器请求失败");
                        } else {
                            ToastUtil.showToast(mContext, getResources()
                                    .getString(R.string.msg_err_httperr));
                        }
                    }
                });
    }
}
