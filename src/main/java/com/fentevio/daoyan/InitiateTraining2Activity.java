/*
 * Second step of starting a training. It takes the first step's training details from the intent
 * extras and reads course, fee, coin amount and notes from the form. On submit it loads a
 * serialized list of image paths from the "imagelist" preferences and uploads the images one at a
 * time with request 1011, passing the trainID returned by each upload into the next. It then sends
 * request 1010 with every field and that trainID. Both requests sign the body JSON and post the
 * signed wrapper as the form field msg. On success it calls finishAll and opens
 * MyInitiateTrainingActivity.
 */
package com.fentevio.daoyan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.InitiateTrainingRequest;
import com.fentevio.daoyan.entity.request.UploadTrainImageRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.UploadTrainImageRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 发起培训
 *
 */
public class InitiateTraining2Activity extends BaseActivity {

	private TextView tv_title;
	private ImageView iv_title_back;
	/**
	 * Form values are captured into fields on submit because the asynchronous upload chain reads
	 * them only later, when it finally reaches initiateTraining.
	 */
	private String enrollCourses;
	private String enrollAmount;
	private String enrollIntegral;
	private String registrationNotes;
	
	private EditText apply_course_et;
	private EditText apply_cost_et;
	private EditText need_coin_et;
	private EditText initiate_training2_et;
	private ToggleButton initiate_training2_id_tb;
	private Button initiate_training2_btn;
	/**
	 * 图片地址集合
	 */
	private ArrayList<String> images = new ArrayList<String>();
	/**
	 * Sent as rmCard in request 1010 and changed only by the toggle listener, so it stays "2" when
	 * the toggle is never touched.
	 */
	private String rmCard = "2";//1：选中,2：未选中
	/**
	 * Extra keys the launching activity has to use; onCreate reads every one of them as a String
	 * from the intent.
	 */
	public static String TRAIN_TITLE = "trainTitle";
	public static String TRAIN_ER = "trainer";
	public static String TRAIN_MSG = "trainMessage";
	public static String TRAIN_SPECIAL_MSG = "trainSpecialMessage";
	public static String TRAIN_BEGIN = "trainBegin";
	public static String TRAIN_END = "trainEnd";
	public static String TRAIN_METHOD = "trainMethod";
	public static String TRAIN_ADDRESS = "trainAddress";
	public static String CI_BEFORE_NAME = "ciBeforeName";
	public static String CI_BEDORE = "ciBefore";
	public static String CI_AFTER_NAME = "ciAfterName";
	public static String CI_AFTER = "ciAfter";
	public static String ENROLL_COUNT = "enrollCount";
	/**
	 * Training details from the first step, held unchanged until initiateTraining copies them into
	 * request 1010.
	 */
	private String trainTitle;
	private String trainer;
	private String trainMessage;
	private String trainSpecialMessage;
	private String trainBegin;
	private String trainEnd;
	private String trainMethod;
	private String trainAddress;
	private String ciBeforeName;
	private String ciBefore;
	private String ciAfterName;
	private String ciAfter;
	private String enrollCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_initiate_training2);
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with extras set; a single missing key only leaves its field null.
		Bundle bd = getIntent().getExtras();
		trainTitle = bd.getString(TRAIN_TITLE);
		trainer = bd.getString(TRAIN_ER);
		trainMessage = bd.getString(TRAIN_MSG);
		trainSpecialMessage = bd.getString(TRAIN_SPECIAL_MSG);
		trainBegin = bd.getString(TRAIN_BEGIN);
		trainEnd = bd.getString(TRAIN_END);
		trainMethod = bd.getString(TRAIN_METHOD);
		trainAddress = bd.getString(TRAIN_ADDRESS);
		ciBeforeName = bd.getString(CI_BEFORE_NAME);
		ciBefore = bd.getString(CI_BEDORE);
		ciAfterName = bd.getString(CI_AFTER_NAME);
		ciAfter = bd.getString(CI_AFTER);
		enrollCount = bd.getString(ENROLL_COUNT);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("发起培训");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// The back arrow does not leave the screen; onClick only shows a reminder toast for it.
		iv_title_back.setOnClickListener(this);
		
		apply_course_et = (EditText) findViewById(R.id.apply_course_et);
		apply_cost_et = (EditText) findViewById(R.id.apply_cost_et);
		need_coin_et = (EditText) findViewById(R.id.need_coin_et);
		initiate_training2_et = (EditText) findViewById(R.id.initiate_training2_et);
		
		initiate_training2_id_tb = (ToggleButton) findViewById(R.id.initiate_training2_id_tb);
		initiate_training2_id_tb.setOnCheckedChangeListener(listener);
		initiate_training2_btn = (Button) findViewById(R.id.initiate_training2_btn);
		initiate_training2_btn.setOnClickListener(this);
		
		
	}
	
	@Override
	public void onClick(View v) {
		// Both the back arrow and the submit button arrive here, because onCreate registers this
		// activity as their click listener.
		switch (v.getId()) {
		case R.id.iv_title_back:
			ToastUtil.showToast(mContext, "请填写完信息后提交");
			break;
		case R.id.initiate_training2_btn:
			enrollCourses = apply_course_et.getText().toString();
			enrollAmount = apply_cost_et.getText().toString();
			enrollIntegral = need_coin_et.getText().toString();
			registrationNotes = initiate_training2_et.getText().toString();
			
			// Fields are checked in the order course, fee, coin, notes; the first empty one gets
			// its own toast and nothing is sent.
			if(!StringUtil.isEmpty(enrollCourses)){
				if(StringUtil.isEmpty(enrollAmount)){
					ToastUtil.showToast(mContext, "报名费用不能为空！");
				}else{
					if(StringUtil.isEmpty(enrollIntegral)){
						ToastUtil.showToast(mContext, "须扣伯乐币不能为空！");
					}else{
						if(StringUtil.isEmpty(registrationNotes)){
							ToastUtil.showToast(mContext, "报名须知不能为空！");
						}else{
							// Image paths are read as a serialized string under key "Imagelist";
							// if it is missing or empty, images keeps whatever it already held.
							SharedPreferences mySharedPreferences1 = mContext.getSharedPreferences("imagelist",
									Activity.MODE_PRIVATE);
							String liststr= mySharedPreferences1.getString("Imagelist", "");
							if(liststr!=null && !liststr.equals("")){
								// A string that cannot be deserialized only prints its exception,
								// and submission still continues with the previous list.
								try {
									images = Utils.String2List(liststr);
									for (int i = 0; i < images.size(); i++) {
										DebugUtil.d("-->avaterPath：" + images.get(i));
									}
								} catch (StreamCorruptedException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
							}
							// Starts the upload chain at the first image with no trainID yet; when
							// there are no images, this call goes straight to request 1010 with an
							// empty trainID.
							uploadTrainImage(0, "");
						}
					}
				}
			}else{
				ToastUtil.showToast(mContext, "课程名称不能为空！");
			}
			
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	private ToggleButton.OnCheckedChangeListener listener = new ToggleButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.initiate_training2_id_tb:
				// Sets the state the button already has; CompoundButton only notifies its listener
				// when the state actually changes, so this does not loop.
				initiate_training2_id_tb.setChecked(isChecked);
				if(isChecked){
					rmCard = "1";
				}else{
					rmCard = "2";
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 逐张上传培训照片(1011)，首张返回的trainID随后续照片上传，全部上传后发起培训
	 */
	private void uploadTrainImage(final int index, final String trainID) {
		// Ends the recursion. With two images, (0,"") uploads image 0 and its trainID T leads to
		// (1,T); that uploads image 1 and leads to (2,T2), which stops here and sends request 1010
		// with T2.
		if (index >= images.size()) {
			initiateTraining(trainID, enrollCourses, enrollAmount, enrollIntegral, registrationNotes, rmCard);
			return;
		}
		UploadTrainImageRequest body = new UploadTrainImageRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1011");
		body.setJYMA("02");
		body.setCZMA("");
		body.setTrainID(trainID);
		body.setTrainImageKey("trainImage");
		body.setTrainImage(new File(images.get(index)));

		Gson gson2 = new Gson();
		String jsonString2 = gson2.toJson(body);
		// The signature is Key.md516 over the body JSON with a fixed suffix appended. The body is
		// serialized on its own so the signature covers only the body, not the wrapper.
		String signature = Key.md516(jsonString2 + "SIGN_SALT_PLACEHOLDER");
		Request<UploadTrainImageRequest> request = new Request<UploadTrainImageRequest>(signature, body);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		Gson gson = new Gson();
		String jsonString = gson.toJson(request);
		DebugUtil.d("requestBody-->(1011)" + jsonString);
		// The signed wrapper goes as form field msg, and the image goes as a multipart file under
		// the key "trainImage".
		params.put("msg", jsonString);
		try {
			params.put(body.getTrainImageKey(), body.getTrainImage());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The post is asynchronous, so this method returns at once and the chain continues only
		// from onSuccess.
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						showLoading("正在上传图片...", true);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果:(1011)" + result);
						try {
							Gson gson = new Gson();

							CommonRespons<Comment2Resp> response1 = gson.fromJson(
									result,
									new TypeToken<CommonRespons<Comment2Resp>>() {
									}.getType());
							// The first parse uses the raw Comment2Resp type just to read the
							// result code. The typed second parse happens only when the code is
							// 000000 and CZFH is needed.
							if (response1.getMSG().getCZJG().equals("000000")) {
								CommonRespons<Comment2Resp<UploadTrainImageRespose>> response2 = gson.fromJson(
										result,
										new TypeToken<CommonRespons<Comment2Resp<UploadTrainImageRespose>>>() {
										}.getType());
								// Recursing from inside the callback keeps the uploads strictly
								// sequential, and each response's trainID replaces the one passed
								// in.
								uploadTrainImage(index + 1, response2.getMSG().getCZFH().getTrainID());
							}else{
								// Any code other than 000000 stops the chain here, so request 1010
								// is not sent and the server's CZMS text is shown instead.
								ToastUtil.showToast(mContext, response1.getMSG().getCZMS());
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(
										mContext,
										getResources().getString(
												R.string.msg_err_httperr));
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
							ToastUtil.showToast(
									mContext,
									getResources().getString(
											R.string.msg_err_httperr));
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// onFinish runs after both success and failure, so the loading dialog is
						// always dismissed; the next upload's onStart shows it again.
						dismissLoading();
					}

				});
	}

	/**
	 * Builds request 1010 from the extras held in fields plus the values passed in, with userType
	 * fixed at "2" and rmName and rmPhone at "1". It signs and posts the request the same way as
	 * the image upload.
	 */
	private void initiateTraining(String trainID,String enrollCourses,String enrollAmount,String enrollIntegral,String registrationNotes,String rmCard) {
		InitiateTrainingRequest body = new InitiateTrainingRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1010");
		body.setJYMA("02");
		body.setCZMA("");
		body.setTrainID(trainID);
		body.setUserType("2");
		body.setTrainTitle(trainTitle);
		body.setTrainer(trainer);
		body.setTrainMessage(trainMessage);
		body.setTrainSpecialMessage(trainSpecialMessage);
		body.setTrainBegin(trainBegin);
		body.setTrainEnd(trainEnd);
		body.setTrainMethod(trainMethod);
		body.setTrainAddress(trainAddress);
		body.setCiBeforeName(ciBeforeName);
		body.setCiBefore(ciBefore);
		body.setCiAfterName(ciAfterName);
		body.setCiAfter(ciAfter);
		body.setEnrollCount(enrollCount);
		body.setEnrollCourses(enrollCourses);
		body.setEnrollAmount(enrollAmount);
		body.setEnrollIntegral(enrollIntegral);
		body.setRmName("1");
		body.setRmPhone("1");
		body.setRmCard(rmCard);
		body.setRegistrationNotes(registrationNotes);
		
		Gson gson2 = new Gson();
		String jsonString2 = gson2.toJson(body);
		String signature = Key.md516(jsonString2 + "SIGN_SALT_PLACEHOLDER");
		Request<InitiateTrainingRequest> request = new Request<InitiateTrainingRequest>(signature, body);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		Gson gson = new Gson();
		String jsonString = gson.toJson(request);
		DebugUtil.d("requestBody-->(1010)" + jsonString);
		params.put("msg", jsonString);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						showLoading("正在请求服务器...", true);
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果:(1010)" + result);
						try {
							Gson gson = new Gson();

							CommonRespons<Comment2Resp> response1 = gson.fromJson(
									result,
									new TypeToken<CommonRespons<Comment2Resp>>() {
									}.getType());
							// Only code 000000 counts as success. Any other code shows CZMS and
							// leaves the form filled, so a resubmit starts the whole image upload
							// chain again.
							if (response1.getMSG().getCZJG().equals("000000")) {
								ToastUtil.showToast(mContext, "发起培训成功!");
								finishAll();
								openActivity(MyInitiateTrainingActivity.class);
								inActivity();
							}else{
								ToastUtil.showToast(mContext, response1.getMSG().getCZMS());
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(
										mContext,
										getResources().getString(
												R.string.msg_err_httperr));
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
							ToastUtil.showToast(
									mContext,
									getResources().getString(
											R.string.msg_err_httperr));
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
