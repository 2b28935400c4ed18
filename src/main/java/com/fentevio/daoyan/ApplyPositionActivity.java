/*
 * Lets the user fill in and submit an application for a role, first prefilling the form from the
 * server. onCreate reads the role type, an upgrade ID and a button-visibility flag from the
 * launching Intent. An empty upgrade ID loads the user's profile; any other value loads an
 * existing application for editing. Every request is a Gson body signed with Key.md516 and posted
 * as form field "msg" to the same endpoint, and its callback passes results to the main-thread
 * handler by message number: 0 for the profile, 1 for a submitted application, 2 for application
 * details. The area picker and both prefills write the province, city and area codes that
 * applyPosition later sends.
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
import com.fentevio.daoyan.entity.request.IdentityUpgradeDetailRequest;
import com.fentevio.daoyan.entity.request.IdentityUpgradeRequest;
import com.fentevio.daoyan.entity.request.YG;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.GetUserInfoRespose;
import com.fentevio.daoyan.entity.respose.IdentityUpgradeDetailRespose;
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
 * 申请职位页面
 */
public class ApplyPositionActivity extends BaseActivity {

	private ImageView iv_title_back;

	private TextView tv_title;

	private EditText apply_position_name_et, apply_position_id_et,
			apply_position_phone_et, apply_position_area_et;

	private TextView apply_position_area_tv;

	private Button apply_position_btn;

	/**
	 * Region codes sent with the application. Whichever ran last sets them: prefill message 0,
	 * prefill message 2, or the area picker's result.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;

	/**
	 * identityType "1" to "5" chooses the button label and is passed unchanged to the server. An
	 * empty identityUpgardID means a new application; any other value means the existing one is
	 * being edited.
	 */
	private String identityType;
	private String identityUpgardID;

	/**
	 * Each network callback stores its payload here before sending the handler message that reads
	 * it, so the field is set by the time message 0 or 2 runs.
	 */
	private GetUserInfoRespose getUserInfoData;
	private IdentityUpgradeDetailRespose iudResposeData;

	/**
	 * Extra keys the launching code must use. IDENTITY_INT 0 shows the submit button, 1 hides it,
	 * and any other value keeps the layout's default visibility.
	 */
	public static String IDENTITY_TYPE = "identity_type";
	public static String IDENTITY_UPGARD_ID = "identity_Upgard_ID";
	public static String IDENTITY_INT = "identity_int";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_position);
		// The extras are read without a null check, so the launching Intent must carry them.
		Bundle bd = getIntent().getExtras();
		identityType = bd.getString(IDENTITY_TYPE);
		identityUpgardID = bd.getString(IDENTITY_UPGARD_ID);
		LogUtil.d("identityUpgardID", identityUpgardID);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_title.setText("申请职位");

		iv_title_back = (ImageView) this.findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		apply_position_name_et = (EditText) this
				.findViewById(R.id.apply_position_name_et);

		apply_position_id_et = (EditText) this
				.findViewById(R.id.apply_position_id_et);

		apply_position_phone_et = (EditText) this
				.findViewById(R.id.apply_position_phone_et);

		apply_position_area_tv = (TextView) this
				.findViewById(R.id.apply_position_area_tv);
		apply_position_area_tv.setOnClickListener(this);

		apply_position_area_et = (EditText) this
				.findViewById(R.id.apply_position_area_et);

		apply_position_btn = (Button) this
				.findViewById(R.id.apply_position_btn);
		apply_position_btn.setOnClickListener(this);

		switch (bd.getInt(IDENTITY_INT)) {
		case 0:
			apply_position_btn.setVisibility(View.VISIBLE);
			break;
		case 1:
			apply_position_btn.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// Any other identityType keeps the button text from the layout.
		if ("1".equals(identityType)) {
			apply_position_btn.setText("成为访问员");
		} else if ("2".equals(identityType)) {
			apply_position_btn.setText("成为质控员");
		} else if ("3".equals(identityType)) {
			apply_position_btn.setText("成为督导");
		} else if ("4".equals(identityType)) {
			apply_position_btn.setText("成为业务员");
		} else if ("5".equals(identityType)) {
			apply_position_btn.setText("成为研究员");
		}

		// Only an exact empty string selects the profile request. Any other value, including a
		// missing extra, takes the detail request.
		if ("".equals(identityUpgardID)) {
			getUserInfo();
		} else {
			// 根据身份升级ID获取要修改的信息
			getIdentityUpgradeDetail();
		}
	}

	// 获取用户信息
	private void getUserInfo() {
		// 2、请求参数转JSon类型
		GetUserInfoRequest body = new GetUserInfoRequest();
		// The fixed codes and fields are serialized into the body, so the signature computed below
		// covers them.
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1004");
		body.setJYMA("02");
		body.setCZMA("");
		body.setAppType("02");
		body.setStatus("0");
		body.setRemake("");

		// 3、MD5加密生成签名
		Gson gson = new Gson();
		// The signature is Key.md516 of this body JSON with a fixed suffix appended. Request then
		// pairs the signature with the body object.
		String strBody = gson.toJson(body);
		String signature = Key.md516(strBody
				+ "SIGNATURE_SALT_PLACEHOLDER");

		// 4、组合表单格式请求参数
		Request<GetUserInfoRequest> request = new Request<GetUserInfoRequest>(
				signature, body);
		// 5、请求服务器
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// The whole signed request is serialized again and sent as the single form field
			// "msg".
			String strRequest = new Gson().toJson(request);
			DebugUtil.d("requestBody-->(1004)" + strRequest);
			params.put("msg", strRequest);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String strResponse = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1004)"
									+ strResponse);
							try {
								// 6、解析JSon格式响应数据
								Gson gson = new Gson();
								// This first parse reads only the result code, with the payload
								// left untyped. The payload is bound to GetUserInfoRespose only in
								// the second parse, and only for codes this branch handles.
								CommonRespons<Comment2Resp> respons1 = gson
										.fromJson(
												strResponse,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());
								// 7、判断返回码是否等于“000000”或已知的错误码
								if (respons1.getMSG().getCZJG()
										.matches("000000|100041|100042")) {
									CommonRespons<Comment2Resp<GetUserInfoRespose>> respons2 = gson
											.fromJson(
													strResponse,
													new TypeToken<CommonRespons<Comment2Resp<GetUserInfoRespose>>>() {
													}.getType());
									String svcd = respons2.getMSG().getCZJG();
									// Only "000000" stores the profile and posts message 0.
									// "100041" and "100042" show their own toasts instead.
									if (svcd.equals("000000")) {
										getUserInfoData = respons2.getMSG()
												.getCZFH();
										handler.sendEmptyMessage(0);
									}
									if (svcd.equals("100041")) {
										ToastUtil.showToast(mContext, "操作失败！");
										return;
									}
									if (svcd.equals("100042")) {
										ToastUtil.showToast(mContext,
												"获取用户信息失败 ！");
										return;
									}
								} else if (respons1.getMSG().getCZJG()
										.equals("000007")) {
									ToastUtil.showToast(mContext, respons1
											.getMSG().getCZMS());
									return;
								} else {
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (isNetworkAvailable()) {
									ToastUtil.showToast(mContext, "服务器请求失败");
								} else {
									ToastUtil.showToast(mContext, getResources()
											.getString(R.string.msg_err_httperr));
								}
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// HTTP failures show the same connectivity-based message as parse
							// failures.
							error.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取身份升级详情
	private void getIdentityUpgradeDetail() {
		// 2、请求参数转JSon类型
		IdentityUpgradeDetailRequest body = new IdentityUpgradeDetailRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1015");
		body.setJYMA("02");
		body.setCZMA("");
		// The detail request carries the upgrade ID exactly as it came from the Intent.
		body.setIdentityUpgardID(identityUpgardID);
		// 3、MD5加密生成签名
		Gson gson = new Gson();
		String strBody = gson.toJson(body);
		String signature = Key.md516(strBody
				+ "SIGNATURE_SALT_PLACEHOLDER");

		// 4、组合表单格式请求参数
		Request<IdentityUpgradeDetailRequest> request = new Request<IdentityUpgradeDetailRequest>(
				signature, body);
		// 5、请求服务器
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String strRequest = new Gson().toJson(request);
			DebugUtil.d("requestBody-->(1015)" + strRequest);
			params.put("msg", strRequest);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String strResponse = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1015)"
									+ strResponse);
							try {
								// 6、解析JSon格式响应数据
								Gson gson = new Gson();
								CommonRespons<Comment2Resp> respons1 = gson
										.fromJson(
												strResponse,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());
								// 7、判断返回码是否等于“000000”
								if (respons1.getMSG().getCZJG()
										.equals("000000")) {
									CommonRespons<Comment2Resp<IdentityUpgradeDetailRespose>> respons2 = gson
											.fromJson(
													strResponse,
													new TypeToken<CommonRespons<Comment2Resp<IdentityUpgradeDetailRespose>>>() {
													}.getType());
									// The typed parse checks the same code again before storing
									// the payload and posting message 2.
									if (respons2.getMSG().getCZJG()
											.equals("000000")) {
										iudResposeData = respons2.getMSG()
												.getCZFH();
										handler.sendEmptyMessage(2);
									}
								} else if (respons1.getMSG().getCZJG()
										.equals("000007")) {
									ToastUtil.showToast(mContext, respons1
											.getMSG().getCZMS());
									return;
								} else {
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (isNetworkAvailable()) {
									ToastUtil.showToast(mContext, "服务器请求失败");
								} else {
									ToastUtil.showToast(mContext, getResources()
											.getString(R.string.msg_err_httperr));
								}
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							error.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// A single click handler serves the back arrow, the submit button and the area label.
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;
		case R.id.apply_position_btn:
			// All four inputs are read before validation, so each check sees the values as they
			// were at the moment of the click.
			String apN = apply_position_name_et.getText().toString();
			String apI = apply_position_id_et.getText().toString();
			String apP = apply_position_phone_et.getText().toString();
			String deliveryAddress = apply_position_area_et.getText()
					.toString();

			// The checks run in order: name not empty, ID exactly 18 characters (length only),
			// phone accepted by judgePhoneNums, area label not empty, address not empty. The first
			// failure stops the submit.
			if (StringUtil.isEmpty(apN)) {
				ToastUtil.showToast(mContext, "请输入姓名！");
				return;
			} else if (apI.length() != 18) {
				ToastUtil.showToast(mContext, "请输入18位身份证号码！");
				return;
			} else {
				if (judgePhoneNums(apP)) {
					if (StringUtil.isEmpty(apply_position_area_tv.getText()
							.toString())) {
						ToastUtil.showToast(mContext, "请选择地区！");
						return;
					} else if (StringUtil.isEmpty(deliveryAddress)) {
						ToastUtil.showToast(mContext, "请输入详细地址！");
						return;
					} else {
						//如果没有改身份升级ID，则为提交申请，cZMA为01，否则cZMA为02
						if ("".equals(identityUpgardID)) {
							applyPosition("01", identityType, apN, apI, apP,
									deliveryAddress, identityUpgardID);
						} else {
							applyPosition("02", identityType, apN, apI, apP,
									deliveryAddress, identityUpgardID);
						}
					}
				} else {
					// When judgePhoneNums returns false, no toast is shown here.
					return;
				}
			}
			break;
		case R.id.apply_position_area_tv:
			Intent intent = new Intent(ApplyPositionActivity.this,
					SelectAddressActivity.class);
			// Request code 10001 is passed, but onActivityResult does not check it.
			startActivityForResult(intent, 10001);
			inActivity();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes on back, and the key event still goes on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 申请职位
	private void applyPosition(String cZMA, String identityType, String apN,
			String apI, String apP, String deliveryAddress,
			String identityUpgardID) {
		// 2、请求参数转JSon类型
		IdentityUpgradeRequest body = new IdentityUpgradeRequest();
		// The caller supplies cZMA: "01" for a new application and "02" for an edit.
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1016");
		body.setJYMA("02");
		body.setCZMA(cZMA);
		body.setIdentityType(identityType);

		// The nested YG object carries the form values plus the region codes as last set by a
		// prefill or the picker.
		YG yg = new YG();
		yg.setMemberName(apN);
		yg.setCardCode(apI);
		yg.setMemberPhone(apP);
		yg.setProvinceCode(provinceCode);
		yg.setCityCode(cityCode);
		yg.setAreaCode(areaCode);
		yg.setDeliveryAddress(deliveryAddress);
		body.setYg(yg);

		// The upgrade ID is attached only for "02" or "03". onClick passes only "01" or "02", so
		// new applications never send it.
		if ("02".equals(cZMA) || "03".equals(cZMA)) {
			body.setIdentityUpgardID(identityUpgardID);
		}

		// 3、MD5加密生成签名
		Gson gson = new Gson();
		String strBody = gson.toJson(body);
		String signature = Key.md516(strBody
				+ "SIGNATURE_SALT_PLACEHOLDER");

		// 4、组合表单格式请求参数
		Request<IdentityUpgradeRequest> request = new Request<IdentityUpgradeRequest>(
				signature, body);
		// 5、请求服务器
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String strRequest = new Gson().toJson(request);
			DebugUtil.d("requestBody-->(1016)" + strRequest);
			params.put("msg", strRequest);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							// Only the submit request shows a loading indicator. onFinish
							// dismisses it after both success and failure.
							showLoading("请求中...", true);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String strResponse = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1016)"
									+ strResponse);
							try {
								// 6、解析JSon格式响应数据
								Gson gson = new Gson();
								CommonRespons<Comment2Resp> respons1 = gson
										.fromJson(
												strResponse,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());
								// 7、判断返回码是否等于“000000”
								if (respons1.getMSG().getCZJG()
										.equals("000000")) {
									// Message 1 confirms success, returns RESULT_OK and closes the
									// screen.
									handler.sendEmptyMessage(1);
								} else {
									ToastUtil.showToast(mContext, respons1
											.getMSG().getCZMS());
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (isNetworkAvailable()) {
									ToastUtil.showToast(mContext, "服务器请求失败");
								} else {
									ToastUtil.showToast(mContext, getResources()
											.getString(R.string.msg_err_httperr));
								}
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							error.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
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

	/**
	 * The Handler is created at field initialization on the activity's thread without a Looper
	 * argument, so handleMessage runs on the UI thread. The HTTP callbacks reach the views only
	 * through these messages.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// Message 0 fills the form from the profile and adopts its region codes.
				apply_position_name_et.setText(getUserInfoData.getNickName());
				apply_position_id_et.setText(getUserInfoData.getCradCode());
				apply_position_phone_et.setText(getUserInfoData.getMemberPhone());
				// The area label is set only when the province name is not empty. For example,
				// province "P", city "C" and area "A" give "P-C-A", which lets the area check in
				// onClick pass.
				if (!"".equals(getUserInfoData.getProvinceName())) {
					apply_position_area_tv.setText(getUserInfoData
							.getProvinceName()
							+ "-"
							+ getUserInfoData.getCityName()
							+ "-"
							+ getUserInfoData.getAreaName());
				}
				apply_position_area_et.setText(getUserInfoData.getRecipientAddress());
				provinceCode = getUserInfoData.getProvinceCode();
				cityCode = getUserInfoData.getCityCode();
				areaCode = getUserInfoData.getAreaCode();
				break;
			case 1:
				ToastUtil.showToast(mContext, "申请成功！");
				Intent intent = new Intent();
				// The caller receives RESULT_OK with an empty Intent.
				setResult(RESULT_OK, intent);
				finish();
				outActivity();
				break;
			// Message 2 fills the form from the existing application. Unlike message 0, it sets
			// the area label unconditionally.
			case 2:
				apply_position_name_et.setText(iudResposeData.getMemberName());
				apply_position_id_et.setText(iudResposeData.getCardCode());
				apply_position_phone_et.setText(iudResposeData.getMemberPhone());
				apply_position_area_tv.setText(iudResposeData.getProvinceName()
						+ "-" + iudResposeData.getCityName() + "-"
						+ iudResposeData.getAreaName());
				apply_position_area_et.setText(iudResposeData.getDeliveryAddress());
				provinceCode = iudResposeData.getProvinceCode();
				cityCode = iudResposeData.getCityCode();
				areaCode = iudResposeData.getAreaCode();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without data returns here. Any RESULT_OK that carries data updates the
		// area, whatever the request code.
		if (data == null) {
			return;
		}
		if (resultCode == RESULT_OK) {
			String province = data.getStringExtra("province");
			String city = data.getStringExtra("city");
			String area = data.getStringExtra("area");
			// The codes replace any set by a prefill, so the application always sends the region
			// the user picked last.
			provinceCode = data.getStringExtra("provinceCode");
			cityCode = data.getStringExtra("cityCode");
			areaCode = data.getStringExtra("areaCode");
			LogUtil.d("areaCode", provinceCode + cityCode + areaCode);
			// The label joins the names with hyphens, and the non-empty check in onClick relies on
			// it being filled.
			apply_position_area_tv.setText(province + "-" + city + "-" + area);
		}
	}
}
