/*
 * Lets a logged-in user change their password. onClick checks the inputs in order (old password
 * not empty, new one at least 6 characters, confirmation matching) and shows a toast only for the
 * first check that fails. When all pass, modifyPassword sends request 1005 with operation code
 * memberPassword, both passwords salted and MD5-hashed, signed over the body JSON. A loading
 * dialog covers the request from onStart to onFinish. On success, as with the title arrow and the
 * back key, the screen opens SetAndHelpActivity and finishes.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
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
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;
	private EditText modify_password_old, modify_password_password, modify_password_sureword;
	private Button modify_password_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.modify_password);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		modify_password_old = (EditText) findViewById(R.id.modify_password_old);
		modify_password_password = (EditText) findViewById(R.id.modify_password_password);
		modify_password_sureword = (EditText) findViewById(R.id.modify_password_sureword);
		modify_password_sure = (Button) findViewById(R.id.modify_password_sure);
		modify_password_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_password_sure:
			// Only the length of the new password is checked. Example: "12345" fails with 5
			// characters, while "123456" goes on to the confirmation check. The old password is
			// only checked for being non-empty.
			String password = modify_password_password.getText().toString();
			if (StringUtil.isEmpty(modify_password_old.getText().toString())) {
				ToastUtil.showToast(mContext, "请输入原密码");
			} else if (password.length() < 6) {
				ToastUtil.showToast(mContext, "密码不得少于6位");
			} else if (!password.equals(modify_password_sureword.getText().toString())) {
				ToastUtil.showToast(mContext, "两次输入的密码不一致");
			} else {
				// The old password is read again from its field at this point, after validation.
				modifyPassword(modify_password_old.getText().toString(), password);
			}
			break;
		case R.id.iv_title_back:
			// Opens SetAndHelpActivity explicitly before finishing, so leaving this screen always
			// lands there.
			openActivity(SetAndHelpActivity.class);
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
			openActivity(SetAndHelpActivity.class);
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 修改密码（1005，操作码 memberPassword）
	 */
	private void modifyPassword(String oldPassword, final String newPassword) {
		UpdateUserInfoRequest body = new UpdateUserInfoRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1005");
		body.setJYMA("02");
		body.setCZMA("memberPassword");
		// Both passwords get the same suffix before encryptMD5, so the body holds only the hashes
		// and never the plain passwords.
		body.setMemberPasswordOld(EncryptUtil.encryptMD5(oldPassword + "PASSWORD_SALT_PLACEHOLDER"));
		body.setMemberPasswordNew(EncryptUtil.encryptMD5(newPassword + "PASSWORD_SALT_PLACEHOLDER"));
		Gson gson = new Gson();
		// The signature is taken over the JSON of the complete body, so it must come after both
		// hash fields are set.
		String sign = Key.md516(gson.toJson(body) + "SIGN_SALT_PLACEHOLDER");
		Request<UpdateUserInfoRequest> request = new Request<UpdateUserInfoRequest>(sign, body);
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("msg", gson.toJson(request));
			// the request body carries the password hashes, so it is not logged
			DebugUtil.d("requestBody-->(1005)");
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							// The dialog shown here is closed in onFinish, which runs after both
							// success and failure.
							showLoading("正在请求服务器...", true);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1005)" + result);
							try {
								// A single untyped parse is enough here: only the result code CZJG
								// and message CZMS are used, with no payload.
								CommonRespons<Comment2Resp> response = new Gson().fromJson(result,
										new TypeToken<CommonRespons<Comment2Resp>>() {
										}.getType());
								if (response.getMSG().getCZJG().equals("000000")) {
									ToastUtil.showToast(mContext, "修改成功！");
									// On success the screen takes the same exit path as the back
									// button. On failure it stays open, so the user can correct
									// the input and try again.
									openActivity(SetAndHelpActivity.class);
									finish();
									outActivity();
								} else {
									// Shows the server's CZMS message, for example when the old
									// password is rejected.
									ToastUtil.showToast(mContext, response.getMSG().getCZMS());
								}
							} catch (Exception e) {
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
						public void onFinish() {
							super.onFinish();
							// Closes the loading dialog opened in onStart, whatever the outcome.
							dismissLoading();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
