/*
 * Runs the "我" (me) tab: the user's nickname and avatar, counts of their projects by status, menu
 * rows that open detail screens, and a bottom bar for switching tabs. Users who are not logged in
 * are sent to LoginActivity and this screen closes before any view is built. Otherwise onCreate
 * starts two independent requests, 1004 for user info and 1008 for project counts. Each success
 * callback stores its payload in a field and posts message 1 or 2, and the handler reads that
 * field to update its own views, so the two replies may arrive in either order. Menu rows open
 * their screen with inActivity. Tab buttons, and the mine_change row, open another activity and
 * finish this one. The back key goes to MainActivity.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.GetUserInfoRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.GetUserInfoRespose;
import com.fentevio.daoyan.entity.respose.ProjectCountRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.BaseReqBody;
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
 * 我
 */
public class MainMineActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;
	private CircularImage main_mine_head;
	private TextView main_mine_member_number;
	/**
	 * Menu rows; each is a click target handled in onClick.
	 */
	private RelativeLayout mine_project, mine_info, mine_purse, mine_message, mine_distribution, mine_change, mine_earn, mine_set_help;
	private TextView mine_project_right;
	/**
	 * The five project counters, filled only when message 2 arrives.
	 */
	private TextView mine_project_to_do_number, mine_project_to_check_number, mine_project_to_evalute_number,
			mine_project_completed_number, mine_project_un_passed_number;
	private ImageView main_mine_iv;
	private TextView main_mine;
	private LinearLayout bottom_ll_main, bottom_ll_make_money, bottom_ll_equipment_upgrades;

	/**
	 * Set on the network callback just before message 1 is posted. The handler reads it only after
	 * that, so it is not null when used.
	 */
	private GetUserInfoRespose getUserInfoData;// 用户信息
	/**
	 * Set just before message 2 is posted, under the same rule as getUserInfoData.
	 */
	private ProjectCountRespose projectCount;// 项目数量
	/**
	 * Shared ImageLoader instance. onCreate initialises it with a default configuration before the
	 * handler can call displayImage.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 未登录先去登录
		if (!AppConfig.isLogin(mContext)) {
			// The redirect happens before setContentView. The return ends onCreate, so no views
			// are looked up and no requests are sent.
			openActivity(LoginActivity.class);
			finish();
			return;
		}
		setContentView(R.layout.activity_main_mine);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// The title back arrow is hidden on this screen; the back key is handled in onKeyDown
		// instead.
		iv_title_back.setVisibility(View.GONE);

		main_mine_head = (CircularImage) findViewById(R.id.main_mine_head);
		main_mine_member_number = (TextView) findViewById(R.id.main_mine_member_number);

		mine_project = (RelativeLayout) findViewById(R.id.mine_project);
		mine_project.setOnClickListener(this);
		mine_project_right = (TextView) findViewById(R.id.mine_project_right);
		mine_project_right.setOnClickListener(this);
		mine_project_to_do_number = (TextView) findViewById(R.id.mine_project_to_do_number);
		mine_project_to_check_number = (TextView) findViewById(R.id.mine_project_to_check_number);
		mine_project_to_evalute_number = (TextView) findViewById(R.id.mine_project_to_evalute_number);
		mine_project_completed_number = (TextView) findViewById(R.id.mine_project_completed_number);
		mine_project_un_passed_number = (TextView) findViewById(R.id.mine_project_un_passed_number);
		mine_info = (RelativeLayout) findViewById(R.id.mine_info);
		mine_info.setOnClickListener(this);
		mine_purse = (RelativeLayout) findViewById(R.id.mine_purse);
		mine_purse.setOnClickListener(this);
		mine_message = (RelativeLayout) findViewById(R.id.mine_message);
		mine_message.setOnClickListener(this);
		mine_distribution = (RelativeLayout) findViewById(R.id.mine_distribution);
		mine_distribution.setOnClickListener(this);
		mine_change = (RelativeLayout) findViewById(R.id.mine_change);
		mine_change.setOnClickListener(this);
		mine_earn = (RelativeLayout) findViewById(R.id.mine_earn);
		mine_earn.setOnClickListener(this);
		mine_set_help = (RelativeLayout) findViewById(R.id.mine_set_help);
		mine_set_help.setOnClickListener(this);

		bottom_ll_main = (LinearLayout) findViewById(R.id.bottom_ll_main);
		bottom_ll_main.setOnClickListener(this);
		bottom_ll_make_money = (LinearLayout) findViewById(R.id.bottom_ll_make_money);
		bottom_ll_make_money.setOnClickListener(this);
		bottom_ll_equipment_upgrades = (LinearLayout) findViewById(R.id.bottom_ll_equipment_upgrades);
		bottom_ll_equipment_upgrades.setOnClickListener(this);
		//底部默认我
		main_mine_iv = (ImageView) findViewById(R.id.main_mine_iv);
		// Marks "我" as the active tab with its icon and the main colour.
		main_mine_iv.setImageResource(R.drawable.main_mine);
		main_mine = (TextView) findViewById(R.id.main_mine);
		main_mine.setTextColor(resources.getColor(R.color.main_color));

		// Both requests are sent at once without waiting for each other, since each updates
		// separate views.
		getUserInfo();
		getProjectCount();
	}

	@Override
	public void onClick(View v) {
		// A Bundle is built for every click, but only the mine_change case puts anything in it.
		Bundle bd = new Bundle();
		switch (v.getId()) {
		// The row and its right-side text both open MyProjectActivity.
		case R.id.mine_project:
		case R.id.mine_project_right:
			openActivity(MyProjectActivity.class);
			inActivity();
			break;
		case R.id.mine_info:
			openActivity(MyInfoActivity.class);
			inActivity();
			break;
		case R.id.mine_purse:
			openActivity(PurseActivity.class);
			inActivity();
			break;
		case R.id.mine_message:
			openActivity(MessageActivity.class);
			inActivity();
			break;
		case R.id.mine_distribution:
			openActivity(ShareActivity.class);
			inActivity();
			break;
		case R.id.mine_change:// 赚钱-换身份
			// Passes INDEX 3 to MakeMoneyActivity. Like the bottom tabs, this finishes the current
			// screen instead of calling inActivity.
			bd.putInt(MakeMoneyActivity.INDEX, 3);
			openActivity(MakeMoneyActivity.class, bd);
			finish();
			break;
		case R.id.mine_earn:
			openActivity(EarnMoneyActivity.class);
			inActivity();
			break;
		case R.id.mine_set_help:
			openActivity(SetAndHelpActivity.class);
			inActivity();
			break;
		// Bottom tabs open the chosen tab's activity and finish this one, so tab screens replace
		// each other instead of stacking.
		case R.id.bottom_ll_main:
			openActivity(MainActivity.class);
			finish();
			break;
		case R.id.bottom_ll_make_money:
			openActivity(MakeMoneyActivity.class);
			finish();
			break;
		case R.id.bottom_ll_equipment_upgrades:
			openActivity(EquipmentUpgradesActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens MainActivity before finishing, so it leads to the main tab.
			// super.onKeyDown still receives the event.
			openActivity(MainActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// Message 1 shows user info and message 2 shows project counts. Each reads the field its
		// request stored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				main_mine_member_number.setText(getUserInfoData.getNickName());// 昵称
				// 头像
				if (getUserInfoData.getMemberHead() != null && !"".equals(getUserInfoData.getMemberHead())) {
					// An avatar value starting with "http" is used as-is; any other value is
					// appended to the server URL. Example: "/upload/a.jpg" becomes getServerUrl +
					// "/upload/a.jpg". A null or empty value leaves the view's current image.
					if (getUserInfoData.getMemberHead().startsWith("http")) {
						imageLoader.displayImage(getUserInfoData.getMemberHead(), main_mine_head,
								ImageLoaderUtil.getCommonImageOptions());
					} else {
						imageLoader.displayImage(AppConfig.getServerUrl(mContext) + getUserInfoData.getMemberHead(), main_mine_head,
								ImageLoaderUtil.getCommonImageOptions());
					}
				}
				break;
			case 2:
				// Maps the server counts to the to-do, pending-review, to-evaluate, completed and
				// not-passed labels.
				mine_project_to_do_number.setText(projectCount.getStayWorkNumber());// 待工作
				mine_project_to_check_number.setText(projectCount.getPendingAuditNumber());// 待审核
				mine_project_to_evalute_number.setText(projectCount.getEvaluatedNumber());// 去评价
				mine_project_completed_number.setText(projectCount.getCompletedNumber());// 已完成
				mine_project_un_passed_number.setText(projectCount.getNotThroughNumber());// 未通过
				break;
			default:
				break;
			}
		};
	};

	// 获取个人信息（1004）
	private void getUserInfo() {
		// Business code 1004 with trade code "02", an empty operation code, and fixed appType,
		// status and remake values.
		GetUserInfoRequest body = new GetUserInfoRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1004");
		body.setJYMA("02");
		body.setCZMA("");
		body.setAppType("02");
		body.setStatus("0");
		body.setRemake("");

		Gson gson = new Gson();
		// The signature covers the JSON of the fully filled body, so every field must be set
		// before this line.
		String sign = Key.md516(gson.toJson(body) + "SIGN_SALT_PLACEHOLDER");
		Request<GetUserInfoRequest> request = new Request<GetUserInfoRequest>(sign, body);
		// This try covers only building and sending the request; errors in the response are
		// handled inside the callbacks.
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String jsonString = gson.toJson(request);
			DebugUtil.d("requestBody-->(1004)" + jsonString);
			params.put("msg", jsonString);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1004)" + result);
							try {
								Gson gson = new Gson();
								// The first parse reads only the result code CZJG and message
								// CZMS. The typed user-info payload is parsed again only when the
								// code is "000000".
								CommonRespons<Comment2Resp> baseResponse = gson.fromJson(result,
										new TypeToken<CommonRespons<Comment2Resp>>() {
										}.getType());
								if (baseResponse.getMSG().getCZJG().equals("000000")) {
									CommonRespons<Comment2Resp<GetUserInfoRespose>> response = gson.fromJson(result,
											new TypeToken<CommonRespons<Comment2Resp<GetUserInfoRespose>>>() {
											}.getType());
									// Stored before the message is sent, so the handler sees the
									// new value.
									getUserInfoData = response.getMSG().getCZFH();
									handler.sendEmptyMessage(1);
								} else {
									// A non-success code shows the server's CZMS message, and the
									// views keep their layout defaults.
									ToastUtil.showToast(mContext, baseResponse.getMSG().getCZMS());
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Parse errors and missing fields land here. The toast text
								// depends on whether a network connection exists.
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
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取项目数量（1008）
	private void getProjectCount() {
		// A plain BaseReqBody is enough for 1008; only the user ID and the codes are sent.
		BaseReqBody body = new BaseReqBody();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1008");
		body.setJYMA("02");
		body.setCZMA("");

		Gson gson = new Gson();
		// The signature is built the same way as for 1004, over this body's JSON plus the same
		// suffix.
		String sign = Key.md516(gson.toJson(body) + "SIGN_SALT_PLACEHOLDER");
		Request<BaseReqBody> request = new Request<BaseReqBody>(sign, body);
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String jsonString = gson.toJson(request);
			DebugUtil.d("requestBody-->(1008)" + jsonString);
			params.put("msg", jsonString);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1008)" + result);
							try {
								Gson gson = new Gson();
								CommonRespons<Comment2Resp> baseResponse = gson.fromJson(result,
										new TypeToken<CommonRespons<Comment2Resp>>() {
										}.getType());
								// Follows the same two-pass parse as getUserInfo. Only a "000000"
								// result stores counts and posts message 2.
								if (baseResponse.getMSG().getCZJG().equals("000000")) {
									CommonRespons<Comment2Resp<ProjectCountRespose>> response = gson.fromJson(result,
											new TypeToken<CommonRespons<Comment2Resp<ProjectCountRespose>>>() {
											}.getType());
									// Stored before message 2 is posted, so the handler never
									// reads an older value for this reply.
									projectCount = response.getMSG().getCZFH();
									handler.sendEmptyMessage(2);
								} else {
									ToastUtil.showToast(mContext, baseResponse.getMSG().getCZMS());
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
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
