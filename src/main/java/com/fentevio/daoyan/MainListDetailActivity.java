/*
 * Shows the details of one item. onCreate binds the views, hides the download button, relabels the
 * work button and at once requests the item whose id AppConfig.getCommodityID returns. The request
 * is signed and posted the same way as the home list. On the success code the payload is stored in
 * mlResposeData, and message 1 makes handler copy it into the views. The work button opens either
 * the knowledge page or the agreement page, depending on a stored agreement flag; Back and the
 * title arrow both close the screen.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.MainListDetailRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.MainListDetailRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * ClassName:MainListDetailActivity 
 * @Function: 首页列表详情
 */
public class MainListDetailActivity extends BaseActivity {

	private TextView tv_title;
	private ImageView iv_title_back;
	private TextView research_detail_money,research_detail_coin,research_detail_endtime,research_detail_difficulty,research_detail_check,
	research_detail_count,research_detail_describe,research_detail_condition;
	private Button research_detail_download,research_detail_work;
	/**
	 * Written only in onSuccess, just before message 1 is sent; handler reads it, so message 1
	 * must not be sent before this is set.
	 */
	private MainListDetailRespose mlResposeData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_research_detail);

		tv_title=(TextView)findViewById(R.id.tv_title);//设置标题文本
		iv_title_back=(ImageView)findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		research_detail_money=(TextView)findViewById(R.id.research_detail_money);
		research_detail_coin=(TextView)findViewById(R.id.research_detail_coin);
		research_detail_endtime=(TextView)findViewById(R.id.research_detail_endtime);
		research_detail_difficulty=(TextView)findViewById(R.id.research_detail_difficulty);
		research_detail_check=(TextView)findViewById(R.id.research_detail_check);
		research_detail_count=(TextView)findViewById(R.id.research_detail_count);
		research_detail_describe=(TextView)findViewById(R.id.research_detail_describe);
		research_detail_condition=(TextView)findViewById(R.id.research_detail_condition);
		research_detail_download=(Button)findViewById(R.id.research_detail_download);
		research_detail_work=(Button)findViewById(R.id.research_detail_work);
		research_detail_work.setText("立即申请");
		research_detail_work.setOnClickListener(this);
		research_detail_download.setVisibility(View.GONE);
		
		getMainListDetail();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.research_detail_work:
			// Only the exact value "1" leads to the knowledge page; any other value, null
			// included, opens the agreement page, and writing the constant first avoids a null
			// dereference.
			if("1".equals(AppConfig.getIsUserAgreement(mContext))){
				//判断协议信息，已有协议跳转到基础知识页
				openActivity(BasicKnowledgeActivity.class);
				inActivity();
			}else{
				openActivity(AgreementActivity.class);
				inActivity();
			}
			break;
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
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The screen is finished and the exit animation requested, and the key is still passed
			// on to the superclass below.
			finish();
			outActivity();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tv_title.setText(mlResposeData.getCommodityName());
				//按人员类型显示不同金额
				if("1".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥"+mlResposeData.getFwyAmount());
				}else if("2".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥"+mlResposeData.getZkyAmount());
				}else if("3".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥"+mlResposeData.getDdAmount());
				}else if("4".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥"+mlResposeData.getYwyAmount());
				}else if("5".equals(AppConfig.getPersonnelType(mContext))){
					research_detail_money.setText("￥"+mlResposeData.getYjyAmount());
				}
				
				research_detail_coin.setText("伯乐币: "+mlResposeData.getCommissionAmount());
				research_detail_endtime.setText("结束："+mlResposeData.getEndTime());
				// Difficulty codes "1" to "3" map to the three labels; any other value leaves the
				// view's existing text.
				if("1".equals(mlResposeData.getDifficulty())){
					research_detail_difficulty.setText("简单");
				}else if("2".equals(mlResposeData.getDifficulty())){
					research_detail_difficulty.setText("一般");
				}else if("3".equals(mlResposeData.getDifficulty())){
					research_detail_difficulty.setText("困难");
				}
				research_detail_check.setText("审核："+mlResposeData.getExamineNumber()+"天");
				research_detail_count.setText("余量："+mlResposeData.getResidual());
				research_detail_describe.setText(mlResposeData.getDescribe());
				research_detail_condition.setText(mlResposeData.getCheckCondition());
				break;
			}
		};
	};
	
	//首页列表详情页数据请求
		private void  getMainListDetail() {
			MainListDetailRequest mRequestMainListDetail=null;
			mRequestMainListDetail=new MainListDetailRequest();
			mRequestMainListDetail.setUserID(AppConfig.getUserId(mContext));
			mRequestMainListDetail.setYWMA("1043");
			mRequestMainListDetail.setJYMA("02");
			mRequestMainListDetail.setCZMA("");
			// Asks for whatever commodity id was last saved in AppConfig, so the screen depends on
			// that id having been stored by the page that opened it.
			mRequestMainListDetail.setCommodityID(AppConfig.getCommodityID(mContext));
			
			// As on the home list, the signature covers this inner JSON plus a fixed suffix, and
			// the wrapped request is then re-serialized into the "msg" field.
			String requestBody=new Gson().toJson(mRequestMainListDetail);
			
			//签名子串
			String parameter=Key.md516(requestBody+"SIGN_SALT_PLACEHOLDER");
			Request<MainListDetailRequest> request_MainListDetail=new Request<MainListDetailRequest>(parameter, mRequestMainListDetail);

			AsyncHttpClient client=new AsyncHttpClient(); 
			RequestParams params=new RequestParams();
			
			requestBody=new Gson().toJson(request_MainListDetail);
			DebugUtil.d("requestBody-->(1043)："+requestBody);
				params.put("msg", requestBody);
				client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler(){

					@Override
					public void onStart() {
						super.onStart();
						// The loading dialog opened here is closed in onFinish, which runs after
						// both success and failure.
						showLoading("请求中...", true);
					}

					@SuppressWarnings("serial")
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
						String responseBody=new String(responseData);
						DebugUtil.d("responseBody-->响应结果(1043)："+responseBody);
							try {
								Gson gson=new Gson();
								// A first parse with the raw payload type checks only the status;
								// the typed parse follows only on "000000".
								CommonRespons<Comment2Resp> Respons_test=gson.fromJson(responseBody, new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());
								if(Respons_test.getMSG().getCZJG().equals("000000")){
									//成功
									CommonRespons<Comment2Resp<MainListDetailRespose>> mRespons_detail=gson.fromJson(responseBody, new TypeToken<CommonRespons<Comment2Resp<MainListDetailRespose>>>() {}.getType());
									//数据解析处理
									mlResposeData=mRespons_detail.getMSG().getCZFH();
									handler.sendEmptyMessage(1);
									
								}else{
									// On any other status the server's CZMS text is shown and
									// mlResposeData is left as it was, so the views keep their
									// layout text.
									ToastUtil.showToast(mContext, Respons_test.getMSG().getCZMS());
								}
							} catch (Exception e) {
								// Parse errors and missing fields in the reply end here; the toast
								// chosen depends on whether the network is available.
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
	
}
