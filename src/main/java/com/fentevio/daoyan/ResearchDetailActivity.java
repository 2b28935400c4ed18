/*
 * Shows one survey project's details for the commodity ID held in AppConfig, and lets the user
 * save that project for offline use. With a network, onCreate starts the 1028 list request and the
 * 1032 detail request side by side. The 1032 reply posts message 1 to the handler, which fills the
 * views and starts the 1038 topic request; that reply posts message 2, which wires up the download
 * button. Without a network, the views are filled from a project detail saved earlier through
 * rank. The download click writes the matching list entry, the detail and every topic to rank, so
 * it depends on all three replies having arrived.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.MainListRequest;
import com.fentevio.daoyan.entity.request.ProjectDetailRequest;
import com.fentevio.daoyan.entity.request.QTopicInfoRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.entity.respose.MainListRespose;
import com.fentevio.daoyan.entity.respose.ProjectDetailRespose;
import com.fentevio.daoyan.entity.respose.QuesTopicInfo;
import com.fentevio.daoyan.entity.respose.QuesTopicList;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * A single onClick handles the title bar, the menu dialog, the work button and the download
 * button; each view registers this activity as its listener.
 */
public class ResearchDetailActivity extends BaseActivity {
	
	private TextView tv_title;
	private ImageView iv_title_back;
	private RelativeLayout title_right_rl;
	private ImageView title_right_iv;
	
	private TextView research_detail_money;
	private TextView research_detail_coin;
	private TextView research_detail_endtime;
	private TextView research_detail_difficulty;
	private TextView research_detail_check;
	private TextView research_detail_count;
	private TextView research_detail_describe;
	private TextView research_detail_condition;
	private Button research_detail_download;
	private Button research_detail_work;
	private Button research_detail_downloaded;
	
	/**
	 * Holds the menu dialog so its item listeners can dismiss it; each tap on the menu icon builds
	 * a new dialog and replaces the old one.
	 */
	private Dialog mDialog;
	
	/**
	 * Filled by the 1028 reply. The download click copies only the entries whose commodity ID
	 * matches the current one, so this stays empty and saves nothing if that reply failed.
	 */
	private ArrayList<MainListInfo> mainListInfos = new ArrayList<MainListInfo>();
	/**
	 * Set from the 1032 reply or, offline, from the first stored detail for the commodity. Both
	 * the handler and the download click read it.
	 */
	private ProjectDetailRespose pdResposeData;
	/**
	 * Filled by the 1038 reply; each entry is tagged with the current commodity ID just before it
	 * is stored.
	 */
	private ArrayList<QuesTopicList> topicList = new ArrayList<QuesTopicList>();
	/**
	 * Taken from the detail reply. It keys the 1038 topic request and is also written to
	 * AppConfig.
	 */
	private String QSMainID;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Runs after getProjectDetail has stored pdResposeData. The topic request can only
			// start here, because it needs the QSMainID that comes with the detail.
			case 1:
				QSMainID = pdResposeData.getQSMainID();
				tv_title.setText(pdResposeData.getCommodityName());
				// Chooses the amount by the user's personnel type. For example, type "3" shows "￥"
				// followed by getDdAmount(). Any type outside "1" to "5" leaves the amount view as
				// laid out.
				if("1".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥" + pdResposeData.getFwyAmount());
				}else if("2".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥" + pdResposeData.getZkyAmount());
				}else if("3".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥" + pdResposeData.getDdAmount());
				}else if("4".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥" + pdResposeData.getYwyAmount());
				}else if("5".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥" + pdResposeData.getYjyAmount());
				}
				research_detail_coin.setText("伯乐币: " + pdResposeData.getCommissionAmount());
				research_detail_endtime.setText("结束：" + pdResposeData.getEndTime());
				// Difficulty codes "1" to "3" map to three labels; any other value leaves the view
				// unchanged.
				if("1".equals(pdResposeData.getDifficulty())){
					research_detail_difficulty.setText("难度：简单");
				}else if("2".equals(pdResposeData.getDifficulty())){
					research_detail_difficulty.setText("难度：一般");
				}else if("3".equals(pdResposeData.getDifficulty())){
					research_detail_difficulty.setText("难度：困难");
				}
				research_detail_check.setText("审核：" + pdResposeData.getExamineNumber() + "天");
				research_detail_count.setText("余量：" + pdResposeData.getResidual());
				research_detail_describe.setText(pdResposeData.getDescribe());
				research_detail_condition.setText(pdResposeData.getCheckCondition());
				
				getQTopicInfo(QSMainID);
				
				// Saved so that other screens can read the same QSMainID later.
				AppConfig.setQSMainID(QSMainID, mContext);
				break;
			case 2:
				// The download button gets its listener only once the topics are in, so a save
				// always includes this reply's topic list. Until then, taps on it do nothing.
				research_detail_download.setOnClickListener(ResearchDetailActivity.this);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_research_detail);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		
		title_right_rl = (RelativeLayout) findViewById(R.id.title_right_rl);
		title_right_rl.setVisibility(View.VISIBLE);
		title_right_rl.setOnClickListener(this);
		
		title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setImageResource(R.drawable.research_detail_right);
		title_right_iv.setOnClickListener(this);
		
		research_detail_money = (TextView) findViewById(R.id.research_detail_money);
		research_detail_coin = (TextView) findViewById(R.id.research_detail_coin);
		research_detail_endtime = (TextView) findViewById(R.id.research_detail_endtime);
		research_detail_difficulty = (TextView) findViewById(R.id.research_detail_difficulty);
		research_detail_check = (TextView) findViewById(R.id.research_detail_check);
		research_detail_count = (TextView) findViewById(R.id.research_detail_count);
		research_detail_describe = (TextView) findViewById(R.id.research_detail_describe);
		research_detail_condition = (TextView) findViewById(R.id.research_detail_condition);
		research_detail_download = (Button) findViewById(R.id.research_detail_download);
		research_detail_downloaded = (Button) findViewById(R.id.research_detail_downloaded);
		
		research_detail_work = (Button) findViewById(R.id.research_detail_work);
		research_detail_work.setOnClickListener(this);
		
		// A non-empty stored topic list for this commodity means it was downloaded before, so the
		// downloaded button replaces the download button.
		if(rank.queryQuesTopicList(AppConfig.getCommodityID(mContext)).size() != 0){
			research_detail_download.setVisibility(View.GONE);
			research_detail_downloaded.setVisibility(View.VISIBLE);
		}
		
		// Online, both requests start at once and their replies may arrive in either order. Only
		// the 1032 reply drives the views.
		if(isNetworkAvailable()){
			getResearchList();
			getProjectDetail();
		}else if(rank.queryProjectDetailRespose(AppConfig.getCommodityID(mContext)).size() == 0){
			// 未下载的项目离线时没有详情可显示
			ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
		}else{
			// The offline path fills the same views from the first stored detail. It makes no
			// topic request, and the download button is never given a listener.
			pdResposeData = rank.queryProjectDetailRespose(AppConfig.getCommodityID(mContext)).get(0);
			// Keeps AppConfig's QSMainID in step with the stored detail, as the handler does on
			// the online path.
			AppConfig.setQSMainID(pdResposeData.getQSMainID(), mContext);
			tv_title.setText(pdResposeData.getCommodityName());
			if("1".equals(AppConfig.getPersonnelType(mContext))){
				research_detail_money.setText("￥" + pdResposeData.getFwyAmount());
			}else if("2".equals(AppConfig.getPersonnelType(mContext))){
				research_detail_money.setText("￥" + pdResposeData.getZkyAmount());
			}else if("3".equals(AppConfig.getPersonnelType(mContext))){
				research_detail_money.setText("￥" + pdResposeData.getDdAmount());
			}else if("4".equals(AppConfig.getPersonnelType(mContext))){
				research_detail_money.setText("￥" + pdResposeData.getYwyAmount());
			}else if("5".equals(AppConfig.getPersonnelType(mContext))){
				research_detail_money.setText("￥" + pdResposeData.getYjyAmount());
			}
			research_detail_coin.setText("伯乐币: " + pdResposeData.getCommissionAmount());
			research_detail_endtime.setText("结束：" + pdResposeData.getEndTime());
			if("1".equals(pdResposeData.getDifficulty())){
				research_detail_difficulty.setText("简单");
			}else if("2".equals(pdResposeData.getDifficulty())){
				research_detail_difficulty.setText("一般");
			}else if("3".equals(pdResposeData.getDifficulty())){
				research_detail_difficulty.setText("困难");
			}
			research_detail_check.setText("审核：" + pdResposeData.getExamineNumber() + "天");
			research_detail_count.setText("余量：" + pdResposeData.getResidual());
			research_detail_describe.setText(pdResposeData.getDescribe());
			research_detail_condition.setText(pdResposeData.getCheckCondition());
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			// Back goes explicitly to MakeMoneyActivity and finishes this screen, rather than
			// relying on the back stack.
			openActivity(MakeMoneyActivity.class);
			finish();
			outActivity();
			break;
		case R.id.title_right_rl:
		case R.id.title_right_iv:
			// Builds a small menu dialog with three entries: share, offline library and submitted
			// library.
			mDialog = new Dialog(this, R.style.customDialog);
	        mDialog.setContentView(R.layout.dialog_research_detail);
	        mDialog.setCanceledOnTouchOutside(true);

	        Window dialogWindow = mDialog.getWindow();
	        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	        
	        // With RIGHT|TOP gravity, lp.x is measured from the right edge and lp.y from the top.
	        // The menu therefore sits 25 px from the right and 190 px down, sized 250 by 300 px.
	        dialogWindow.setGravity(Gravity.RIGHT|Gravity.TOP);
	        lp.x = 25;
	        lp.y = 190;
	        lp.width = 250;
	        lp.height = 300;
	        dialogWindow.setAttributes(lp);
	        
	        mDialog.findViewById(R.id.dialog_rd_share).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Share only shows a notice and closes the menu.
	            	ToastUtil.showToast(mContext, "暂时没有该功能，请期待！");
	                mDialog.dismiss();
	            }
	        });
	        mDialog.findViewById(R.id.dialog_rd_offline).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	openActivity(OfflineLibraryActivity.class);
					inActivity();
					mDialog.dismiss();
	            }
	        });
	        mDialog.findViewById(R.id.dialog_rd_submitted).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	openActivity(SubmittedLibraryActivity.class);
					inActivity();
					mDialog.dismiss();
	            }
	        });
	        
	        mDialog.show();
			break;
		case R.id.research_detail_work:
			openActivity(ContinueWorkActivity.class);
			inActivity();
			break;
		case R.id.research_detail_download:
			// Saves only the list entries whose commodity ID equals the current one: all matches
			// if the 1028 reply held several, none if it held none.
			for(int i=0;i<mainListInfos.size();i++){
				if(AppConfig.getCommodityID(mContext).equals(mainListInfos.get(i).getCommodityID())){
					rank.insertMainList(mainListInfos.get(i));
				}
			}
			// pdResposeData is already set here, because the listener is attached only after the
			// detail reply has led to the topic reply.
			rank.insertProjectDetailRespose(pdResposeData);
			for(int i=0;i<topicList.size();i++){
				// Tagging each topic with the commodity ID lets queryQuesTopicList in onCreate
				// find them by that ID on a later visit.
				topicList.get(i).setCommodityID(AppConfig.getCommodityID(mContext));
				rank.insertQuesTopicList(topicList.get(i));
			}
			// Swaps the buttons at once, matching what onCreate will show on the next visit.
			research_detail_download.setVisibility(View.GONE);
			research_detail_downloaded.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 1028（查询项目列表）
	 */
	private void getResearchList(){
		// Service code 1028 with JYMA and CZMA both "02", sent with the user's personnel type and
		// an empty keyword.
		MainListRequest mlRequest = new MainListRequest("1", "10000");
		mlRequest.setUserID(AppConfig.getUserId(mContext));
		mlRequest.setYWMA("1028");
		mlRequest.setJYMA("02");
		mlRequest.setCZMA("02");
		mlRequest.setUserType(AppConfig.getPersonnelType(mContext));
		mlRequest.setKeyWord("");
		Gson gson1 = new Gson();
		String requestjson = gson1.toJson(mlRequest);
		// The signature is Key.md516 over the exact JSON of the request followed by a fixed
		// suffix. The request object must not change after this serialization, or the signature no
		// longer matches what is sent.
		String key = requestjson +"SIGNING_SALT_PLACEHOLDER";
		Request<MainListRequest> re = new Request<MainListRequest>(Key.md516(key),mlRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		String str = gson.toJson(re);
		DebugUtil.d("requestBody-->(1028)：" + str);
		// The whole wrapped request, signature included, travels as one form parameter named
		// "msg".
		params.put("msg", str);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String str = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果(1028)："+ str);
						try {
							Gson gson = new Gson();
							CommonRespons<Comment2Resp> respons = gson.fromJson(str, new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());
							// The reply is parsed twice. The first pass uses a raw Comment2Resp
							// only to read the result code; only when it is "000000" is the reply
							// parsed again with the typed payload. Otherwise the server's CZMS
							// message is shown.
							if(respons.getMSG().getCZJG().equals("000000")){
								CommonRespons<Comment2Resp<MainListRespose>> success1028 = gson.fromJson(str, new TypeToken<CommonRespons<Comment2Resp<MainListRespose>>>(){}.getType());
							    // Replaces the list rather than adding to it. It is not read until
							    // the user taps download.
							    mainListInfos = success1028.getMSG().getCZFH().getPageList();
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
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
						// Transport failures show the same two toasts as parse failures.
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
	 * 1038（查看问题主题）
	 */
	private void getQTopicInfo(String QSMainID){
		// Built like the 1028 request, but CZMA is empty and the request is keyed by the QSMainID
		// passed in, not by user type.
		QTopicInfoRequest qtiRequest = new QTopicInfoRequest("1", "10000");
		qtiRequest.setUserID(AppConfig.getUserId(mContext));
		qtiRequest.setYWMA("1038");
		qtiRequest.setJYMA("02");
		qtiRequest.setCZMA("");
		qtiRequest.setQSMainID(QSMainID);
		Gson gson1 = new Gson();
		String requestjson = gson1.toJson(qtiRequest);
		String key = requestjson +"SIGNING_SALT_PLACEHOLDER";
		Request<QTopicInfoRequest> re = new Request<QTopicInfoRequest>(Key.md516(key),qtiRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		String str = gson.toJson(re);
		DebugUtil.d("requestBody-->(1038)：" + str);
		params.put("msg", str);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String str = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果(1038)："+ str);
						try {
							Gson gson = new Gson();
							CommonRespons<Comment2Resp> respons = gson.fromJson(str, new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());
							if(respons.getMSG().getCZJG().equals("000000")){
								CommonRespons<Comment2Resp<QuesTopicInfo>> success1038 = gson.fromJson(str, new TypeToken<CommonRespons<Comment2Resp<QuesTopicInfo>>>(){}.getType());
								topicList = success1038.getMSG().getCZFH().getPageList();
								// Posting message 2 is what enables the download button. A failed
								// or non-"000000" reply leaves the button without a listener.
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
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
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
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to MakeMoneyActivity, as the title back arrow does.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			openActivity(MakeMoneyActivity.class);
			finish();
			outActivity();
		}
		// The event still goes to the superclass, so default back handling runs on the already
		// finishing activity.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 1032（调查项目详细）
	 */
	private void getProjectDetail(){
		// 1032 asks for the detail of the commodity stored in AppConfig. It is the only request
		// here that shows a loading indicator.
		ProjectDetailRequest pdRequest = new ProjectDetailRequest();
		pdRequest.setUserID(AppConfig.getUserId(mContext));
		pdRequest.setYWMA("1032");
		pdRequest.setJYMA("02");
		pdRequest.setCZMA("");
		pdRequest.setCommodityID(AppConfig.getCommodityID(mContext));
		Gson gson1 = new Gson();
		String requestjson = gson1.toJson(pdRequest);
		String key = requestjson +"SIGNING_SALT_PLACEHOLDER";
		Request<ProjectDetailRequest> re = new Request<ProjectDetailRequest>(Key.md516(key),pdRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		String str = gson.toJson(re);
		DebugUtil.d("requestBody-->(1032)：" + str);
		params.put("msg", str);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// The indicator shown here is removed in onFinish, which runs after
						// success and failure alike.
						showLoading("请求中...", true);
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String str = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果(1032)："+ str);
						try {
							Gson gson = new Gson();
							CommonRespons<Comment2Resp> respons = gson.fromJson(str, new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());
							if(respons.getMSG().getCZJG().equals("000000")){
								CommonRespons<Comment2Resp<ProjectDetailRespose>> success1032 = gson.fromJson(str, new TypeToken<CommonRespons<Comment2Resp<ProjectDetailRespose>>>(){}.getType());
								pdResposeData = success1032.getMSG().getCZFH();
								// Hands the result to the handler; the views, the topic request
								// and the QSMainID save all start from message 1.
								handler.sendEmptyMessage(1);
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
						 dismissLoading();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
						error.printStackTrace();
						if(isNetworkAvailable()){
							ToastUtil.showToast(mContext, "服务器请求失败");
						}else{
							ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
						}
					}
				});
	}

}
