/*
 * Lets the user edit their name. modifyName serializes an UpdateUserInfoRequest with the EditText
 * text as nickName, posts it to appInterface.do, and sends message 1 to handler when both parse
 * passes report CZJG "000000". The handler stores the nick through AppConfig, shows a toast, and
 * goes back to MyInfoActivity. The title-bar back icon and the hardware back key also reopen
 * MyInfoActivity before finishing, so every exit lands on that screen. A loading dialog spans the
 * request from onStart to onFinish.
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

public class ModifyNameActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;
	private Button modify_name_sure;
	private EditText modify_name_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_name);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("编辑姓名");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		modify_name_et = (EditText) findViewById(R.id.modify_name_et);
		modify_name_sure = (Button) findViewById(R.id.modify_name_sure);
		modify_name_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_name_sure:
			//确定修改用户名
			modifyName();
			break;
		case R.id.iv_title_back:
			// Back returns explicitly to MyInfoActivity by opening it, rather than relying on the
			// back stack.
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same exit sequence as the title-bar icon, and the key event is then still passed to
			// the superclass.
			openActivity(MyInfoActivity.class);
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 修改用户名
	 */
	private void modifyName() {

		// The user ID comes from AppConfig, and the fixed YWMA and JYMA codes plus CZMA "nickName"
		// describe the operation.
		UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
		updateUserInfoRequest.setUserID(AppConfig.getUserId(mContext));
		updateUserInfoRequest.setYWMA("1005");
		updateUserInfoRequest.setJYMA("02");
		updateUserInfoRequest.setCZMA("nickName"); // 操作码为 昵称
		// The text is sent exactly as typed: no trimming, and an empty field becomes an empty
		// nickName.
		updateUserInfoRequest.setNickName(modify_name_et.getText().toString());// 昵称
		Gson gson = new Gson();
		String requestInfo = gson.toJson(updateUserInfoRequest);
		// The signing input is the exact JSON of the inner request plus a fixed suffix, so every
		// field must be set before this line; the Key.md516 result is wrapped with the request
		// below.
		String signText = requestInfo + "SIGN_SALT_PLACEHOLDER";
		Request<UpdateUserInfoRequest> request = new Request<UpdateUserInfoRequest>(
				Key.md516(signText), updateUserInfoRequest);
		// This try only covers building and dispatching the call; reply errors are handled inside
		// the callbacks.
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String requestBody = gson.toJson(request);
			DebugUtil.d("requestBody-->(1005)" + requestBody);
			params.put("msg", requestBody);
			params.put("msg2", "2222222222222");
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {
						// 开始执行前
						@Override
						public void onStart() {
							super.onStart();
							// The dialog shown here is closed in onFinish, which runs after both
							// success and failure.
							showLoading("正在请求服务器...", true);
						}

						// 返回数据
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							String responseInfo = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1005)" + responseInfo);
							try {

								// 将 json 数据转化为实体对象

								Gson gson = new Gson();
								// The first pass reads only the envelope with an untyped
								// Comment2Resp, so CZJG can be checked before the typed
								// UpDateUserInfoRespose payload is parsed.
								CommonRespons<Comment2Resp> response1 = gson
										.fromJson(
												responseInfo,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());

								if (response1.getMSG().getCZJG()
										.equals("000000")) {
									// 报文头状态码为成功 第二步解析第二层
									CommonRespons<Comment2Resp<UpDateUserInfoRespose>> response2 = new Gson()
											.fromJson(
													responseInfo,
													new TypeToken<CommonRespons<Comment2Resp<UpDateUserInfoRespose>>>() {
													}.getType());

									if (response2.getMSG().getCZJG()
											.equals("000000")) {
										handler.sendEmptyMessage(1);
									} else {

										// A non-success at this point is only logged: the user
										// sees no toast and the screen stays open.
										LogUtil.d(response2.getMSG()
												.getCZMS(), response2.getMSG()
												.getCZMS());
									}
								} else {
									// The server's CZMS text is shown as the error message.
									ToastUtil.showToast(mContext, response1.getMSG().getCZMS());
								}
							} catch (Exception e) {
								// Parse failures and null fields land here; the toast wording
								// depends only on isNetworkAvailable.
								e.printStackTrace();
								if (isNetworkAvailable()) {
									ToastUtil.showToast(mContext, "服务器请求失败");
								} else {
									ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
								}
							}
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, byte[] responseBody,
								Throwable error) {
							error.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
							}
						}

						// 进度回调
						@Override
						public void onProgress(int bytesWritten, int totalSize) {
							super.onProgress(bytesWritten, totalSize);
						}

						// 重试回调
						@Override
						public void onRetry(int retryNo) {
							super.onRetry(retryNo);
						}

						// 完成后调用，失败，成功，都要调用
						@Override
						public void onFinish() {
							super.onFinish();
							// Dismisses the loading dialog after success or failure alike.
							dismissLoading();
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 用handler在主线程中操作
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The saved nick is re-read from the EditText when the message is handled, not
				// taken from the server response.
				AppConfig.setNick(modify_name_et.getText().toString(), mContext);
				LogUtil.d(modify_name_et.getText().toString(), modify_name_et.getText().toString());
				ToastUtil.showToast(mContext, "修改成功！");
				// The same exit sequence as the back paths: reopen MyInfoActivity, finish, then
				// outActivity.
				openActivity(MyInfoActivity.class);
				finish();
				outActivity();
				break;
			}
		}
	};
}
