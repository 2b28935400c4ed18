/*
 * Collects a merchant application and submits it as request 1016, with the business-licence photo
 * attached as a multipart file. The application holds company name, legal person, phone, region,
 * street address, an optional invitation code and the photo. The starting intent supplies an
 * identity-upgrade ID and an int. A non-empty ID first loads the earlier submission with request
 * 1015 to prefill the form, and it also makes the submit a resubmission. An int of 1 hides the
 * submit button. Region codes and the photo path arrive through onActivityResult, and network
 * replies reach the UI through the handler.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.IdentityUpgradeDetailRequest;
import com.fentevio.daoyan.entity.request.IdentityUpgradeRequest;
import com.fentevio.daoyan.entity.request.SJ;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.IdentityUpgradeDetailRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

/**
 * 成为商家页面
 */
public class BecomeBusinessActivity extends BaseActivity {

	private ImageView iv_title_back;

	private TextView tv_title;

	private EditText become_business_company_name_et,
			become_business_legal_person_et, become_business_phone_et,
			become_business_area_et, become_business_invitation_code_et;

	private TextView become_business_area_tv;

	private TextView become_business_upload_photo;

	private ImageView become_business_photo_iv;

	private Button become_business_btn;

	/**
	 * Region codes sent inside SJ. They are filled either from SelectAddressActivity's result or
	 * from the 1015 prefill, and they stay null until one of those happens.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;

	// 营业执照图片路径
	private String photoPath;

	/**
	 * An empty string means a first application. Any other value identifies an earlier one, which
	 * is then loaded for prefill and resubmitted with CZMA "02".
	 */
	private String identityUpgardID;

	/**
	 * Written on the HTTP callback before the handler is signalled with what = 2, which is the
	 * only place that reads it.
	 */
	private IdentityUpgradeDetailRespose iudResposeData;

	/**
	 * Request codes that let onActivityResult tell the address picker apart from the gallery
	 * picker.
	 */
	private static final int REQUEST_SELECT_ADDRESS = 10001;
	private static final int REQUEST_PICK_PHOTO = 10002;

	/**
	 * Extra keys the starting activity must provide; onCreate reads both from the intent's extras.
	 */
	public static String IDENTITY_UPGARD_ID = "identity_Upgard_ID";
	public static String IDENTITY_INT = "identity_int";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_become_business);
		// The extras bundle is dereferenced without a check, so the caller must always pass it.
		Bundle bd = getIntent().getExtras();
		identityUpgardID = bd.getString(IDENTITY_UPGARD_ID);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_title.setText("成为商家");

		iv_title_back = (ImageView) this.findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		become_business_company_name_et = (EditText) this
				.findViewById(R.id.become_business_company_name_et);
		become_business_legal_person_et = (EditText) this
				.findViewById(R.id.become_business_legal_person_et);
		become_business_phone_et = (EditText) this
				.findViewById(R.id.become_business_phone_et);

		become_business_area_tv = (TextView) this
				.findViewById(R.id.become_business_area_tv);
		become_business_area_tv.setOnClickListener(this);

		become_business_area_et = (EditText) this
				.findViewById(R.id.become_business_area_et);
		become_business_invitation_code_et = (EditText) this
				.findViewById(R.id.become_business_invitation_code_et);

		become_business_upload_photo = (TextView) this
				.findViewById(R.id.become_business_upload_photo);
		become_business_upload_photo.setOnClickListener(this);
		become_business_photo_iv = (ImageView) this
				.findViewById(R.id.become_business_photo_iv);

		become_business_btn = (Button) this
				.findViewById(R.id.become_business_btn);
		become_business_btn.setOnClickListener(this);

		// 0 shows the submit button and 1 hides it. Any other value leaves the visibility declared
		// in the layout.
		switch (bd.getInt(IDENTITY_INT)) {
		case 0:
			become_business_btn.setVisibility(View.VISIBLE);
			break;
		case 1:
			become_business_btn.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// An empty ID means nothing was submitted earlier, so there is nothing to load.
		if (!"".equals(identityUpgardID)) {
			// 根据身份升级ID获取已提交的信息
			getIdentityUpgradeDetail();
		}
	}

	// 获取身份升级详情
	private void getIdentityUpgradeDetail() {
		// Builds request 1015 keyed by identityUpgardID, signs the body JSON with Key.md516 and
		// posts the wrapped Request as "msg". Unlike the submit, this call shows no loading
		// dialog.
		IdentityUpgradeDetailRequest body = new IdentityUpgradeDetailRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1015");
		body.setJYMA("02");
		body.setCZMA("");
		body.setIdentityUpgardID(identityUpgardID);
		Gson gson = new Gson();
		String strBody = gson.toJson(body);
		String signature = Key.md516(strBody
				+ "SIGNATURE_SALT_PLACEHOLDER");

		Request<IdentityUpgradeDetailRequest> request = new Request<IdentityUpgradeDetailRequest>(
				signature, body);
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String strRequest = new Gson().toJson(request);
			DebugUtil.d("requestBody-->(1015)" + strRequest);
			params.put("msg", strRequest);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String strResponse = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1015)"
									+ strResponse);
							try {
								Gson gson = new Gson();
								CommonRespons<Comment2Resp<IdentityUpgradeDetailRespose>> respons = gson
										.fromJson(
												strResponse,
												new TypeToken<CommonRespons<Comment2Resp<IdentityUpgradeDetailRespose>>>() {
												}.getType());
								// The payload is stored before the message is sent because the
								// what = 2 branch reads iudResposeData directly.
								if (respons.getMSG().getCZJG().equals("000000")) {
									iudResposeData = respons.getMSG().getCZFH();
									handler.sendEmptyMessage(2);
								} else {
									ToastUtil.showToast(mContext, respons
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
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;
		case R.id.become_business_btn:
			// Validation runs top to bottom and stops at the first problem with a single toast.
			// The order is company name, legal person, phone through judgePhoneNums, region label,
			// street address and photo. If judgePhoneNums returns false, this method shows nothing
			// more.
			String companyName = become_business_company_name_et.getText()
					.toString();
			String legalPerson = become_business_legal_person_et.getText()
					.toString();
			String phone = become_business_phone_et.getText().toString();
			String deliveryAddress = become_business_area_et.getText()
					.toString();

			if (StringUtil.isEmpty(companyName)) {
				ToastUtil.showToast(mContext, "请输入公司名称！");
			} else if (StringUtil.isEmpty(legalPerson)) {
				ToastUtil.showToast(mContext, "请输入法人姓名！");
			} else if (judgePhoneNums(phone)) {
				// The region check looks at the displayed label, which both the address picker and
				// the prefill set.
				if (StringUtil.isEmpty(become_business_area_tv.getText()
						.toString())) {
					ToastUtil.showToast(mContext, "请选择地区！");
				} else if (StringUtil.isEmpty(deliveryAddress)) {
					ToastUtil.showToast(mContext, "请输入详细地址！");
				} else if (photoPath == null) {
					ToastUtil.showToast(mContext, "请上传营业执照！");
				} else {
					// 没有身份升级ID为提交申请，cZMA为01，否则为重新申请02
					becomeBusiness("".equals(identityUpgardID) ? "01" : "02",
							companyName, legalPerson, phone, deliveryAddress);
				}
			}
			break;
		case R.id.become_business_area_tv:
			Intent intent = new Intent(BecomeBusinessActivity.this,
					SelectAddressActivity.class);
			// The chosen region comes back in onActivityResult under REQUEST_SELECT_ADDRESS.
			startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
			inActivity();
			break;
		case R.id.become_business_upload_photo:
			// Opens the gallery over external images; the picked Uri returns under
			// REQUEST_PICK_PHOTO.
			Intent pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, REQUEST_PICK_PHOTO);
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

	// 申请成为商家(1016)，营业执照作为表单文件上传
	private void becomeBusiness(String cZMA, String companyName,
			String legalPerson, String phone, String deliveryAddress) {
		IdentityUpgradeRequest body = new IdentityUpgradeRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1016");
		body.setJYMA("02");
		body.setCZMA(cZMA);
		// Every application from this screen sends the same fixed identity type, "6".
		body.setIdentityType("6");
		body.setInvitationCode(become_business_invitation_code_et.getText()
				.toString());
		// This key string is also used below as the multipart field name for the licence file.
		body.setBusinessImageKey("businessLicence");
		// The File is built from photoPath, which the validation in onClick guarantees is non-null
		// on this path.
		body.setBusinessLicence(new File(photoPath));

		SJ sj = new SJ();
		sj.setCompanyName(companyName);
		sj.setLegalPerson(legalPerson);
		sj.setMemberPhone(phone);
		sj.setProvinceCode(provinceCode);
		sj.setCityCode(cityCode);
		sj.setAreaCode(areaCode);
		sj.setDeliveryAddress(deliveryAddress);
		body.setSj(sj);

		// Only resubmissions carry the existing upgrade ID; first applications leave it unset.
		if ("02".equals(cZMA)) {
			body.setIdentityUpgardID(identityUpgardID);
		}

		Gson gson = new Gson();
		String strBody = gson.toJson(body);
		// The signature is taken over the body JSON before wrapping, following the same scheme as
		// the 1015 call.
		String signature = Key.md516(strBody
				+ "SIGNATURE_SALT_PLACEHOLDER");

		Request<IdentityUpgradeRequest> request = new Request<IdentityUpgradeRequest>(
				signature, body);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String strRequest = new Gson().toJson(request);
		DebugUtil.d("requestBody-->(1016)" + strRequest);
		params.put("msg", strRequest);
		// If the file cannot be opened, the exception is only printed and the form is posted
		// without the file part.
		try {
			params.put(body.getBusinessImageKey(), body.getBusinessLicence());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						showLoading("请求中...", true);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String strResponse = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果：(1016)"
								+ strResponse);
						try {
							Gson gson = new Gson();
							CommonRespons<Comment2Resp> respons = gson
									.fromJson(
											strResponse,
											new TypeToken<CommonRespons<Comment2Resp>>() {
											}.getType());
							// Success goes through the handler as what = 1; any other CZJG shows
							// the server's CZMS text.
							if (respons.getMSG().getCZJG().equals("000000")) {
								handler.sendEmptyMessage(1);
							} else {
								ToastUtil.showToast(mContext, respons.getMSG()
										.getCZMS());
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
						dismissLoading();
					}
				});
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Returns RESULT_OK with an empty intent to the starting activity and closes this
			// screen.
			case 1:
				ToastUtil.showToast(mContext, "申请成功！");
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
				outActivity();
				break;
			// Prefill joins the three names with "-", so province A, city B and area C show as
			// "A-B-C", the same format the picker result uses. The codes are copied too, so a
			// resubmission keeps the stored region unless another one is picked.
			case 2:
				become_business_company_name_et.setText(iudResposeData
						.getCompanyName());
				become_business_legal_person_et.setText(iudResposeData
						.getLegalPerson());
				become_business_phone_et.setText(iudResposeData
						.getMemberPhone());
				become_business_area_tv.setText(iudResposeData
						.getProvinceName()
						+ "-"
						+ iudResposeData.getCityName()
						+ "-"
						+ iudResposeData.getAreaName());
				become_business_area_et.setText(iudResposeData
						.getDeliveryAddress());
				provinceCode = iudResposeData.getProvinceCode();
				cityCode = iudResposeData.getCityCode();
				areaCode = iudResposeData.getAreaCode();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data leaves every field as it was.
		if (data == null || resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_SELECT_ADDRESS) {
			// SelectAddressActivity returns three codes and three display names; the names are
			// joined with "-" as in the prefill.
			provinceCode = data.getStringExtra("provinceCode");
			cityCode = data.getStringExtra("cityCode");
			areaCode = data.getStringExtra("areaCode");
			become_business_area_tv.setText(data.getStringExtra("province")
					+ "-" + data.getStringExtra("city") + "-"
					+ data.getStringExtra("area"));
		} else if (requestCode == REQUEST_PICK_PHOTO) {
			// 相册返回的图片转为文件路径
			Uri uri = data.getData();
			// The Uri path is only a fallback. When the MediaStore query returns a row, its DATA
			// column replaces the fallback with the file-system path.
			photoPath = uri.getPath();
			Cursor cursor = getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					photoPath = cursor.getString(0);
				}
				cursor.close();
			}
			// The preview decodes the image straight from the resolved path.
			become_business_photo_iv.setImageBitmap(BitmapFactory
					.decodeFile(photoPath));
		}
	}
}
