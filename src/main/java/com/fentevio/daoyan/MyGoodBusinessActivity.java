/*
 * Lets the user edit one free-text field, sends it to the server as their good-business value, and
 * then returns to MyInfoActivity. onCreate reuses the name-editing layout and prefills it from
 * AppConfig.getGoodBusiness. The confirm button checks the text and passes it to toModify, which
 * posts a signed request asynchronously. When the server reports success, the response callback
 * posts message 1 to the handler, which shows a toast, opens MyInfoActivity and finishes this
 * screen. Back, from the title arrow or the key, takes the same open-and-finish route without
 * saving.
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
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 修改擅长行业
 */
public class MyGoodBusinessActivity extends BaseActivity {
	
	private TextView tv_title;
	private ImageView iv_title_back;
	private EditText modify_name_et;
	private Button modify_name_sure;
	private TextView modify_name_is_real;
	
	/**
	 * Runs on the thread that created the activity, so the HTTP success callback does its
	 * navigation through message 1 here; any other message code is ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtil.showToast(mContext, "修改成功！");
				openActivity(MyInfoActivity.class);
				finish();
				outActivity();
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The name-editing layout is shared, so the title text, the hint and the hidden real-name
		// label below adapt it to this field.
		setContentView(R.layout.activity_modify_name);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("擅长行业");
		modify_name_is_real = (TextView) findViewById(R.id.modify_name_is_real);
		modify_name_is_real.setVisibility(View.GONE);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		modify_name_et = (EditText) findViewById(R.id.modify_name_et);
		modify_name_et.setHint("例如IT行业、广告行业");
		// Prefills the stored value, so confirming without any edit sends that same value again.
		modify_name_et.setText(AppConfig.getGoodBusiness(mContext));
		
		modify_name_sure = (Button) findViewById(R.id.modify_name_sure);
		modify_name_sure.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_name_sure:
			// Empty text, as judged by StringUtil.isEmpty, never reaches the server and only gets
			// a warning toast; this method does not trim the text it sends.
			if(!StringUtil.isEmpty(modify_name_et.getText().toString())){
				toModify(modify_name_et.getText().toString());
			}else{
				ToastUtil.showToast(mContext, "请输入您的擅长行业！");
			}
			break;
		case R.id.iv_title_back:
			openActivity(MyInfoActivity.class);
			finish();
			outActivity();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, and every key, back included, still reaches the base
		// implementation after the navigation above.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			openActivity(MyInfoActivity.class);
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds the body, signs it and posts it, then returns before the server answers; the outcome
	 * is handled only in the response callbacks below.
	 */
	private void toModify(String goodBusiness){
		int YWMA = 1005;
		String JYMA = "02";
		String CZMA = "goodBusiness";
		final UpdateUserInfoRequest body = new UpdateUserInfoRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA(YWMA+"");
		body.setJYMA(JYMA);
		body.setCZMA(CZMA);
		body.setGoodBusiness(goodBusiness);
		
		Gson gson = new Gson();
		String bodyString2 = gson.toJson(body);
		// The signature is a digest of the body's exact JSON plus a fixed suffix, so the body must
		// not change after this point or the digest will not match the body serialized inside
		// request.
		String md = Key.md516(bodyString2 + "YOUR_SIGN_SALT");
		final Request<UpdateUserInfoRequest> request = new Request<UpdateUserInfoRequest>(md, body);
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String requestBody = gson.toJson(request);
			DebugUtil.d("requestBody-->(1005)"+requestBody);
			params.put("msg", requestBody);
			params.put("msg2", "2222222222222");
			
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					// The loading indicator opened here is closed in onFinish, which runs after
					// both success and failure.
					showLoading("正在请求服务器...", true);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String responseBodyStr = new String(responseBody);
					DebugUtil.d("responseBody-->响应结果：(1005)"+ responseBodyStr);

					try {
						Gson gson = new Gson();
						// This first parse reads only the envelope, so CZJG can be checked before
						// the typed payload is parsed.
						CommonRespons<Comment2Resp> respons = gson.fromJson(
								responseBodyStr,
								new TypeToken<CommonRespons<Comment2Resp>>() {
								}.getType());
						// 通过 MSG.CZJG 判断实际返回结果
						if (respons.getMSG().getCZJG().equals("000000")) {
							// On "000000" the reply is parsed again with the typed payload, and
							// only a second "000000" posts message 1; otherwise CZMS is only
							// logged and the user sees nothing.
							CommonRespons<Comment2Resp<UpDateUserInfoRespose>> respons2 = 	gson.fromJson(responseBodyStr,new TypeToken<CommonRespons<Comment2Resp<UpDateUserInfoRespose>>>(){}.getType());
							if (respons2.getMSG().getCZJG().equals("000000")) {
									handler.sendEmptyMessage(1);
							}else{
								LogUtil.d(respons2.getMSG().getCZMS(), respons2.getMSG().getCZMS());
							}
						}else{
							ToastUtil.showToast(mContext, respons.getMSG().getCZMS());
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(isNetworkAvailable()){
							ToastUtil.showToast(mContext, "服务器请求失败");
						}else{
							ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					error.printStackTrace();
					if(isNetworkAvailable()){
						ToastUtil.showToast(mContext, "服务器请求失败");
					}else{
						ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
					}
				}
				
				@Override
				public void onProgress(int bytesWritten, int totalSize) {
					super.onProgress(bytesWritten, totalSize);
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
	
}
