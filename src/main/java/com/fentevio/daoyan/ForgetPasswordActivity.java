/*
 * Resets a password in two steps that share send(). "Get code" checks the phone number and posts
 * request 1001 carrying only the phone. "Confirm" checks the code and both password fields, then
 * posts request 1002 with the phone, the code and a salted MD5 of the new password. send() fills
 * the shared YWMA/JYMA/CZMA fields, signs the body JSON with Key.md516, wraps it in a Request and
 * posts it as "msg". A CZJG of "000000" shows the caller's success text, and only a 1002 success
 * also closes the screen.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.UpdateUserInfoRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.utils.EncryptUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
	private ImageView forget_password_back;
	private EditText forget_password_phone, forget_code, forget_password_password, forget_password_sureword;
	private Button forget_password_getcode, forget_password_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		forget_password_back = (ImageView) findViewById(R.id.forget_password_back);
		forget_password_back.setOnClickListener(this);
		forget_password_phone = (EditText) findViewById(R.id.forget_password_phone);
		forget_code = (EditText) findViewById(R.id.forget_code);
		forget_password_getcode = (Button) findViewById(R.id.forget_password_getcode);
		forget_password_getcode.setOnClickListener(this);
		forget_password_password = (EditText) findViewById(R.id.forget_password_password);
		forget_password_sureword = (EditText) findViewById(R.id.forget_password_sureword);
		forget_password_sure = (Button) findViewById(R.id.forget_password_sure);
		forget_password_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_password_back:
			finish();
			outActivity();
			break;
		case R.id.forget_password_getcode:
			// judgePhoneNums gates the code request, and nothing is sent when it returns false.
			if (judgePhoneNums(forget_password_phone.getText().toString())) {
				UpdateUserInfoRequest body = new UpdateUserInfoRequest();
				body.setMemberPhone(forget_password_phone.getText().toString());
				send(body, "1001", "验证码已发送");
			}
			break;
		case R.id.forget_password_sure:
			// The checks run in order and stop at the first failure: empty code, then password
			// shorter than 6 characters, then mismatch with the confirm field. For example,
			// "12345" is rejected and "123456" passes. The phone field is not rechecked here, so
			// its current text is sent as it stands.
			String password = forget_password_password.getText().toString();
			if (StringUtil.isEmpty(forget_code.getText().toString())) {
				ToastUtil.showToast(mContext, "请输入验证码");
			} else if (password.length() < 6) {
				ToastUtil.showToast(mContext, "密码不得少于6位");
			} else if (!password.equals(forget_password_sureword.getText().toString())) {
				ToastUtil.showToast(mContext, "两次输入的密码不一致");
			} else {
				UpdateUserInfoRequest body = new UpdateUserInfoRequest();
				body.setMemberPhone(forget_password_phone.getText().toString());
				body.setIdentifyingCode(forget_code.getText().toString());
				// Only the MD5 of the password plus a fixed suffix is put in the body; the typed
				// text itself is never sent.
				body.setMemberPasswordNew(EncryptUtil.encryptMD5(password + "PASSWORD_SALT_PLACEHOLDER"));
				send(body, "1002", "密码重置成功，请登录");
			}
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

	/**
	 * 发送验证码（1001）或重置密码（1002），成功时提示 done，重置成功后回到登录
	 */
	private void send(UpdateUserInfoRequest body, final String ywma, final String done) {
		// The body is filled in place; each click builds a fresh one, so values never carry over
		// between calls.
		body.setYWMA(ywma);
		body.setJYMA("02");
		body.setCZMA("");
		Gson gson = new Gson();
		// The signature covers the body JSON before wrapping, and the posted "msg" JSON holds both
		// the signature and the body.
		String sign = Key.md516(gson.toJson(body) + "SIGN_SALT_PLACEHOLDER");
		Request<UpdateUserInfoRequest> request = new Request<UpdateUserInfoRequest>(sign, body);
		// The outer catch covers only building the params and starting the post; failures during
		// the request are handled in the callbacks.
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("msg", gson.toJson(request));
			// the reset request carries the password hash, so it is not logged
			DebugUtil.d("requestBody-->(" + ywma + ")");
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							showLoading("正在请求服务器...", true);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(" + ywma + ")" + result);
							try {
								CommonRespons<Comment2Resp> response = new Gson().fromJson(result,
										new TypeToken<CommonRespons<Comment2Resp>>() {
										}.getType());
								// Only "000000" counts as success; any other CZJG shows CZMS. A
								// missing MSG throws and is caught below.
								if (response.getMSG().getCZJG().equals("000000")) {
									ToastUtil.showToast(mContext, done);
									// After a 1001 success the screen stays open so the user can
									// enter the code that was sent.
									if ("1002".equals(ywma)) {
										finish();
										outActivity();
									}
								} else {
									ToastUtil.showToast(mContext, response.getMSG().getCZMS());
								}
							} catch (Exception e) {
								e.printStackTrace();
								// The message is chosen the same way as in onFailure: a server
								// failure when a network is available, otherwise the
								// msg_err_httperr text.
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
						public void onFinish() {
							// Runs after either success or failure, closing the dialog opened in
							// onStart.
							super.onFinish();
							dismissLoading();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
