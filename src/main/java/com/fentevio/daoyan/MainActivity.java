/*
 * Runs the home screen. onCreate wires the title bar, a bottom tab bar, a search box and a
 * pull-to-refresh list, then requests page 1. getMainList builds a signed request and posts it. On
 * the success code it either replaces the list (page 1) or appends to it, then sends message 1 to
 * handler, which creates or refreshes the adapter. nowPage records the last page that loaded, so
 * pull-up asks for the page after it. Pull-load is switched off whenever a page comes back short,
 * and Back must be pressed twice within three seconds to exit.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.MainListAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.MainListRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.entity.respose.MainListRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.goma.runstringregex.RunStringReg;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.LogUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.ky.view.PullToRefreshBase;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 
 * ClassName:MainActivity
 * @Function: 首页
 */
public class MainActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	private EditText main_search_et;
	private TextView main_search_tv;
	private PullToRefreshListView main_ptrlv;
	private ImageView main_iv,make_money_iv,equipment_upgrades_iv,main_mine_iv;
	private TextView main,make_money,equipment_upgrades,main_mine,main_rules;
	private LinearLayout bottom_ll_make_money,bottom_ll_equipment_upgrades,bottom_ll_main_mine;
	/**
	 * Kept as strings because they go straight into the request; PAGE_START is also compared with
	 * the page that comes back, to choose between replacing the list and appending to it.
	 */
	private static final String PAGE_START="1";
	private static final String PAGE_SIZE="10";
	/**
	 * Set only after a page loads successfully, so a failed pull-up asks for the same page again
	 * instead of skipping it.
	 */
	private int nowPage=1;
	/**
	 * A page-1 load swaps in a new list object rather than clearing this one, so an adapter built
	 * on the old object is dropped at the same time.
	 */
	private ArrayList<MainListInfo> mainListInfos=new ArrayList<MainListInfo>();
	private ListView lv_class;
	/**
	 * Null means the next message 1 must build a fresh adapter around the current mainListInfos.
	 */
	private MainListAdapter mLAdapter;
	private TextView tv_title;
	private ImageView iv_title_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		tv_title=(TextView)findViewById(R.id.tv_title);//设置标题文本
		tv_title.setText("首页");
		iv_title_back=(ImageView)findViewById(R.id.iv_title_back);//设置返回按钮是否可见、隐藏
		iv_title_back.setVisibility(View.GONE);
		bottom_ll_make_money=(LinearLayout)findViewById(R.id.bottom_ll_make_money);
		bottom_ll_make_money.setOnClickListener(this);
		bottom_ll_equipment_upgrades=(LinearLayout)findViewById(R.id.bottom_ll_equipment_upgrades);
		bottom_ll_equipment_upgrades.setOnClickListener(this);
		bottom_ll_main_mine=(LinearLayout)findViewById(R.id.bottom_ll_main_mine);
		bottom_ll_main_mine.setOnClickListener(this);
		main_iv=(ImageView)findViewById(R.id.main_iv);
		make_money_iv=(ImageView)findViewById(R.id.make_money_iv);
		make_money_iv.setOnClickListener(this);
		equipment_upgrades_iv=(ImageView)findViewById(R.id.equipment_upgrades_iv);
		equipment_upgrades_iv.setOnClickListener(this);
		main_mine_iv=(ImageView)findViewById(R.id.main_mine_iv);
		main_mine_iv.setOnClickListener(this);
		main=(TextView)findViewById(R.id.main);
		make_money=(TextView)findViewById(R.id.make_money);
		make_money.setOnClickListener(this);
		equipment_upgrades=(TextView)findViewById(R.id.equipment_upgrades);
		equipment_upgrades.setOnClickListener(this);
		main_mine=(TextView)findViewById(R.id.main_mine);
		main_mine.setOnClickListener(this);
		//底部默认首页
		main_iv.setImageResource(R.drawable.main);
		main.setTextColor(resources.getColor(R.color.main_color));
		
		main_search_et=(EditText)findViewById(R.id.main_search_et);
		main_search_tv=(TextView)findViewById(R.id.main_search_tv);
		main_search_tv.setOnClickListener(this);
		
		main_rules=(TextView)findViewById(R.id.main_rules);
		main_rules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		main_rules.setTextColor(resources.getColor(R.color.text_blue));
		main_rules.setOnClickListener(this);
		
		//获取ListView
		main_ptrlv=(PullToRefreshListView)findViewById(R.id.main_lv);
		main_ptrlv.setOnRefreshListener(this);
		// The inner ListView is what receives the adapter in handler; the wrapper only supplies
		// the pull gestures.
		lv_class = main_ptrlv.getRefreshableView();
		//ListView分隔线
		lv_class.setDivider(resources.getDrawable(R.color.black_line));
		lv_class.setDividerHeight(1);
		//隐藏垂直滚动条
		lv_class.setVerticalScrollBarEnabled(false);
		//数据
		getMainList(PAGE_START, PAGE_SIZE, main_search_et.getText().toString());
		
		/*计算测试*/
		String s="1+1*2+(10-(2*(5-3)*(2-1))-4)+10/(5-0)";
		LogUtil.d("math",formatDouble(Double.parseDouble(RunStringReg.cacComplex(s))));
		String s2="99+(67*43)";
		LogUtil.d("math",formatDouble(Double.parseDouble(RunStringReg.cacComplex(s2))));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_search_tv:
			// Search does not call getMainList directly; it starts a pull-down refresh, which
			// reaches onPullDownToRefresh and reloads page 1 with the current keyword.
			main_ptrlv.doPullRefreshing(true,0);
			break;
		case R.id.main_rules:
			openActivity(MainRulesActivity.class);
			inActivity();
			break;
		case R.id.bottom_ll_make_money:
		case R.id.make_money_iv:
		case R.id.make_money:
			openActivity(MakeMoneyActivity.class);
			// Tab targets replace this activity, while the detail-style pages opened with
			// inActivity leave it underneath.
			finish();
			break;
		case R.id.bottom_ll_equipment_upgrades:
		case R.id.equipment_upgrades_iv:
		case R.id.equipment_upgrades:
			openActivity(EquipmentUpgradesActivity.class);
			finish();
			break;
		case R.id.bottom_ll_main_mine:
		case R.id.main_mine_iv:
		case R.id.main_mine:
			openActivity(MainMineActivity.class);
			finish();
			break;
		default:
			break;
		}
	}
	
	//双击返回键退出程序
	long time;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean quit = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Example: a press at t sets time; a second press at t+2500 exits, but one at t+3500
			// shows the toast again and restarts the window.
			if(System.currentTimeMillis()-time<3000){
				finishAll();
			}else{
				ToastUtil.showToast(MainActivity.this, "再点击一次退出");
				time=System.currentTimeMillis();
			}
			break;
		default:
			// Only non-Back keys go to the superclass; Back is always reported as handled because
			// quit stays true.
			quit = super.onKeyDown(keyCode, event);
			break;
		}
		return quit;
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				//列表换新时才建适配器，加载更多只刷新，保持滚动位置
				if(mLAdapter==null){
					mLAdapter = new MainListAdapter(mContext,mainListInfos,MainActivity.this);
					lv_class.setAdapter(mLAdapter);
				}
				// Runs for both new and reused adapters, so appended rows also appear.
				mLAdapter.notifyDataSetChanged();
				break;
			}
		};
	};
	
	//首页列表数据请求
	private void  getMainList(final String pageIndex,String pageSize,String keyWord) {
		MainListRequest mRequestMainList=null;
		mRequestMainList=new MainListRequest(pageIndex, pageSize);
		mRequestMainList.setUserID(AppConfig.getUserId(mContext));
		mRequestMainList.setYWMA("1028");
		mRequestMainList.setJYMA("02");
		mRequestMainList.setCZMA("01");
		mRequestMainList.setUserType(AppConfig.getPersonnelType(mContext));
		mRequestMainList.setKeyWord(keyWord);
		
		// This first JSON is the text that gets signed; it is rebuilt at the wrap step, so the
		// signature covers the inner request, not the outer body that is sent.
		String requestBody=new Gson().toJson(mRequestMainList);
		
		//签名子串
		String parameter=Key.md516(requestBody+"SIGN_SALT_PLACEHOLDER");
		Request<MainListRequest> request_MainList=new Request<MainListRequest>(parameter, mRequestMainList);
		
		AsyncHttpClient client=new AsyncHttpClient(); 
		RequestParams params=new RequestParams();
		
		requestBody=new Gson().toJson(request_MainList);
		DebugUtil.d("requestBody-->(1028)："+requestBody);
		// The whole wrapped request is sent as the single form field "msg".
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				super.onStart();
			}

			@SuppressWarnings("serial")
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
				String responseBody=new String(responseData);
				DebugUtil.d("responseBody-->响应结果(1028)："+responseBody);
					try {
						Gson gson=new Gson();
						// The first parse reads only the status, with a raw payload type; the
						// typed parse below runs only once the status is success.
						CommonRespons<Comment2Resp> Respons_test=gson.fromJson(responseBody, new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());
						// Any value other than "000000" shows the server's CZMS text and leaves
						// the list, nowPage and pull-load state untouched; a missing MSG throws
						// and lands in the catch below.
						if(Respons_test.getMSG().getCZJG().equals("000000")){
							//成功
							CommonRespons<Comment2Resp<MainListRespose>> mRespons_mainList=gson.fromJson(responseBody, new TypeToken<CommonRespons<Comment2Resp<MainListRespose>>>() {}.getType());
							//数据解析处理
							if(PAGE_START.equals(pageIndex)){
								// Replaces the reference instead of clearing, so mLAdapter is
								// nulled to make handler build an adapter on the new list.
								mainListInfos=mRespons_mainList.getMSG().getCZFH().getPageList();
								mLAdapter=null;
							}else{
								mainListInfos.addAll(mRespons_mainList.getMSG().getCZFH().getPageList());
							}
							handler.sendEmptyMessage(1);
							
							// Example: with PAGE_SIZE 10, a page of 7 turns pull-up off; a page of
							// exactly 10 keeps it on, and if the next page is then empty, it is
							// turned off there.
							if(mRespons_mainList.getMSG().getCZFH().getPageList().size()<Integer.valueOf(PAGE_SIZE)){
								main_ptrlv.setPullLoadEnabled(false);
							}else{
								main_ptrlv.setPullLoadEnabled(true);
							}
							
							nowPage=Integer.valueOf(pageIndex);
						}else{
							ToastUtil.showToast(mContext, Respons_test.getMSG().getCZMS());
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(isNetworkAvailable()){
							ToastUtil.showToast(mContext, "服务器请求失败");
						}else{
							ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
						}
					}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after success or failure, so both indicators are ended whichever
				// gesture started the load.
				main_ptrlv.onPullDownRefreshComplete();
				main_ptrlv.onPullUpRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable e) {
				e.printStackTrace();
				if(isNetworkAvailable()){
					ToastUtil.showToast(mContext, "服务器请求失败");
				}else{
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
			
		});
	}
	
	//跳转到首页列表详情页
	public void openDetail() {
		openActivity(MainListDetailActivity.class);
		inActivity();
	}
	//跳转到方案协助服务须知页
	public void openAgreement() {
		openActivity(AgreementActivity.class);
		inActivity();
	}
	//跳转到基础知识学习页
	public void openBasic() {
		openActivity(BasicKnowledgeActivity.class);
		inActivity();
	}

	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		//重新加载第一页
		getMainList(PAGE_START, PAGE_SIZE, main_search_et.getText().toString());
	}

	
	//上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: after page 2 has loaded, nowPage is 2 and this asks for "3" with the current
		// keyword.
		getMainList((nowPage+1)+"", PAGE_SIZE, main_search_et.getText().toString());
	}
	
}
