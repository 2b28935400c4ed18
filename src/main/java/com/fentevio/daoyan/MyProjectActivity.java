/*
 * Lists the user's projects in pages of 10, with six status tabs above a pull-to-refresh list. The
 * status field holds the selected tab's code and is sent as CZMA on interface 1009, together with
 * the user type from AppConfig. Choosing a tab recolours the tabs, swaps the empty-state image and
 * reloads page 1; pull-down also reloads page 1, and pull-up requests nowPage + 1. Replies replace
 * or append to projectArray, and message 1 rebinds or refreshes the adapter and shows the empty
 * view when nothing is listed. Unlike the profile screen, no loading dialog is shown.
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.MyProjectAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.MyProjectRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.MyProjectInfo;
import com.fentevio.daoyan.entity.respose.MyProjectRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.ky.view.PullToRefreshBase;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 我的项目
 */
public class MyProjectActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private TextView tv_title;
	private ImageView iv_title_back;
	/**
	 * Tab labels; selectTab gives exactly one of them the main colour.
	 */
	private TextView my_project_all, my_project_to_do, my_project_to_check, my_project_to_evalute, my_project_completed, my_project_un_passed;
	/**
	 * Empty-state container, visible only while projectArray has no items.
	 */
	private LinearLayout my_project_no;
	/**
	 * Its drawable is swapped per tab so the empty state matches the chosen status.
	 */
	private ImageView my_project_no_iv;
	private PullToRefreshListView my_project_lv;
	private ListView lv_class;
	private static final String PAGE_START = "1";
	private static final String PAGE_SIZE = "10";
	/**
	 * Updated only after a successful reply, so a failed pull-up retries the same page.
	 */
	private int nowPage = 1;// 当前页
	private String status = "";// 项目状态："" 全部，1 待工作，2 待审核，3 已通过，4 未通过，5 去评价
	/**
	 * Replaced whole by a page-1 reply, which also nulls the adapter so it is rebuilt over the new
	 * list.
	 */
	private ArrayList<MyProjectInfo> projectArray = new ArrayList<MyProjectInfo>();
	private MyProjectAdapter myProjectAdapter;

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 首次或第一页换了列表时才新建适配器，上拉加载只刷新，保持滚动位置
				if (myProjectAdapter == null) {
					myProjectAdapter = new MyProjectAdapter(mContext, projectArray, MyProjectActivity.this);
					lv_class.setAdapter(myProjectAdapter);
				}
				myProjectAdapter.notifyDataSetChanged();
				// 没有项目时显示空页面
				my_project_no.setVisibility(projectArray.size() == 0 ? View.VISIBLE : View.GONE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_project);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的项目");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		my_project_all = (TextView) findViewById(R.id.my_project_all);
		my_project_all.setOnClickListener(this);
		my_project_to_do = (TextView) findViewById(R.id.my_project_to_do);
		my_project_to_do.setOnClickListener(this);
		my_project_to_check = (TextView) findViewById(R.id.my_project_to_check);
		my_project_to_check.setOnClickListener(this);
		my_project_to_evalute = (TextView) findViewById(R.id.my_project_to_evalute);
		my_project_to_evalute.setOnClickListener(this);
		my_project_completed = (TextView) findViewById(R.id.my_project_completed);
		my_project_completed.setOnClickListener(this);
		my_project_un_passed = (TextView) findViewById(R.id.my_project_un_passed);
		my_project_un_passed.setOnClickListener(this);
		my_project_no = (LinearLayout) findViewById(R.id.my_project_no);
		my_project_no_iv = (ImageView) findViewById(R.id.my_project_no_iv);
		my_project_lv = (PullToRefreshListView) findViewById(R.id.my_project_lv);
		my_project_lv.setOnRefreshListener(this);
		lv_class = my_project_lv.getRefreshableView();
		lv_class.setVerticalScrollBarEnabled(false);// 隐藏垂直滚动条
		// The initial automatic pull loads page 1 with status still "", i.e. all projects.
		my_project_lv.doPullRefreshing(true, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;
		case R.id.my_project_all:
			// Each tab passes its status code and empty-state drawable; the completed tab sends 3,
			// the evaluate tab 5.
			selectTab(my_project_all, "", R.drawable.my_project_all_no);
			break;
		case R.id.my_project_to_do:
			selectTab(my_project_to_do, "1", R.drawable.my_project_to_do_no);
			break;
		case R.id.my_project_to_check:
			selectTab(my_project_to_check, "2", R.drawable.my_project_to_check_no);
			break;
		case R.id.my_project_completed:
			selectTab(my_project_completed, "3", R.drawable.my_project_passed_no);
			break;
		case R.id.my_project_un_passed:
			selectTab(my_project_un_passed, "4", R.drawable.my_project_un_passed_no);
			break;
		case R.id.my_project_to_evalute:
			selectTab(my_project_to_evalute, "5", R.drawable.my_project_to_evalute_no);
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
	 * 切换状态页签，重新加载第一页
	 */
	private void selectTab(TextView tab, String tabStatus, int noImage) {
		// Every tab is reset to the dark colour before the chosen one gets the main colour, so the
		// previous highlight never lingers.
		my_project_all.setTextColor(resources.getColor(R.color.text_black_dark));
		my_project_to_do.setTextColor(resources.getColor(R.color.text_black_dark));
		my_project_to_check.setTextColor(resources.getColor(R.color.text_black_dark));
		my_project_to_evalute.setTextColor(resources.getColor(R.color.text_black_dark));
		my_project_completed.setTextColor(resources.getColor(R.color.text_black_dark));
		my_project_un_passed.setTextColor(resources.getColor(R.color.text_black_dark));
		tab.setTextColor(resources.getColor(R.color.main_color));
		my_project_no_iv.setImageResource(noImage);
		// Must be set before getMyProject, which copies status into CZMA.
		status = tabStatus;
		// Called directly rather than through the pull view, so no refresh indicator is started;
		// onFinish still calls both completion methods.
		getMyProject(PAGE_START, PAGE_SIZE);
	}

	/**
	 * 打开项目详情（适配器中先保存项目ID）
	 */
	public void openProjectDetail() {
		// No extras are attached here.
		openActivity(ResearchDetailActivity.class);
		inActivity();
	}

	/**
	 * 1009接口调用 获取我的项目列表
	 */
	private void getMyProject(final String pageIndex, String pageSize) {
		// pageIndex is final because the callback compares it with PAGE_START and parses it into
		// nowPage after the reply.
		MyProjectRequest body = new MyProjectRequest(pageIndex, pageSize);
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1009");
		body.setJYMA("02");
		// The tab filter travels as CZMA; an empty string requests every status.
		body.setCZMA(status);
		// The user type from AppConfig is sent with every page request.
		body.setUserType(AppConfig.getPersonnelType(mContext));
		Gson gson = new Gson();
		// The sign is Key.md516 of the body JSON plus a fixed suffix; the unchanged body is
		// serialised again inside the envelope.
		String signText = gson.toJson(body) + "SIGN_SALT_PLACEHOLDER";
		Request<MyProjectRequest> request = new Request<MyProjectRequest>(Key.md516(signText), body);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1009)：" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseInfo = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1009)：" + responseInfo);
				try {
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> response = gson.fromJson(responseInfo, new TypeToken<CommonRespons<Comment2Resp>>() {
					}.getType());
					if (response.getMSG().getCZJG().equals("000000")) {
						CommonRespons<Comment2Resp<MyProjectRespose>> response2 = gson.fromJson(responseInfo, new TypeToken<CommonRespons<Comment2Resp<MyProjectRespose>>>() {
						}.getType());
						// Page 1 replaces the list and nulls the adapter; later pages are
						// appended. Example: the "to do" tab returns 10, a pull-up adds 3 from
						// page 2, and 13 rows show.
						if (PAGE_START.equals(pageIndex)) {
							projectArray = response2.getMSG().getCZFH().getPageList();
							myProjectAdapter = null;
						} else {
							projectArray.addAll(response2.getMSG().getCZFH().getPageList());
						}
						handler.sendEmptyMessage(1);
						// 剩下的少于10就不用显示可加载
						if (response2.getMSG().getCZFH().getPageList().size() < Integer.valueOf(PAGE_SIZE)) {
							my_project_lv.setPullLoadEnabled(false);
						} else {
							// A full page of 10 keeps pull-up on, so when the total is a multiple
							// of 10, the last pull returns an empty page and only then disables
							// it.
							my_project_lv.setPullLoadEnabled(true);
						}
						// Example: a successful reply for "2" sets nowPage to 2, so the next
						// pull-up asks for "3".
						nowPage = Integer.valueOf(pageIndex);
					} else {
						// A non-success code shows CZMS and leaves the list, the adapter and
						// nowPage untouched.
						ToastUtil.showToast(mContext, response.getMSG().getCZMS());
					}
				} catch (Exception e) {
					// Parse or null errors come here; the toast depends on current network
					// availability.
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
				// Both completion calls run after every request, whichever gesture or tab started
				// it.
				my_project_lv.onPullDownRefreshComplete();
				my_project_lv.onPullUpRefreshComplete();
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

	/**
	 * 下拉
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh keeps the current tab, since status is read when the request is built.
		getMyProject(PAGE_START, PAGE_SIZE);
	}

	/**
	 * 上拉
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Requests the page after the last one loaded under the current status, e.g. nowPage 1
		// asks for "2".
		getMyProject(String.valueOf(nowPage + 1), PAGE_SIZE);
	}
}
