/*
 * Shows the user's messages as a paged pull-to-refresh list. Pulling down requests page 1, and
 * pulling up requests nowPage + 1. Both go through getMsgList, which posts a JSON request, parses
 * the reply in two passes, and then either replaces or extends messageArray. It then sends message
 * 1 to handler, which builds or refreshes the MsgAdapter and wires up item clicks. Tapping an item
 * stores that message's IDs in AppConfig, opens MsgDetailActivity and finishes this screen.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.MsgAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.MsgListRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.MsgInfo;
import com.fentevio.daoyan.entity.respose.MsgListRespose;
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
 * 我的消息
 *
 */
public class MessageActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private TextView tv_title;
	private ImageView iv_title_back;
	/**
	 * The paging values are strings because they go straight into MsgListRequest; getMsgList also
	 * compares against PAGE_START to tell a refresh from a load-more.
	 */
	private static final String PAGE_START = "1";
	private static final String PAGE_SIZE = "10";
	private ListView lv_class;
	private PullToRefreshListView message_ptrlv;
	/**
	 * The last page loaded successfully. It only changes on success, so a failed pull-up asks for
	 * the same page again next time.
	 */
	private int nowPage = 1;// 当前页
	private MsgAdapter msgAdapter;
	/**
	 * Starts empty and is replaced, not cleared, on a page-1 load, while an adapter keeps the list
	 * reference it was built with.
	 */
	private ArrayList<MsgInfo> messageArray= new ArrayList<>();
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 列表换新时才建适配器，加载更多只刷新，保持滚动位置
				if (msgAdapter == null) {
					// A rebuild is required after a refresh because getMsgList nulls msgAdapter
					// when it swaps in a new list object; the old adapter would still show the old
					// list.
					msgAdapter = new MsgAdapter(mContext, messageArray);
					lv_class.setAdapter(msgAdapter);
				}
				msgAdapter.notifyDataSetChanged();
				// The listener is reset on every update and reads messageArray at click time, so a
				// position maps to the current list.
				lv_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The selected message's IDs are passed to the detail screen through
						// AppConfig, not through Intent extras.
						AppConfig.setmessageID(messageArray.get(position).getMessageID(), mContext);
						AppConfig.setmessageMemberID(messageArray.get(position).getMessageMemberID(), mContext);
						openActivity(MsgDetailActivity.class);
						finish();
						inActivity();
					}
				});
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的消息");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		message_ptrlv = (PullToRefreshListView) findViewById(R.id.message_lv);
		message_ptrlv.setOnRefreshListener(this);
		lv_class = message_ptrlv.getRefreshableView();
		lv_class.setVerticalScrollBarEnabled(false);// 隐藏垂直滚动条
		// Nothing is fetched directly in onCreate; getMsgList only runs from the refresh
		// callbacks, so the first list depends on this programmatic pull-down.
		message_ptrlv.doPullRefreshing(true, 0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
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
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/****
	 * 获取消息列表
	 */
	private void getMsgList(final String pageIndex, String pagezise) {

		MsgListRequest msgListRequest = new MsgListRequest(pageIndex,pagezise);
		msgListRequest.setUserID(AppConfig.getUserId(mContext));
		// YWMA, JYMA and CZMA are fixed for this call; only the page fields and the user ID vary.
		msgListRequest.setYWMA("1023");
		msgListRequest.setJYMA("02");
		msgListRequest.setCZMA("");
		Gson gson = new Gson();
		String requestInfo = gson.toJson(msgListRequest);
		// The signing input is the exact JSON of the inner request plus a fixed suffix. The
		// request must therefore be fully populated before this line, since the Key.md516 result
		// is wrapped alongside it.
		String signText = requestInfo + "SIGN_SALT_PLACEHOLDER";
		Request<MsgListRequest> request = new Request<MsgListRequest>(
				Key.md516(signText), msgListRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1023)：" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
				new AsyncHttpResponseHandler() {
					// 开始执行前
					@Override
					public void onStart() {
						super.onStart();
					}

					// 返回数据
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String responseInfo = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果(1023)：" + responseInfo);
						try {
							Gson gson = new Gson();
							CommonRespons<Comment2Resp> response = gson
									.fromJson(
											responseInfo,
											new TypeToken<CommonRespons<Comment2Resp>>() {
											}.getType());
							// The first pass reads only the envelope with an untyped Comment2Resp
							// so that CZJG can be checked; the typed MsgListRespose payload is
							// parsed only when CZJG equals "000000".
							if (response.getMSG().getCZJG().equals("000000")) {
								CommonRespons<Comment2Resp<MsgListRespose>> response2 = gson
										.fromJson(
												responseInfo,
												new TypeToken<CommonRespons<Comment2Resp<MsgListRespose>>>() {
												}.getType());
								// For example, page "1" replaces the list and nulls the adapter so
								// the handler rebuilds it, while page "3" appends its items to the
								// existing list.
								if (PAGE_START.equals(pageIndex)) {
									messageArray = response2.getMSG().getCZFH().getMessageArray();
									msgAdapter = null;
								} else {
									messageArray.addAll(response2.getMSG().getCZFH().getMessageArray());
								}

								// The handler only reads messageArray and msgAdapter, so it does
								// not depend on the pull-load flag or nowPage updated below.
								handler.sendEmptyMessage(1);
								// A short page ends paging. With 7 items, 7 < 10 disables pull-up.
								// With exactly 10 items it stays enabled, and a later pull-up that
								// returns 0 items then disables it.
								if (response2.getMSG().getCZFH().getMessageArray()
										.size() < Integer.valueOf(PAGE_SIZE)) {
									// 剩下的少于10就不用显示可加载
									message_ptrlv.setPullLoadEnabled(false);
								} else {
									message_ptrlv.setPullLoadEnabled(true);
								}
								// For example, with nowPage 2 a pull-up requests "3" and this sets
								// nowPage to 3; a pull-down resets it to 1.
								nowPage = Integer.valueOf(pageIndex);

							} else {
								ToastUtil.showToast(mContext, response
										.getMSG().getCZMS());
							}

						} catch (Exception e) {
							// Parse failures and null fields in the reply land here. The toast
							// then depends only on isNetworkAvailable, not on the response
							// content.
							e.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil
										.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil
										.showToast(
												mContext,
												getResources()
														.getString(
																R.string.msg_err_httperr));
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// One handler serves both pull directions, so both indicators are reset;
						// onFinish runs after success or failure alike.
						message_ptrlv.onPullDownRefreshComplete();
						message_ptrlv.onPullUpRefreshComplete();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
						if (isNetworkAvailable()) {
							ToastUtil.showToast(mContext, "服务器请求失败");
						} else {
							ToastUtil
									.showToast(
											mContext,
											getResources()
													.getString(
															R.string.msg_err_httperr));
						}
					}

				});

	}

	/**
	 * 下拉
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getMsgList(PAGE_START, PAGE_SIZE);
	}

	/**
	 * 上拉
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next page is derived from the last successful page, not from the list size.
		getMsgList(String.valueOf(nowPage + 1), PAGE_SIZE);
	}

}
