/*
 * Shows the signed-in user's profile. onCreate binds the display fields and four clickable rows,
 * then calls getUserInfo. That method posts interface 1004 and, on a "000000" reply, stores the
 * GetUserInfoRespose and sends message 1. The handler fills every field, loads the avatar, and
 * writes the industry, region text and detail address into AppConfig. Each editable row opens its
 * edit screen and finishes this one, so the profile is fetched again by a fresh instance the next
 * time it is opened.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.fentevio.daoyan.view.CircularImage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.http.Header;

/**
 * 个人信息
 */
public class MyInfoActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;
	private CircularImage my_info_head_iv;
	private TextView my_info_member_tv;
	private TextView my_info_name_tv;
	private TextView my_info_sex_tv;
	private TextView my_info_phone_tv;
	private TextView my_info_id_n_tv;
	private TextView my_info_address_tv;
	private TextView my_info_degree_tv;
	private TextView my_info_income_tv;
	private TextView my_info_homeincome_tv;
	private TextView my_info_marital_status_tv;
	private TextView my_info_trade_tv;
	private TextView my_info_experience_tv;
	private TextView my_info_invite_code_tv;
	private RelativeLayout my_info_name;
	private RelativeLayout my_info_id_n;
	private RelativeLayout my_info_trade;
	private RelativeLayout my_info_address;

	/**
	 * Null until the 1004 reply succeeds; only the handler reads it, after that reply has set it.
	 */
	private GetUserInfoRespose getUserInfoData;// 用户信息实体类
	/**
	 * Shared loader singleton, initialised in onCreate before any reply can display the avatar.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 头像为相对路径
				if (getUserInfoData.getMemberHead() != null && !"".equals(getUserInfoData.getMemberHead())) {
					// The server URL is prefixed to the stored path. A null or empty head leaves
					// the circular image as the layout set it.
					imageLoader.displayImage(AppConfig.getServerUrl(mContext) + getUserInfoData.getMemberHead(), my_info_head_iv,
							ImageLoaderUtil.getCommonImageOptions());
				}
				// Region text is province, city and area joined by single spaces; for example "X",
				// "Y" and "Z" give "X Y Z".
				String address = getUserInfoData.getProvinceName() + " " + getUserInfoData.getCityName() + " " + getUserInfoData.getAreaName();
				my_info_member_tv.setText(getUserInfoData.getMemberNumber());
				my_info_name_tv.setText(getUserInfoData.getNickName());
				my_info_sex_tv.setText(getUserInfoData.getMemberSex());
				my_info_phone_tv.setText(getUserInfoData.getMemberPhone());
				my_info_id_n_tv.setText(getUserInfoData.getCradCode());
				// The visible address appends the recipient address after one more space, giving
				// "X Y Z street".
				my_info_address_tv.setText(address + " " + getUserInfoData.getRecipientAddress());
				my_info_degree_tv.setText(getUserInfoData.getEducationBackground());
				my_info_income_tv.setText(getUserInfoData.getPersonalIncome());
				my_info_homeincome_tv.setText(getUserInfoData.getHomeIncome());
				my_info_marital_status_tv.setText(getUserInfoData.getMarriage());
				my_info_trade_tv.setText(getUserInfoData.getGoodBusiness());
				my_info_experience_tv.setText(getUserInfoData.getWorkExperience());
				my_info_invite_code_tv.setText(getUserInfoData.getInvitationCode());
				// 擅长行业、收件地址的编辑页读取
				AppConfig.setGoodBusiness(getUserInfoData.getGoodBusiness(), mContext);
				// The region string saved here is the same space-joined text shown above, without
				// the recipient address, which is saved under its own key on the next line.
				AppConfig.setAddress(address, mContext);
				AppConfig.setDetailAddress(getUserInfoData.getRecipientAddress(), mContext);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		// Must run before getUserInfo, since a reply can reach displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("个人信息");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		my_info_head_iv = (CircularImage) findViewById(R.id.my_info_head_iv);
		my_info_member_tv = (TextView) findViewById(R.id.my_info_member_tv);
		my_info_name_tv = (TextView) findViewById(R.id.my_info_name_tv);
		my_info_sex_tv = (TextView) findViewById(R.id.my_info_sex_tv);
		my_info_phone_tv = (TextView) findViewById(R.id.my_info_phone_tv);
		my_info_id_n_tv = (TextView) findViewById(R.id.my_info_id_n_tv);
		my_info_address_tv = (TextView) findViewById(R.id.my_info_address_tv);
		my_info_degree_tv = (TextView) findViewById(R.id.my_info_degree_tv);
		my_info_income_tv = (TextView) findViewById(R.id.my_info_income_tv);
		my_info_homeincome_tv = (TextView) findViewById(R.id.my_info_homeincome_tv);
		my_info_marital_status_tv = (TextView) findViewById(R.id.my_info_marital_status_tv);
		my_info_trade_tv = (TextView) findViewById(R.id.my_info_trade_tv);
		my_info_experience_tv = (TextView) findViewById(R.id.my_info_experience_tv);
		my_info_invite_code_tv = (TextView) findViewById(R.id.my_info_invite_code_tv);
		// Only these four rows respond to taps; all other fields are display-only.
		my_info_name = (RelativeLayout) findViewById(R.id.my_info_name);
		my_info_name.setOnClickListener(this);
		my_info_id_n = (RelativeLayout) findViewById(R.id.my_info_id_n);
		my_info_id_n.setOnClickListener(this);
		my_info_trade = (RelativeLayout) findViewById(R.id.my_info_trade);
		my_info_trade.setOnClickListener(this);
		my_info_address = (RelativeLayout) findViewById(R.id.my_info_address);
		my_info_address.setOnClickListener(this);
		getUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;
		case R.id.my_info_name:
			// Each edit row opens its screen and finishes this one, so this profile is not kept
			// underneath the edit screen.
			openActivity(ModifyNameActivity.class);
			finish();
			inActivity();
			break;
		case R.id.my_info_id_n:
			openActivity(IdNumberActivity.class);
			finish();
			inActivity();
			break;
		case R.id.my_info_trade:
			openActivity(MyGoodBusinessActivity.class);
			finish();
			inActivity();
			break;
		case R.id.my_info_address:
			openActivity(AddressActivity.class);
			finish();
			inActivity();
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
	 * 1004接口调用 获取用户信息
	 */
	private void getUserInfo() {
		// Body codes: YWMA 1004, JYMA 02, empty CZMA, AppType 02, Status 0 and an empty Remake.
		GetUserInfoRequest body = new GetUserInfoRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1004");
		body.setJYMA("02");
		body.setCZMA("");
		body.setAppType("02");
		body.setStatus("0");
		body.setRemake("");

		String bodyStr = new Gson().toJson(body);
		// The sign is Key.md516 of the body JSON plus a fixed suffix. The same body object is
		// serialised again inside the envelope, so it must stay unchanged in between.
		String sign = Key.md516(bodyStr + "SIGN_SALT_PLACEHOLDER");
		Request<GetUserInfoRequest> request = new Request<GetUserInfoRequest>(sign, body);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = new Gson().toJson(request);
		DebugUtil.d("requestBody-->(1004)" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is closed in onFinish, which runs on success and failure.
				showLoading("正在请求服务器...", true);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果：(1004)" + responseStr);
				try {
					Gson gson = new Gson();
					// The first parse reads only CZJG and CZMS with an untyped payload. The typed
					// second parse runs only on success, so error replies never need a user-shaped
					// CZFH.
					CommonRespons<Comment2Resp> baseResponse1 = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp>>() {
					}.getType());
					if (baseResponse1.getMSG().getCZJG().equals("000000")) {
						CommonRespons<Comment2Resp<GetUserInfoRespose>> baseResponse2 = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp<GetUserInfoRespose>>>() {
						}.getType());
						getUserInfoData = baseResponse2.getMSG().getCZFH();
						// Fields are written by the handler, not inside this callback.
						handler.sendEmptyMessage(1);
					} else {
						// A non-success code shows the server's CZMS text; the fields and
						// AppConfig stay unchanged.
						ToastUtil.showToast(mContext, baseResponse1.getMSG().getCZMS());
					}
				} catch (Exception e) {
					// JSON or null errors end here. The toast wording only reflects whether the
					// network is up.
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
				dismissLoading();
			}
		});
	}
}
