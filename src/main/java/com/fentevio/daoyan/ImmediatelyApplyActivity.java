/*
 * Shows an enrollment form for one training course and submits it. On creation it binds the views
 * and requests the course details (1014) for the user and course IDs held in AppConfig. The
 * response is parsed twice with Gson, stored in tdResposeData and signalled to handler, which
 * fills the labels and may hide the ID-card row. The submit button then validates the fields and
 * posts the enrollment (1018), and success leads to SuccessActivity. The visibility of apply_id_ll
 * is the shared state that decides whether an ID card is required.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.AttendTrainingRequest;
import com.fentevio.daoyan.entity.request.TrainDetailRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.TrainDetailRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 立即报名页面
 *
 */
public class ImmediatelyApplyActivity extends BaseActivity {
	private ImageView iv_title_back;// 标题返回按钮
	private TextView tv_title;// 标题

	// 填写报名信息
	private TextView apply_course_tv;// 课程名称
	private TextView apply_cost_tv;// 费用
	private TextView need_coin_tv;// 需要的金币
	private LinearLayout apply_id_ll;// 报名时需要的身份证
	private EditText apply_name_et;// 报名人姓名
	private EditText apply_phone_et;// 手机号
	private EditText apply_id_et;// 身份证
	private TextView apply_need_know_tv;// 报名须知
	private Button immediately_apply_btn;// 立即提交报名
	/**
	 * Written by the 1014 success callback just before message 1 is sent; handler reads it, so it
	 * must be set before that message is handled.
	 */
	private TrainDetailRespose tdResposeData;// 课程详情响应数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_immediately_apply);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("立即报名");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		apply_course_tv = (TextView) findViewById(R.id.apply_course_tv);
		apply_cost_tv = (TextView) findViewById(R.id.apply_cost_tv);
		need_coin_tv = (TextView) findViewById(R.id.need_coin_tv);
		apply_id_ll = (LinearLayout) findViewById(R.id.apply_id_ll);
		apply_name_et = (EditText) findViewById(R.id.apply_name_et);
		apply_phone_et = (EditText) findViewById(R.id.apply_phone_et);
		apply_id_et = (EditText) findViewById(R.id.apply_id_et);
		apply_need_know_tv = (TextView) findViewById(R.id.apply_need_know_tv);
		immediately_apply_btn = (Button) findViewById(R.id.immediately_apply_btn);
		immediately_apply_btn.setOnClickListener(this);

		// Called last so that every view the response will touch is already bound.
		getTrainDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;

		case R.id.immediately_apply_btn:
			String memberName = apply_name_et.getText().toString();// 报名人姓名
			String memberPhone = apply_phone_et.getText().toString();// 手机号
			String cardCode = apply_id_et.getText().toString();// 身份证
			// Visibility is changed only by handler after the details arrive, so until then the
			// row stays visible and an ID card is required.
			if (apply_id_ll.getVisibility() == View.GONE) {// 没有身份证
				if (StringUtil.isEmpty(memberName)) {
					ToastUtil.showToast(mContext, "姓名不能为空！");
				} else {
					// Submission goes on only when judgePhoneNums returns true; the name is
					// checked first, so an empty name is reported before any phone problem.
					if (judgePhoneNums(memberPhone)) {
						// An empty string is sent as cardCode when the ID row is hidden, so the
						// field still exists in the request body.
						attendTraining(memberName, memberPhone, "");
					}
				}
			} else {// 有身份证
				if (StringUtil.isEmpty(memberName)) {
					ToastUtil.showToast(mContext, "姓名不能为空！");
				} else {
					if (judgePhoneNums(memberPhone)) {
						if (StringUtil.isEmpty(cardCode)) {
							ToastUtil.showToast(mContext, "身份证不能为空！");
						} else {
							attendTraining(memberName, memberPhone, cardCode);
						}
					}
				}
			}

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		// The back key still reaches the default handling after finish and outActivity have run.
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Message 1 is the only case acted on; it copies the stored course details into the form
	 * labels.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				apply_course_tv.setText(tdResposeData.getTrainTitle());// 课程名称
				apply_cost_tv.setText(tdResposeData.getEnrollAmount() + "元");// 费用
				need_coin_tv.setText(tdResposeData.getEnrollIntegral() + "个");// 需要的金币
				apply_need_know_tv.setText(tdResposeData.getRegistrationNotes());// 报名须知
				// 是否需要登记身份证, "2" 表示无需登记, 隐藏身份证输入
				if ("2".equals(tdResposeData.getRmCard())) {
					apply_id_ll.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}
	};

	// 获取课程详情数据(1014)
	private void getTrainDetail() {
		TrainDetailRequest body = new TrainDetailRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1014");
		body.setJYMA("02");
		body.setCZMA("");
		// The course ID comes from AppConfig, not from the intent, so it must be stored there
		// before this screen opens.
		body.setTrainID(AppConfig.getTrainID(mContext));
		Gson jsonBody = new Gson();
		String bodyString = jsonBody.toJson(body);
		// The signature covers the body JSON exactly as serialized here; Request then wraps sign
		// and body and is serialized again as the whole message.
		String sign = Key.md516(bodyString + "YOUR_SIGN_SALT");
		Request<TrainDetailRequest> request = new Request<TrainDetailRequest>(sign, body);

		// 向服务器发送请求
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		Gson mGson = new Gson();
		String postString = mGson.toJson(request);
		DebugUtil.d("requestBody-->(1014)：" + postString);
		// The whole signed envelope travels as a single form field named msg.
		params.put("msg", postString);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1014)：" + result);
				try {
					Gson gson = new Gson();
					// The first pass uses a raw Comment2Resp only to read the status fields CZJG
					// and CZMS, without fixing the payload type.
					CommonRespons<Comment2Resp> respons = gson.fromJson(result,
							new TypeToken<CommonRespons<Comment2Resp>>() {
							}.getType());

					// "000000" is the only CZJG value treated as success; any other value shows
					// CZMS as a toast. A missing MSG or CZJG throws and lands in the catch below.
					if (respons.getMSG().getCZJG().equals("000000")) {

						// 按课程详情类型重新解析完整响应
						CommonRespons<Comment2Resp<TrainDetailRespose>> commonRespons = gson.fromJson(result,
								new TypeToken<CommonRespons<Comment2Resp<TrainDetailRespose>>>() {
								}.getType());
						tdResposeData = commonRespons.getMSG().getCZFH();
						// The labels are filled through handler rather than inline in this
						// callback.
						handler.sendEmptyMessage(1);
					} else {
						ToastUtil.showToast(mContext, respons.getMSG().getCZMS());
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
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				// Same split as the catch above: if the network is available, the failure is
				// reported as a server failure.
				if (isNetworkAvailable()) {
					ToastUtil.showToast(mContext, "服务器请求失败");
				} else {
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});
	}

	// 报名(1018)
	private void attendTraining(String memberName, String memberPhone, String cardCode) {
		AttendTrainingRequest body = new AttendTrainingRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1018");
		body.setJYMA("02");
		body.setCZMA("");
		body.setTrainID(AppConfig.getTrainID(mContext));
		body.setMemberName(memberName);
		body.setMemberPhone(memberPhone);
		body.setCardCode(cardCode);
		Gson jsonBody = new Gson();
		String bodyString = jsonBody.toJson(body);
		String sign = Key.md516(bodyString + "YOUR_SIGN_SALT");
		Request<AttendTrainingRequest> request = new Request<AttendTrainingRequest>(sign, body);

		// 向服务器发送请求
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		Gson mGson = new Gson();
		String postString = mGson.toJson(request);
		DebugUtil.d("requestBody-->(1018)：" + postString);
		params.put("msg", postString);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1018)：" + result);
				try {
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> respons = gson.fromJson(result,
							new TypeToken<CommonRespons<Comment2Resp>>() {
							}.getType());

					// Same status check as the 1014 call, but no payload is read on success.
					if (respons.getMSG().getCZJG().equals("000000")) {
						ToastUtil.showToast(mContext, "恭喜您，报名成功!");
						// finishAll is called before SuccessActivity is opened, and outActivity
						// runs last.
						finishAll();
						openActivity(SuccessActivity.class);
						outActivity();
					} else {
						ToastUtil.showToast(mContext, respons.getMSG().getCZMS());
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
			public void onFinish() {
				super.onFinish();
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
		});
	}

}
