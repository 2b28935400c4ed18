/*
 * Login screen. It sends request 1003 once an account is entered and the password has at least six
 * characters. The password goes out hashed with EncryptUtil.encryptMD5 over the password plus a
 * fixed suffix, and the body is signed like the app's other requests. On success it stores the
 * returned user details through AppConfig, records the flags of the role that matches the user's
 * personnel type, saves all role types under "Stinglist" in the "stringlist" preferences, and
 * opens MainActivity. Known error codes become toasts, two of them through a Handler that also
 * clears both inputs.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.UserInfo;
import com.fentevio.daoyan.entity.request.LoginRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.LoginRespose;
import com.fentevio.daoyan.entity.respose.PersonnelRole;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.utils.EncryptUtil;
import com.fentevio.daoyan.utils.SharedPreferencesUtils;
import com.fentevio.daoyan.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 登录页面
 * 
 *
 */
public class LoginActivity extends BaseActivity {
	
	private Button login_login, login_forget_password;
	private ImageView login_back;
	private EditText login_membername, login_password;
	/**
	 * Both lists are filled from the login response, and roleTypes keeps the same order as
	 * personnelRole.
	 */
	private ArrayList<PersonnelRole> personnelRole;
	private ArrayList<String> roleTypes;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		login_back = (ImageView) findViewById(R.id.login_back);
		login_back.setOnClickListener(this);
		login_forget_password = (Button) findViewById(R.id.login_forget_password);
		login_forget_password.setOnClickListener(this);
		login_login = (Button) findViewById(R.id.login_login);
		login_login.setOnClickListener(this);
		login_membername = (EditText) findViewById(R.id.login_membername);
		login_password = (EditText) findViewById(R.id.login_password);
		
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.login_forget_password:
			openActivity(ForgetPasswordActivity.class);
			inActivity();
			break;
		case R.id.login_login:
			if(StringUtil.isEmpty(login_membername.getText().toString())){
				ToastUtil.showToast(LoginActivity.this, "请输入账号");
			}else{
				// The length check counts characters, so five or fewer are rejected before any
				// request is made; the account is only checked for being empty.
				if(login_password.getText().length()<6){
					ToastUtil.showToast(LoginActivity.this, "密码不得少于6位");
				}else{
					goLogin(login_membername.getText().toString(), login_password.getText().toString());
				}
			}
			break;
		default:
			break;
		}
	}
	
/**
 * account and pwd are final because the response callback reuses them; account becomes both the
 * user name and the phone number in the stored UserInfo.
 */
private void goLogin(final String account, final String pwd) {
	    
		LoginRequest body = new LoginRequest();
		body.setMemberName(account);
		body.setMemberPassword(EncryptUtil.encryptMD5(pwd + "PASSWORD_SALT_PLACEHOLDER"));
		// otherSource "01" is also written to preferences under othersource after a successful
		// login.
		body.setOtherSource("01");
		body.setRemake("");
		body.setStatus("0");
		body.setYWMA("1003");
		body.setCZMA("");
		body.setJYMA("02");
		
		Gson gson2 = new Gson();
		String jsonString2 = gson2.toJson(body);
		String signature = Key.md516(jsonString2 + "SIGN_SALT_PLACEHOLDER");
		Request<LoginRequest> request = new Request<LoginRequest>(signature, body);
    	// This catch covers only building and dispatching the request; exceptions inside the
    	// callbacks are caught within them.
    	try {
    		AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			Gson gson = new Gson();
			String jsonString = gson.toJson(request);
			// the request body carries the password hash, so it is not logged
			DebugUtil.d("requestBody-->(1003)");
			params.put("msg", jsonString);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							showLoading("正在登录，请稍候...", true);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1003)" + result);
							try {
								Gson gson = new Gson();
								CommonRespons<Comment2Resp> response1 = gson
										.fromJson(
												result,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());
								// The first parse reads only the result code. matches must cover
								// the whole string, so only these five exact codes go on to the
								// typed parse, and every other code is reported as a wrong account
								// or password.
								if (response1.getMSG().getCZJG().matches("000000|102192|102193|102194|102001")) {
									CommonRespons<Comment2Resp<LoginRespose>> response = gson
											.fromJson(
													result,
													new TypeToken<CommonRespons<Comment2Resp<LoginRespose>>>() {
													}.getType());
									// Each code is tested with a separate if, but czjg holds a
									// single value, so at most one branch runs.
									String czjg = response.getMSG().getCZJG();
									if (czjg.equals("000000")) {
										UserInfo userInfo = new UserInfo();
										String nick = response.getMSG().getCZFH().getNickName();
										String userId = response.getMSG().getCZFH().getUserID();
										String personnelType = response.getMSG().getCZFH().getPersonnelType();//当前登录的人员类别
										userInfo.setUserID(userId);
										userInfo.setUserName(account);
										userInfo.setNick(nick);
										userInfo.setPersonnelType(personnelType);
										userInfo.setPassword(pwd);
										userInfo.setPhoneNum(account);
										AppConfig.setUserInfo(mContext,userInfo);
										personnelRole = response.getMSG().getCZFH().getPersonnelRole();
										roleTypes = new ArrayList<String>();
										// A null personnelRole makes this loop throw, and the
										// catch below then shows the request-failure toast instead
										// of logging in.
										for (int i = 0; i < personnelRole.size(); i++) {
											roleTypes.add(i, personnelRole.get(i).getRoleType());//获取人员类别
											// If several roles match the personnel type, the last
											// one's agreement and training flags win; if none
											// match, these flags are not set here.
											if(personnelType.equals(personnelRole.get(i).getRoleType())){
												AppConfig.setIsUserAgreement(personnelRole.get(i).getIsUserAgreement(), mContext);
												AppConfig.setIstTain(personnelRole.get(i).getIstTain(), mContext);
											}
										}
										// commit writes synchronously. A serialization failure
										// skips the saved list, but the login still continues to
										// MainActivity.
										SharedPreferences mySharedPreferences = mContext.getSharedPreferences("stringlist", Activity.MODE_PRIVATE);
										SharedPreferences.Editor edit = mySharedPreferences.edit();
										try {
											String liststr = Utils.List2String(roleTypes);
											edit.putString("Stinglist", liststr);
											edit.commit();
										} catch (IOException e) {
											e.printStackTrace();
										}
										
										openActivity(MainActivity.class);
										SharedPreferencesUtils.put(mContext, "othersource", "01");
										finish();
									}
									if (czjg.equals("102192")) {
										ToastUtil.showToast(mContext, "操作失败！");
									}
									if (czjg.equals("102193")) {
										// Codes 102193 and 102194 go through the handler, which
										// also clears both inputs, while 102192 and 102001 only
										// show a toast.
										handler.sendEmptyMessage(2);
									}
									if (czjg.equals("102194")) {
										handler.sendEmptyMessage(1);
									}
									if(czjg.equals("102001")){
										ToastUtil.showToast(mContext, "账号或密码错误！");
									}
								} else {
									ToastUtil.showToast(mContext, "账号或密码错误！");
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
						public void onFailure(int statusCode,
								Header[] headers, byte[] responseBody,
								Throwable error) {
							error.printStackTrace();
							if(isNetworkAvailable()){
								ToastUtil.showToast(mContext, "服务器请求失败");
							}else{
								ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
							}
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
	 * Created in a field initializer on the main thread with its looper, so handleMessage runs on
	 * the UI thread; messages 1 and 2 differ only in the toast text.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtil.showToast(mContext, "账号或密码错误！");
				login_membername.setText("");
				login_password.setText("");
				break;
			case 2:
				ToastUtil.showToast(mContext, "用户名不存在！");
				login_membername.setText("");
				login_password.setText("");
				break;
			default:
				break;
			}
		};
	};

}
