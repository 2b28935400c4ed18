/*
 * Shows the signed-in user's purse screen: profile, level progress and a paged list of account
 * records inside one pull-to-refresh scroll view. A pull-down refresh starts two parallel posts to
 * the same endpoint: user info (business code 1004) and the first page of records (1028). Network
 * callbacks store parsed data in fields and post a what-code to the handler, which updates the
 * views. A user-info result (message 1) then triggers the level query (1012), whose result
 * (message 2) computes the progress bar. So level display always follows user info, while the
 * record list (message 3) arrives independently.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.BillAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.GetUserInfoRequest;
import com.fentevio.daoyan.entity.request.LevelRequest;
import com.fentevio.daoyan.entity.request.MainListRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.GetUserInfoRespose;
import com.fentevio.daoyan.entity.respose.LevelRespose;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.entity.respose.MainListRespose;
import com.fentevio.daoyan.entity.respose.MemberLevelInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.ky.view.PullToRefreshBase;
import com.fentevio.daoyan.ky.view.PullToRefreshScrollView;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.fentevio.daoyan.view.CircularImage;
import com.fentevio.daoyan.view.InScrollListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 我的钱袋
 */
public class PurseActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	/**
	 * Outer pull-to-refresh container; its refresh and load-more callbacks drive every network
	 * request on this screen.
	 */
	@SuppressWarnings("deprecation")
	private PullToRefreshScrollView	purse_sv;
	/**
	 * Inner scroll view taken from purse_sv; it hosts the single inflated layout_purse content
	 * view.
	 */
	private ScrollView				sv_class;
	private TextView				tv_title;
	private ImageView				iv_title_back;
	private TextView				tv_title_right;
	private CircularImage			purse_head;
	private TextView				purse_name;
	private TextView				purse_level;
	private TextView				purse_integrity_value;
	private TextView				purse_profession_degree;
	private TextView				purse_description;
	private TextView				purse_percentage;
	private ProgressBar				purse_level_progressbar;
	private TextView				purse_all_money;
	private InScrollListView		purse_lv;

	private GetUserInfoRespose		getUserInfoData;													// 用户信息实体类
	private ArrayList<MemberLevelInfo>	memberLevelList;												//获取会员等级时返回的数据
	double							currentComprehensiveCount;											//当前等级的综合分数
	double							nextComprehensiveCount;												//下一等级的综合分数
	// 获取图片时的属性设置（异步加载）
	ImageLoader						imageLoader	= ImageLoader.getInstance();							// 首先得到imageLoader实例
	private static final String		PAGE_START	= "1";													// 起始页设为1
	private static final String		PAGE_SIZE	= "10";													// 每页记录数设为10
	/**
	 * Last page loaded successfully. It is only updated after a successful 1028 response, so a
	 * failed load-more retries the same next page.
	 */
	private int						nowPage		= 1;												// 首页

	/**
	 * Replaced wholesale by a page-1 response and appended to by later pages. A new BillAdapter is
	 * built over it on every message 3.
	 */
	private ArrayList<MainListInfo>	mainListInfos	= new ArrayList<MainListInfo>();	// 流水账目信息列表
	private BillAdapter				bAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purse);
		// The ImageLoader singleton must be initialised before the avatar is displayed in handler
		// case 1.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		init();
	}

	/**
	 * Builds the title bar and refresh container, then inflates layout_purse into the ScrollView.
	 * A ScrollView takes only one direct child, so all purse content lives in that one inflated
	 * view.
	 */
	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的钱袋");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("历史账单");
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setOnClickListener(this);

		purse_sv = (PullToRefreshScrollView) findViewById(R.id.purse_sv);
		purse_sv.setPullRefreshEnabled(true);
		purse_sv.setOnRefreshListener(this);
		sv_class = purse_sv.getRefreshableView();
		sv_class.setVerticalScrollBarEnabled(false);
		// Starts the initial pull-down refresh. No other call in this class loads data, so the
		// first screen contents arrive only through onPullDownToRefresh.
		purse_sv.doPullRefreshing(false, 100);

		View v = getLayoutInflater().inflate(R.layout.layout_purse, null);
		purse_head = (CircularImage) v.findViewById(R.id.purse_head);
		purse_name = (TextView) v.findViewById(R.id.purse_name);
		purse_level = (TextView) v.findViewById(R.id.purse_level);
		purse_integrity_value = (TextView) v.findViewById(R.id.purse_integrity_value);
		purse_profession_degree = (TextView) v.findViewById(R.id.purse_profession_degree);
		purse_description = (TextView) v.findViewById(R.id.purse_description);
		purse_percentage = (TextView) v.findViewById(R.id.purse_percentage);
		purse_level_progressbar = (ProgressBar) v.findViewById(R.id.purse_level_progressbar);
		purse_all_money = (TextView) v.findViewById(R.id.purse_all_money);
		purse_lv = (InScrollListView) v.findViewById(R.id.purse_lv);
		// Draws a one-pixel divider in the bg_gray color between record rows.
		purse_lv.setDivider(resources.getDrawable(R.color.bg_gray));
		purse_lv.setDividerHeight(1);
		sv_class.addView(v);
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen with the exit transition; the right title button opens the
		// history bill screen with the enter transition.
		switch (v.getId()) {
			case R.id.iv_title_back:
				// 返回
				finish();
				outActivity();
				break;

			case R.id.tv_title_right:
				// 历史账单
				openActivity(HistoryBillActivity.class);
				inActivity();
				break;
		}
	}

	/**
	 * Back key finishes with the same exit transition as the title back button before passing the
	 * event on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs all view updates for the three network results. Case 1 fills the profile and chains the
	 * level query, case 2 computes level progress, case 3 rebinds the record list.
	 */
	@SuppressLint("HandlerLeak")
	Handler	handler	= new Handler() {

						@Override
						public void handleMessage(Message msg) {
							switch (msg.what) {
								case 1:
									purse_name.setText(getUserInfoData.getNickName());// 昵称

									// 图片设置-用户头像
									if (getUserInfoData.getMemberHead() != null && !"".equals(getUserInfoData.getMemberHead())) {
										// Avatar values starting with http are used as full URLs.
										// Anything else is treated as a path and appended to the
										// configured server URL; a null or empty value leaves the
										// image view unchanged.
										if (getUserInfoData.getMemberHead().startsWith("http")) {
											// http 开头的
											imageLoader.displayImage(getUserInfoData.getMemberHead(), purse_head,
													ImageLoaderUtil.getCommonImageOptions());
										} else {
											// 相对路径
											imageLoader.displayImage(AppConfig.getServerUrl(mContext) + getUserInfoData.getMemberHead(), purse_head,
													ImageLoaderUtil.getCommonImageOptions());
										}
									}

									purse_level.setText("LV" + getUserInfoData.getNowadayIDLevel());// 当前等级
									// Assumes getLevelMessage is non-null; both this and the
									// scores in case 2 read from it.
									purse_integrity_value.setText("诚信值: " + getUserInfoData.getLevelMessage().getHonestyCount());// 诚信值
									purse_profession_degree.setText("专业度: " + getUserInfoData.getLevelMessage().getProfessionalCount());// 专业度

									// 请求会员等级 返回list 计算当前等级分数下一等级的分数
									String personnelType = AppConfig.getPersonnelType(mContext);
									// The personnel type gets a leading zero to form the member
									// type id sent as CZMA, for example "1" becomes "01".
									personnelType = "0" + personnelType;
									queryLevel(personnelType);
									break;
								case 2:
									// Reset so a refresh at the top level does not keep the
									// previous next-level score. The loop then picks the current
									// level's entry and the entry whose level number is one
									// higher. Both getNowadayIDLevel and each getLevelCount must
									// parse as integers.
									nextComprehensiveCount = 0;
									for(int i = 0; i < memberLevelList.size(); i++) {
										if (getUserInfoData.getNowadayIDLevel().equals(memberLevelList.get(i).getLevelCount())) {
											currentComprehensiveCount = Double.parseDouble(memberLevelList.get(i).getComprehensiveCount());
										}
										if ((Integer.parseInt(getUserInfoData.getNowadayIDLevel()))+1 == Integer.parseInt(memberLevelList.get(i).getLevelCount())) {
											nextComprehensiveCount = Double.parseDouble(memberLevelList.get(i).getComprehensiveCount());
										}
									}
									// Scores are truncated to int. Example: current score 320.7
									// and next level 500 give currentScore 320 and totalScore 500,
									// so the text says 180 points remain and the bar shows
									// 320/500. At the top level nextComprehensiveCount stays 0,
									// totalScore becomes currentScore, the gap is 0 and the bar is
									// full.
									int currentScore = (int) Double.parseDouble(getUserInfoData.getLevelMessage().getComprehensiveCount());
									int totalScore = (int) Math.max(nextComprehensiveCount, currentScore); // at the highest level there is no next one
									int surplusScore = (int) (nextComprehensiveCount - Double.parseDouble(getUserInfoData.getLevelMessage().getComprehensiveCount()));
									purse_description.setText("综合评分还差" + (totalScore - currentScore) + "分可升至下一级");
									purse_level_progressbar.setMax(totalScore);
									purse_level_progressbar.setProgress(currentScore);
									purse_percentage.setText(currentScore + "/" + totalScore);
									break;
								case 3:
									// 适配器中绑定数据
									bAdapter = new BillAdapter(mContext, mainListInfos);
									purse_lv.setAdapter(bAdapter);
									bAdapter.notifyDataSetChanged();
									break;
							}
						}
					};

	/**
	 * 1012接口调用 查询会员等级信息
	 * 
	 * @param memberTypeId 会员类型ID
	 */
	private void queryLevel(final String memberTypeId) {
		// 添加请求体信息
		LevelRequest body = new LevelRequest();
		// The 1012 request uses business code 1012 with JYMA 02, and carries the member type id as
		// its operation code.
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1012");
		body.setJYMA("02");
		body.setCZMA(memberTypeId);

		// 添加请求信息节点
		String bodyStr = new Gson().toJson(body);
		String unmd5 = bodyStr + "SIGN_SALT_PLACEHOLDER";
		String sign = Key.md516(unmd5);
		Request<LevelRequest> request = new Request<LevelRequest>(sign, body);

		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String requestBody = new Gson().toJson(request);
			DebugUtil.d("requestBody-->(1012)" + requestBody);
			params.put("msg", requestBody);
			// Form-posted as a single msg parameter holding the signed request JSON; all three
			// calls share this endpoint.
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String responseStr = new String(responseBody);
					DebugUtil.d("responseBody-->响应结果：(1012)" + responseStr);

					try {
						Gson gson = new Gson();
						// Parsed twice. The raw Comment2Resp pass reads only the result code, and
						// the typed pass runs just for 000000. Any other code shows the server's
						// CZMS message.
						CommonRespons<Comment2Resp> baseResponse1 = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp>>() {
						}.getType());
						String czjg = baseResponse1.getMSG().getCZJG();
						if (czjg.equals("000000")) {
							CommonRespons<Comment2Resp<LevelRespose>> baseResponse2 = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp<LevelRespose>>>() {
							}.getType());
							czjg = baseResponse2.getMSG().getCZJG();
							if (czjg.equals("000000")) {
								memberLevelList = baseResponse2.getMSG().getCZFH().getMemberLevelList();
								// memberLevelList is assigned before the message is sent because
								// case 2 reads it.
								handler.sendEmptyMessage(2);
							}
						} else {
							ToastUtil.showToast(mContext, baseResponse1.getMSG().getCZMS());
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any parse or field error lands here. The toast tells a server failure
						// apart from lost connectivity by checking the network.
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
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1004接口调用 获取用户信息
	 */
	private void getUserInfo() {
		// 添加请求体信息
		GetUserInfoRequest body = new GetUserInfoRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1004");
		body.setJYMA("02");
		// User info request with empty operation code and remark, app type 02 and status 0.
		body.setCZMA("");
		body.setAppType("02");
		body.setStatus("0");
		body.setRemake("");

		// 添加请求信息节点
		String bodyStr = new Gson().toJson(body);
		String unmd5 = bodyStr + "SIGN_SALT_PLACEHOLDER";
		String sign = Key.md516(unmd5);
		Request<GetUserInfoRequest> request = new Request<GetUserInfoRequest>(sign, body);

		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String requestBody = new Gson().toJson(request);
			DebugUtil.d("requestBody-->(1004)" + requestBody);
			params.put("msg", requestBody);
			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String responseStr = new String(responseBody);
					DebugUtil.d("responseBody-->响应结果：(1004)" + responseStr);

					try {
						Gson gson = new Gson();
						CommonRespons<Comment2Resp> baseResponse1 = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp>>() {
						}.getType());
						// The typed parse runs for success and the two failure codes 100041 and
						// 100042, which each get a fixed toast. Code 000007 shows the server
						// message, and every other code is ignored without feedback.
						if (baseResponse1.getMSG().getCZJG().matches("000000|100041|100042")) {
							CommonRespons<Comment2Resp<GetUserInfoRespose>> baseResponse2 = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp<GetUserInfoRespose>>>() {
							}.getType());
							String czjg = baseResponse2.getMSG().getCZJG();
							if (czjg.equals("000000")) {
								// Stored before message 1 because the handler and the later level
								// calculation both read getUserInfoData.
								getUserInfoData = baseResponse2.getMSG().getCZFH();
								handler.sendEmptyMessage(1);
							}
							if (czjg.equals("100041")) {
								ToastUtil.showToast(mContext, "操作失败！");
							}
							if (czjg.equals("100042")) {
								ToastUtil.showToast(mContext, "获取用户信息失败 ！");
							}
						} else if (baseResponse1.getMSG().getCZJG().equals("000007")) {
							ToastUtil.showToast(mContext, baseResponse1.getMSG().getCZMS());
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
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1028接口调用 获取账目明细列表
	 * 
	 * @param pageIndex 页码
	 * @param pageSize 每页记录数
	 * @param keyWord 关键字
	 */
	private void getMainList(final String pageIndex, String pageSize, String keyWord) {
		// 添加请求体信息
		MainListRequest body = new MainListRequest(pageIndex, pageSize);
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1028");// 业务码

		body.setJYMA("02");
		body.setCZMA("01");// 操作码
		body.setKeyWord(keyWord);

		// 添加请求信息节点
		String bodyStr = new Gson().toJson(body);
		String unmd5 = bodyStr + "SIGN_SALT_PLACEHOLDER";
		String sign = Key.md516(unmd5);
		Request<MainListRequest> request = new Request<MainListRequest>(sign, body);

		// Unlike the other two calls, this post has no surrounding try/catch.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = new Gson().toJson(request);
		DebugUtil.d("requestBody-->(1028)：" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1028)：" + responseStr);

				try {
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> baseResponse = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp>>() {
					}.getType());
					if (baseResponse.getMSG().getCZJG().equals("000000")) {
						CommonRespons<Comment2Resp<MainListRespose>> baseResponse1 = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp<MainListRespose>>>() {
						}.getType());

						// Page 1 replaces the whole list, as on a pull-down refresh. Any other
						// page appends to what is already shown.
						if (PAGE_START.equals(pageIndex)) {
							mainListInfos = baseResponse1.getMSG().getCZFH().getPageList();
						} else {
							mainListInfos.addAll(baseResponse1.getMSG().getCZFH().getPageList());
						}

						// 适配器中绑定数据
						handler.sendEmptyMessage(3);

						// 对最后一页进行判断
						if (baseResponse1.getMSG().getCZFH().getPageList().size() < Integer.valueOf(PAGE_SIZE)) {
							// 当前获取条数小于每页显示的条数 ，禁止上拉加载
							purse_sv.setPullLoadEnabled(false);
						} else {
							purse_sv.setPullLoadEnabled(true);
						}
						nowPage = Integer.valueOf(pageIndex);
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
			public void onFinish() {
				super.onFinish();
				// Runs after success or failure, so both refresh indicators are always reset and
				// the user can pull again.
				purse_sv.onPullDownRefreshComplete();// 复位下拉刷新可用状态
				purse_sv.onPullUpRefreshComplete();// 复位上拉加载可用状态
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

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// A pull-down reloads profile and level info and restarts the record list at page 1; the
		// two requests may complete in either order.
		getUserInfo();
		getMainList(PAGE_START, PAGE_SIZE, "");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// 加载下一页
		getMainList(String.valueOf(nowPage + 1), PAGE_SIZE, "");
	}
}
