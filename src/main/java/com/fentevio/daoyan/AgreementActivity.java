/*
 * Gates a service-notice screen behind a checkbox. Pressing the confirm button with the box ticked
 * sends an agreement request; otherwise a toast asks the user to read and accept first. agree()
 * builds an AgreementRequest, signs its JSON with Key.md516, wraps the signature and body in a
 * Request and posts it as the form field "msg" to the server URL from AppConfig. A reply whose
 * CZJG is "000000" reaches the main-thread handler as what = 1, which stores the agreement flag
 * and moves on to BasicKnowledgeActivity. Any other CZJG shows the server's CZMS text.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.AgreementRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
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
 * ClassName:AgreementActivity
 * @Function: 方案协助服务须知
 */
public class AgreementActivity extends BaseActivity {

	private TextView tv_title;
	private ImageView iv_title_back;
	private CheckBox agreement_cb;
	private Button agreement_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);

		tv_title=(TextView)findViewById(R.id.tv_title);//设置标题文本
		tv_title.setText("服务须知");
		iv_title_back=(ImageView)findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		agreement_cb=(CheckBox)findViewById(R.id.agreement_cb);
		agreement_btn=(Button)findViewById(R.id.agreement_btn);
		agreement_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.agreement_btn:
			// The checkbox is read at the moment of the press, and no request is sent unless it is
			// ticked then.
			if(agreement_cb.isChecked()){
				agree();
			}else{
				ToastUtil.showToast(mContext, "请先阅读并同意服务须知");
			}
			break;
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The flag is saved as the string "1" before navigating, so it persists even
				// though this screen finishes right after.
				AppConfig.setIsUserAgreement("1", mContext);
				openActivity(BasicKnowledgeActivity.class);
				finish();
				inActivity();
				break;
			}
		};
	};

	//同意协议（1006）
	private void agree() {
		AgreementRequest mRequestAgreement=new AgreementRequest();
		mRequestAgreement.setUserID(AppConfig.getUserId(mContext));
		mRequestAgreement.setYWMA("1006");
		mRequestAgreement.setJYMA("02");
		mRequestAgreement.setCZMA("");

		// The signature covers only the inner request JSON. requestBody is then reassigned to the
		// wrapped Request JSON, and that wrapped form is what gets posted.
		String requestBody=new Gson().toJson(mRequestAgreement);

		//签名子串
		String parameter=Key.md516(requestBody+"SIGN_SALT_PLACEHOLDER");
		Request<AgreementRequest> request_Agreement=new Request<AgreementRequest>(parameter, mRequestAgreement);

		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();

		requestBody=new Gson().toJson(request_Agreement);
		DebugUtil.d("requestBody-->(1006)："+requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				super.onStart();
				showLoading("请求中...", true);
			}

			@SuppressWarnings("serial")
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
				String responseBody=new String(responseData);
				DebugUtil.d("responseBody-->响应结果(1006)："+responseBody);
				try {
					Gson gson=new Gson();
					CommonRespons<Comment2Resp> Respons_test=gson.fromJson(responseBody, new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());
					// "000000" is the only CZJG treated as success. If MSG or CZJG is absent, the
					// call throws and the catch below reports a failure.
					if(Respons_test.getMSG().getCZJG().equals("000000")){
						handler.sendEmptyMessage(1);
					}else{
						ToastUtil.showToast(mContext, Respons_test.getMSG().getCZMS());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure picks its message the same way onFailure does: "server
					// request failed" when a network is available, otherwise the msg_err_httperr
					// resource text.
					if(isNetworkAvailable()){
						ToastUtil.showToast(mContext, "服务器请求失败");
					}else{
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
			public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable e) {
				e.printStackTrace();
				if(isNetworkAvailable()){
					ToastUtil.showToast(mContext, "服务器请求失败");
				}else{
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}

		});
	}

}
