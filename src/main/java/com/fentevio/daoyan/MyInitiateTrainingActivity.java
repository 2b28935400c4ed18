/*
 * Shows the trainings the user has initiated in a pull-to-refresh list that loads page by page,
 * and lets a listed training be stopped after a confirmation. getMyInitiateTrainList fetches one
 * page: page "1" replaces trainInfos and drops the adapter, while later pages are appended, and
 * message 1 then builds or refreshes the adapter on the handler. nowPage holds the last page that
 * loaded successfully, and a pull-up asks for the page after it. A stop goes from showSTDialog to
 * makePopupWindow to stopTrain, whose success posts message 2 to reload from page 1. An OK result
 * from the detail screen also reloads page 1.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.MyInitiateTrainingAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.StopTrainRequest;
import com.fentevio.daoyan.entity.request.TrainListRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.TrainInfo;
import com.fentevio.daoyan.entity.respose.TrainListRespoae;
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
 * 我发起的培训
 *
 */
@SuppressLint("InlinedApi")
public class MyInitiateTrainingActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	private TextView tv_title;
	private ImageView iv_title_back;
	private ImageView title_right_iv;
	private RelativeLayout title_right_rl;
	
	private PullToRefreshListView my_initiate_training_ptrlv;
	private ListView lv_class;
	private MyInitiateTrainingAdapter mitAdapter ;
	
	private PopupWindow window;
	private View contentView;
	/**
	 * The last page that loaded successfully; it starts at 1 and changes only in the success
	 * branch, so a failed pull-up asks for the same next page on the following attempt.
	 */
	private int nowPage = 1;
	private static final String PAGE_START = "1";
	/**
	 * Also serves as the last-page threshold: a page with fewer items than this turns pull-up
	 * loading off.
	 */
	private static final String PAGE_SIZE = "10";
	/**
	 * A page-1 load reassigns this list instead of clearing it, which is why the adapter is
	 * rebuilt afterwards.
	 */
	private ArrayList<TrainInfo> trainInfos = new ArrayList<TrainInfo>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_initiate_training);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我发起的培训");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		
		title_right_rl = (RelativeLayout) findViewById(R.id.title_right_rl);
		title_right_rl.setVisibility(View.VISIBLE);
		title_right_rl.setOnClickListener(this);
		title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setImageResource(R.drawable.right_my_initiate_training);
		title_right_iv.setOnClickListener(this);
		
		
		my_initiate_training_ptrlv = (PullToRefreshListView) findViewById(R.id.my_initiate_training_lv);
		my_initiate_training_ptrlv.setOnRefreshListener(this);
		lv_class = my_initiate_training_ptrlv.getRefreshableView();
		lv_class.setVerticalScrollBarEnabled(false);
		// No request is made directly here; list data comes only from getMyInitiateTrainList,
		// which the refresh callbacks below call.
		my_initiate_training_ptrlv.doPullRefreshing(true, 0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			// Back always goes to EquipmentUpgradesActivity and finishes this screen, whatever
			// screen came before.
			openActivity(EquipmentUpgradesActivity.class);
			finish();
			outActivity();
			break;
		case R.id.title_right_rl:
		case R.id.title_right_iv:
			openActivity(InitiateTraining1Activity.class);
			inActivity();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			openActivity(EquipmentUpgradesActivity.class);
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// 首次或第一页换了列表时才新建适配器，上拉加载只刷新，保持滚动位置
				if (mitAdapter == null) {
					mitAdapter = new MyInitiateTrainingAdapter(mContext, trainInfos,MyInitiateTrainingActivity.this);
					lv_class.setAdapter(mitAdapter);
				}
				mitAdapter.notifyDataSetChanged();
				break;
			case 2:
				ToastUtil.showToast(mContext, "终止培训成功！");
				// Reloading from page 1 resets trainInfos and the adapter, so the whole list is
				// fetched from the server again after a stop.
				getMyInitiateTrainList(PAGE_START,PAGE_SIZE);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 分页获取我发起的培训列表
	 * @param pageIndex 页码，从1开始
	 * @param pageSize 每页条数
	 */
	private void getMyInitiateTrainList(final String pageIndex, String pageSize) {
		int YWMA = 1013;
		String JYMA = "02";
		String CZMA = "02";
		// The page number and size are strings and go into the body exactly as passed.
		TrainListRequest body = new TrainListRequest(pageIndex,pageSize);
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA(YWMA+"");
		body.setJYMA(JYMA);
		body.setCZMA(CZMA);
		
		Gson gson = new Gson();
		String bodyString2 = gson.toJson(body);
		String md = Key.md516(bodyString2 + "YOUR_SIGN_SALT");
		final Request<TrainListRequest> request = new Request<TrainListRequest>(md, body);
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1013)："+requestBody);
		params.put("msg", requestBody);
		
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseBodyStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1013)："+responseBodyStr);
				
				try {
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> respons = 	gson.fromJson(responseBodyStr,new TypeToken<CommonRespons<Comment2Resp>>(){}.getType());
					if (respons.getMSG().getCZJG().equals("000000")) {
						CommonRespons<Comment2Resp<TrainListRespoae>> respons2 = 	gson.fromJson(responseBodyStr,new TypeToken<CommonRespons<Comment2Resp<TrainListRespoae>>>(){}.getType());
						// Page "1" is matched as a string, so only that exact text replaces the
						// list; any other value appends.
						if(PAGE_START.equals(pageIndex)){
							trainInfos = respons2.getMSG().getCZFH().getPageList();
							// Nulling the adapter makes message 1 build a new one around the
							// reassigned list, instead of notifying an adapter built on the old
							// list.
							mitAdapter = null;
						}else{
							// A null page list throws here and is reported through the catch block
							// just like a failed request.
							trainInfos.addAll(respons2.getMSG().getCZFH().getPageList());
						}
						handler.sendEmptyMessage(1);
						// Example: a page of 7 items, which is under 10, turns pull-up off, while
						// exactly 10 keeps it on, so a final full page leads to one more request
						// that returns fewer items.
						if(respons2.getMSG().getCZFH().getPageList().size() < Integer.valueOf(PAGE_SIZE)){
							my_initiate_training_ptrlv.setPullLoadEnabled(false);
						}else{
							my_initiate_training_ptrlv.setPullLoadEnabled(true);
						}
						// Example: after pages 1 and 2 load, nowPage is 2 and the next pull-up
						// requests "3"; a pull-down sets it back to 1.
						nowPage = Integer.valueOf(pageIndex);
					}else{
						ToastUtil.showToast(mContext, respons.getMSG().getCZMS());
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
				// 请求结束后收起下拉/上拉刷新状态
				my_initiate_training_ptrlv.onPullDownRefreshComplete();
				my_initiate_training_ptrlv.onPullUpRefreshComplete();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				if(isNetworkAvailable()){
					ToastUtil.showToast(mContext, "服务器请求失败");
				}else{
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});
	}
	
	private PopupWindow makePopupWindow(Context cx) {
		// Dims the activity window to half alpha, which only the dismiss listener added in
		// showSTDialog restores, so this method must be reached through showSTDialog or the
		// dimming stays.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Each call replaces the window field, and both button listeners dismiss whatever popup
		// that field holds at click time.
		window = new PopupWindow(cx);
		// 设置半透明
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		contentView = LayoutInflater.from(cx).inflate(
				R.layout.dialog_tips, null);
		//窗口获取焦点
		contentView.setFocusable(true);
		window.setContentView(contentView);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);

		window.setBackgroundDrawable(dw);
		window.update();

		// window窗体的宽设置为屏幕宽度的8/10
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		// Multiplies before dividing in integer math: a display 1080 pixels wide gives 1080 * 8 /
		// 10 = 864.
		window.setWidth(d.getWidth() * 8 / 10);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 点击窗口外部消失
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		TextView dialog_tips_tv = (TextView) contentView.findViewById(R.id.dialog_tips_tv);
		dialog_tips_tv.setText("确定终止该培训？");
		Button dialog_tips_sure = (Button) contentView.findViewById(R.id.dialog_tips_sure);
		dialog_tips_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// stopTrain only starts the request, so the popup closes at once; the result shows
				// up later as a toast or as message 2.
				stopTrain();
				window.dismiss();
			}
		});
		Button dialog_tips_cancel = (Button) contentView.findViewById(R.id.dialog_tips_cancel);
		dialog_tips_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		return window;
	}

	public void showSTDialog(final View v) {
		PopupWindow popupWindow = makePopupWindow(MyInitiateTrainingActivity.this);

		// The anchor view only supplies the window to show in; the popup is centered on screen
		// with a zero offset.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		// Setting alpha back to 1 undoes the dimming from makePopupWindow, whether the popup
		// closes through a button or an outside touch.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow()
						.getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}
	AlertDialog alertDialog;
	/**
	 * 终止培训
	 */
	private void stopTrain() {
		int YWMA = 1020;
		String JYMA = "02";
		String CZMA = "";
		StopTrainRequest body = new StopTrainRequest();
			body.setUserID(AppConfig.getUserId(mContext));
			body.setYWMA(YWMA+"");
			body.setJYMA(JYMA);
			body.setCZMA(CZMA);
			// The training to stop is not passed in but read from AppConfig.getTrainID, so the
			// chosen training's ID must be stored there before the dialog is confirmed.
			body.setTrainID(AppConfig.getTrainID(mContext));
		
		Gson gson = new Gson();
		String bodyString2 = gson.toJson(body);
		String md = Key.md516(bodyString2 + "YOUR_SIGN_SALT");
		final Request<StopTrainRequest> request = new Request<StopTrainRequest>(md, body);
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1020)："+requestBody);
		params.put("msg", requestBody);
		
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseBodyStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1020)："+responseBodyStr);
				
				try {
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> respons = 	gson.fromJson(responseBodyStr,new TypeToken<CommonRespons<Comment2Resp>>(){}.getType());
					// Only the envelope's CZJG is checked; this call parses no payload.
					if (respons.getMSG().getCZJG().equals("000000")) {
						handler.sendEmptyMessage(2);
					}else{
						ToastUtil.showToast(mContext, respons.getMSG().getCZMS());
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
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				if(isNetworkAvailable()){
					ToastUtil.showToast(mContext, "服务器请求失败");
				}else{
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});
	}
	/**
	 * 跳转到培训详情页
	 */
	public void openTrainDetails(){
		Bundle bd = new Bundle();
		bd.putString(CourseDetailsActivity.FROM_LIST_ACTIVITY, "MyInitiateTrainingActivity");
		Intent intent = new Intent(MyInitiateTrainingActivity.this,CourseDetailsActivity.class);
		intent.putExtras(bd);
		// The FROM_LIST_ACTIVITY extra tells the detail screen which list opened it, and its
		// result returns through onActivityResult.
		startActivityForResult(intent, 10000);
		inActivity();
	}
	/**
	 * 跳转到报名人员
	 */
	public void openRegistrationPersonnel(){
		// Unlike openTrainDetails, this opens without asking for a result, so coming back from it
		// does not refresh the list.
		openActivity(RegistrationPersonnelActivity.class);
		inActivity();
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getMyInitiateTrainList(PAGE_START, PAGE_SIZE);
	}
	
	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getMyInitiateTrainList((nowPage+1)+"", PAGE_SIZE);
	}
	/**
	 * 从培训详情页返回并带回数据时刷新列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10000 is not checked, so any RESULT_OK that carries data reloads page 1,
		// whichever activity returned it.
		if(data!=null&&resultCode==RESULT_OK){
			getMyInitiateTrainList(PAGE_START, PAGE_SIZE);
		}
	}
	
}
