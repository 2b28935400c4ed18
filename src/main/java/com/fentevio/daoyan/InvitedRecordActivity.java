/*
 * Shows a paged list of the members registered with the user's invitation code, fetched from the
 * server with business code 1007 into a pull-to-refresh list. onCreate calls doPullRefreshing so
 * the screen opens in a refreshing state; the pull-down listener loads page 1, and the pull-up
 * listener asks for nowPage + 1. getInvitedRecord signs and posts a paged request. On success it
 * either replaces recordInfos (page 1) or appends to it, then posts message 1 so the handler
 * creates or refreshes the adapter. nowPage advances only after a page loads successfully, and
 * pull-up loading is switched off when a page returns fewer than PAGE_SIZE rows.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.InvitedRecordAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.InvitedRecordInfo;
import com.fentevio.daoyan.entity.respose.InvitedRecordRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.PageReqBody;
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
 * 邀请记录：用我的邀请码注册的会员
 */
public class InvitedRecordActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private TextView tv_title;
	private ImageView iv_title_back;
	private PullToRefreshListView invited_record_ptrlv;
	private ListView lv_class;
	private InvitedRecordAdapter irAdapter;

	// 当前的页号，默认为第1页
	private int nowPage = 1;

	/**
	 * Kept as strings because PageReqBody is built from strings. Comparing pageIndex with
	 * PAGE_START is how a reload is told apart from a load-more.
	 */
	private final static String PAGE_START = "1";
	/**
	 * Also parsed with Integer.valueOf to decide whether another page can follow.
	 */
	private final static String PAGE_SIZE = "10";

	/**
	 * On a page-1 reload this list is replaced, not cleared, which is why irAdapter is reset to
	 * null at the same moment.
	 */
	private ArrayList<InvitedRecordInfo> recordInfos = new ArrayList<InvitedRecordInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invited_record);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("邀请记录");

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		invited_record_ptrlv = (PullToRefreshListView) findViewById(R.id.invited_record_lv);
		invited_record_ptrlv.setOnRefreshListener(this);
		lv_class = invited_record_ptrlv.getRefreshableView();
		lv_class.setVerticalScrollBarEnabled(false);
		invited_record_ptrlv.doPullRefreshing(true, 0);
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

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 首次或第一页换了列表时才新建适配器，上拉加载只刷新，保持滚动位置
				if (irAdapter == null) {
					// A new adapter is needed after a reload because recordInfos now points to a
					// fresh list that the old adapter does not hold.
					irAdapter = new InvitedRecordAdapter(mContext, recordInfos);
					lv_class.setAdapter(irAdapter);
				}
				irAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	// 获取邀请记录(1007)
	private void getInvitedRecord(final String pageIndex, String pageSize) {
		PageReqBody body = new PageReqBody(pageIndex, pageSize);
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1007");
		body.setJYMA("02");
		body.setCZMA("");

		Gson gson = new Gson();
		String bodyJson = gson.toJson(body);
		// The signature is an md516 digest of the body JSON plus a fixed suffix. It is computed
		// before wrapping, and the body and signature are sent together in the "msg" form field.
		String sign = Key.md516(bodyJson + "YOUR_SIGN_KEY");
		Request<PageReqBody> request = new Request<PageReqBody>(sign, body);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String jsonString = gson.toJson(request);
		DebugUtil.d("requestBody-->(1007)" + jsonString);
		params.put("msg", jsonString);

		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果(1007)：" + result);
						try {
							Gson gson = new Gson();
							// The response is parsed twice: first with a raw Comment2Resp to read
							// the result code CZJG and message CZMS, then, only on "000000", with
							// the typed payload whose CZFH holds the page list.
							CommonRespons<Comment2Resp> baseResponse = gson
									.fromJson(
											result,
											new TypeToken<CommonRespons<Comment2Resp>>() {
											}.getType());
							if (baseResponse.getMSG().getCZJG().equals("000000")) {
								CommonRespons<Comment2Resp<InvitedRecordRespose>> recordRespose = gson
										.fromJson(
												result,
												new TypeToken<CommonRespons<Comment2Resp<InvitedRecordRespose>>>() {
												}.getType());
								ArrayList<InvitedRecordInfo> pageList = recordRespose
										.getMSG().getCZFH().getPageList();
								// Example: page "1" returns 10 rows, so recordInfos becomes that
								// list. Page "2" then returns 4 rows, which are appended for 14 in
								// total, and pull-up is disabled because 4 < 10.
								if (PAGE_START.equals(pageIndex)) {
									recordInfos = pageList;
									irAdapter = null;
								} else {
									recordInfos.addAll(pageList);
								}
								handler.sendEmptyMessage(1);
								// 不足一页时禁用上拉加载
								invited_record_ptrlv.setPullLoadEnabled(pageList
										.size() >= Integer.valueOf(PAGE_SIZE));
								// nowPage takes the page number that actually loaded. A failed
								// load-more leaves it unchanged, so the next pull-up asks for the
								// same page again.
								nowPage = Integer.valueOf(pageIndex);
							} else {
								ToastUtil.showToast(mContext, baseResponse.getMSG()
										.getCZMS());
							}
						} catch (Exception e) {
							// Parse errors and missing response fields land here. The toast text
							// depends on whether the device has a network connection.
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
						// onFinish runs after both success and failure, and ends both the
						// pull-down and pull-up indicators so the list can be pulled again.
						invited_record_ptrlv.onPullDownRefreshComplete();
						invited_record_ptrlv.onPullUpRefreshComplete();
					}
				});
	}

	// 下拉刷新，加载第一页
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always reloads from page 1, which replaces the list and rebuilds the
		// adapter.
		getInvitedRecord(PAGE_START, PAGE_SIZE);
	}

	// 上拉加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last one that loaded successfully.
		getInvitedRecord(String.valueOf(nowPage + 1), PAGE_SIZE);
	}
}
