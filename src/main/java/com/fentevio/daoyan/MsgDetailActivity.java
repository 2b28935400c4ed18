/*
 * Shows one message in detail. onCreate binds the title bar and three detail views, then posts
 * interface 1024 with the message and member IDs read from AppConfig. The response handler parses
 * the reply twice: first with an untyped payload to read CZJG, then, only when CZJG is "000000",
 * with MsgInfo as CZFH. It stores that result in msgInfo and sends message 1 to the handler, which
 * fills the views on the main thread. Both back paths reopen MessageActivity before finishing, so
 * leaving this screen always lands on the message list.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.MsgDetailsRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.MsgInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.http.Header;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;
	private TextView msg_detail_title;
	private ImageView msg_detail_img;
	private TextView msg_detail_content;
	/**
	 * Assigned only by a successful 1024 reply, just before message 1 is sent. The handler
	 * dereferences it, so it must be set before that message is posted.
	 */
	private MsgInfo msgInfo;
	/**
	 * Shared singleton loader; onCreate initialises it with a default configuration before any
	 * reply can call displayImage.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				msg_detail_title.setText(msgInfo.getMessageTitle());
				msg_detail_content.setText(msgInfo.getMessageListContent());
				// The image value is appended directly to the server URL, so only a
				// server-relative path yields a usable address. A null or empty value skips
				// loading and leaves the image view as the layout set it.
				if (msgInfo.getMessageListIMG() != null && !msgInfo.getMessageListIMG().equals("")) {
					imageLoader.displayImage(AppConfig.getServerUrl(mContext) + msgInfo.getMessageListIMG(), msg_detail_img,
							ImageLoaderUtil.getCommonImageOptions());
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_detail);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("消息详情");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		msg_detail_title = (TextView) findViewById(R.id.msg_detail_title);
		msg_detail_img = (ImageView) findViewById(R.id.msg_detail_img);
		msg_detail_content = (TextView) findViewById(R.id.msg_detail_content);
		// The request starts only after every view is found, because the reply path writes into
		// them.
		getMsgDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			// Opening MessageActivity explicitly before finishing makes the list the next screen,
			// whatever screen opened this one.
			openActivity(MessageActivity.class);
			finish();
			outActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key takes the same route as the title-bar button, then the event still
		// goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(MessageActivity.class);
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 1024接口调用 获取消息详情
	 */
	private void getMsgDetail() {
		// The body carries the user ID, the message and member IDs stored in AppConfig, YWMA 1024,
		// JYMA 02 and an empty CZMA.
		MsgDetailsRequest body = new MsgDetailsRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1024");
		body.setJYMA("02");
		body.setCZMA("");
		body.setMessageID(AppConfig.getmessageID(mContext));
		body.setMessageMemberID(AppConfig.getmessageMemberID(mContext));
		Gson gson = new Gson();
		// The sign is Key.md516 of the body JSON with a fixed suffix appended. The envelope below
		// serialises the same unmodified body object, so its body text matches what was signed.
		String signText = gson.toJson(body) + "SIGN_SALT_PLACEHOLDER";
		Request<MsgDetailsRequest> request = new Request<MsgDetailsRequest>(Key.md516(signText), body);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1024)：" + requestBody);
		// The whole envelope is sent as one form field named msg to the shared interface endpoint.
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The dialog opened here is closed in onFinish, which runs after both success and
				// failure.
				showLoading("正在请求服务器...", true);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseInfo = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1024)：" + responseInfo);
				try {
					Gson gson = new Gson();
					// The first parse reads only the result code and CZMS. An error reply whose
					// CZFH does not fit MsgInfo can therefore still show its message.
					CommonRespons<Comment2Resp> response = gson.fromJson(responseInfo, new TypeToken<CommonRespons<Comment2Resp>>() {
					}.getType());
					if (response.getMSG().getCZJG().equals("000000")) {
						CommonRespons<Comment2Resp<MsgInfo>> response2 = gson.fromJson(responseInfo, new TypeToken<CommonRespons<Comment2Resp<MsgInfo>>>() {
						}.getType());
						msgInfo = response2.getMSG().getCZFH();
						handler.sendEmptyMessage(1);
					} else {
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
				dismissLoading();
			}
		});
	}
}
