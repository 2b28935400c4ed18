/*
 * Lets a logged-in user view and change their postal address: it prefills the area and detail
 * fields from AppConfig, fetches the user's stored region codes with a 1004 request, and saves the
 * chosen codes plus the typed detail with a 1005 request. The region code fields have two writers,
 * the 1004 reply and the result returned by SelectAddressActivity, and a code picked by the user
 * takes priority over the reply. Both requests wrap a Gson-serialized body and its signature in a
 * Request, post it as the form field msg, and parse the reply twice: once for the status code and
 * once for the typed payload. A successful save goes through the handler, which returns to
 * MyInfoActivity.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.fentevio.daoyan.entity.request.GetUserInfoRequest;
import com.fentevio.daoyan.entity.request.UpdateUserInfoRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.GetUserInfoRespose;
import com.fentevio.daoyan.entity.respose.UpDateUserInfoRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.LogUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class AddressActivity extends BaseActivity {
    private EditText address_details;
    private Button address_btn;
    private TextView address_select_area;
    private TextView tv_title;
    private ImageView iv_title_back;
    /**
     * Region codes sent with the 1005 update. They stay null until either the 1004 reply or the
     * area picker fills them.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    /**
     * Payload of the last successful 1004 reply. Only its three region codes are read here.
     */
    private GetUserInfoRespose getUserInfoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("");
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);
        address_select_area = (TextView) findViewById(R.id.address_select_area);
        address_select_area.setOnClickListener(this);
        address_details = (EditText) findViewById(R.id.address_details);
         // The stored area text is shown only when it is non-blank after trimming. The detail text
         // is set unconditionally.
         if(!"".equals(AppConfig.getAddress(mContext).trim())){
          address_select_area.setText(AppConfig.getAddress(mContext));
         }

        address_details.setText(AppConfig.getDetailAddress(mContext));
        address_btn = (Button) findViewById(R.id.address_btn);
        address_btn.setOnClickListener(this);
        // Started after all views are bound. The reply arrives asynchronously and only fills the
        // region code fields.
        getUserInfo();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_title_back:
                openActivity(MyInfoActivity.class);
                finish();
                outActivity();
                break;
            case R.id.address_btn:
                // Validation runs in order: an empty area blocks the save before the detail is
                // checked. The 1005 request is sent only when both fields are non-empty.
                if(StringUtil.isEmpty(address_select_area.getText().toString())){
                    ToastUtil.showToast(mContext, "");
                }else if(StringUtil.isEmpty(address_details.getText().toString())){
                    ToastUtil.showToast(mContext, "请输入详细地址");
                }else{
                    modifyAddress();
                }
                break;
            case R.id.address_select_area:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                // The picker's answer comes back through onActivityResult. That method does not
                // check the request code, so any OK result with data is accepted.
                startActivityForResult(intent, 10000);
                inActivity();
                break;

            default:
                break;
        }

    }
    /**
     * Sends business code 1004 for the current user. On success it copies the returned province,
     * city and area codes into the fields, unless the user has already picked an area.
     */
    private void getUserInfo(){
        //1004
        GetUserInfoRequest requestBody = new GetUserInfoRequest();
        requestBody.setUserID(AppConfig.getUserId(mContext));
        requestBody.setYWMA("1004");
        requestBody.setJYMA("02");
        requestBody.setCZMA("");
        requestBody.setAppType("02");
        requestBody.setStatus("0");
        requestBody.setRemake("");
        Gson gson = new Gson();
        String msg = gson.toJson(requestBody);
        // The signature is Key.md516 over the exact JSON body followed by a fixed suffix. It is
        // sent alongside that same body in Request, so the body must not change after this line.
        String jiami = Key.md516(msg + "SIGNATURE_SALT_PLACEHOLDER");

        Request<GetUserInfoRequest> requestData = new Request<>(jiami, requestBody);


        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            String requestDataStr = new Gson().toJson(requestData);

            DebugUtil.d("requestBody-->(1004)" + requestDataStr);
            params.put("msg", requestDataStr);
            // This background fetch shows no loading indicator, unlike the 1005 save.
            client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    DebugUtil.d("responseBody-->响应结果：(1004)" + result);
                    try {
                        Gson gson = new Gson();


                        //1.先判断业务状态，最外层的状态, 但是这里没有简化数据的最外层，所以成功与失败都在CZJG
                        CommonRespons<Comment2Resp> customerRespose = gson.fromJson(result, new TypeToken<CommonRespons<Comment2Resp>>() {
                        }.getType());

                        // The first parse uses the raw Comment2Resp type only to read CZJG. Any
                        // code other than 000000 shows the reply's CZMS as a toast; 000000 leads
                        // to a second parse with the typed payload.
                        if(customerRespose.getMSG().getCZJG().equals("000000")) {
                            //业务处理成功
                            //2.解析业务数据
                            CommonRespons<Comment2Resp<GetUserInfoRespose>> successCzjg = gson.fromJson(result, new TypeToken<CommonRespons<Comment2Resp<GetUserInfoRespose>>>() {
                            }.getType());
                            if(successCzjg.getMSG().getCZJG().equals("000000")){
                                //成功  执行业务
                                getUserInfoData  = successCzjg.getMSG().getCZFH();
                                // Example: the user returns from the picker before this reply
                                // arrives. onActivityResult has then set areaCode, so all three
                                // codes from this reply are dropped and the picked province, city
                                // and area stay consistent.
                                if (areaCode == null) { // 用户已选的新地区不被覆盖
                                    provinceCode =  getUserInfoData.getProvinceCode();
                                    cityCode =  getUserInfoData.getCityCode();
                                    areaCode =  getUserInfoData.getAreaCode();
                                }
                            }
                        }else{
                            //业务处理失败
                            ToastUtil.showToast(mContext, customerRespose.getMSG().getCZMS());
                        }
                    } catch (Exception e) {
                        // Parse failures land here, including a reply without MSG. The toast shown
                        // depends only on whether a network is available, not on the exception.
                        e.printStackTrace();
                        if (isNetworkAvailable()) {
                            ToastUtil.showToast(mContext, "");
                        } else {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    if (isNetworkAvailable()) {
                        ToastUtil.showToast(mContext, "");
                    } else {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The back key returns to MyInfoActivity the same way as the title back button, then still
     * passes the event to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            openActivity(MyInfoActivity.class);
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends business code 1005 with CZMA set to recipientAddress, the current region codes and the
     * typed detail address. The codes are whatever the 1004 reply or the picker last set, or null
     * if neither has answered yet.
     */
    private void modifyAddress() {
        //1005
        UpdateUserInfoRequest requestBody = new UpdateUserInfoRequest();
        requestBody.setUserID(AppConfig.getUserId(mContext));
        requestBody.setYWMA("1005");
        requestBody.setJYMA("02");
        requestBody.setCZMA("recipientAddress");
        requestBody.setProvinceCode(provinceCode);
        requestBody.setCityCode(cityCode);
        requestBody.setAreaCode(areaCode);
        requestBody.setRecipientAddress(address_details.getText().toString());
        Gson gson = new Gson();
        String msg = gson.toJson(requestBody);
        String jiami = Key.md516(msg + "SIGNATURE_SALT_PLACEHOLDER");

        Request<UpdateUserInfoRequest> requestData = new Request<>(jiami, requestBody);


        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            String requestDataStr = new Gson().toJson(requestData);

            DebugUtil.d("requestBody-->(1005)" + requestDataStr);
            params.put("msg", requestDataStr);
            client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // A loading dialog spans the request, and onFinish dismisses it after either
                    // success or failure.
                    showLoading("", true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    DebugUtil.d("responseBody-->响应结果：(1005)" + result);
                    try {
                        Gson gson = new Gson();


                        //1.先判断业务状态，最外层的状态, 但是这里没有简化数据的最外层，所以成功与失败都在CZJG
                        CommonRespons<Comment2Resp> customerRespose = gson.fromJson(result, new TypeToken<CommonRespons<Comment2Resp>>() {
                        }.getType());

                        // Uses the same two-step parse as 1004. On success only the status is
                        // checked, and the UpDateUserInfoRespose payload is not read.
                        if(customerRespose.getMSG().getCZJG().equals("000000")){
                            //业务处理成功
                            //2.解析业务数据
                            Gson gson1 = new Gson();
                            CommonRespons<Comment2Resp<UpDateUserInfoRespose>> successCzjg = gson1.fromJson(result, new TypeToken<CommonRespons<Comment2Resp<UpDateUserInfoRespose>>>() {
                            }.getType());
                            // Success is handed to the handler as message 1 rather than navigating
                            // here.
                            if(successCzjg.getMSG().getCZJG().equals("000000")){
                                //成功  执行业务
                                handler.sendEmptyMessage(1);
                            }
                        }else{
                            //业务处理失败
                            ToastUtil.showToast(mContext, customerRespose.getMSG().getCZMS());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isNetworkAvailable()) {
                            ToastUtil.showToast(mContext, "");
                        } else {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    if (isNetworkAvailable()) {
                        ToastUtil.showToast(mContext, "");
                    } else {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current codes and area text untouched.
        if(data==null||resultCode!=RESULT_OK)return;
        String province = data.getStringExtra("province");
        String city = data.getStringExtra("city");
        String area = data.getStringExtra("area");
        // All three codes are replaced together. This makes areaCode non-null, which stops a late
        // 1004 reply from overwriting them.
        provinceCode = data.getStringExtra("provinceCode");
        cityCode = data.getStringExtra("cityCode");
        areaCode = data.getStringExtra("areaCode");
        LogUtil.d("areaCode",provinceCode+cityCode+areaCode);
        // The display text joins the three names with single spaces, e.g. province A, city B and
        // area C show as "A B C".
        address_select_area.setText(province+" "+city+" "+area);

    }

    /**
     * Handles only message 1, which is sent after a successful 1005 save: it shows a toast and
     * leaves for MyInfoActivity. Other messages are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast(mContext, "");
                    openActivity(MyInfoActivity.class);
                    finish();
                    outActivity();
                    break;
                default:
                    break;
            }
        }
    };
}
