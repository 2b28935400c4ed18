/*
 * Lets the user pick a delivery address in three steps, province, then city, then district, all
 * shown in one ListView. Each getArea overload posts a signed request to the app interface, stores
 * the returned list in areaArray and sends handler message 1, 2 or 3. The handler then puts in the
 * matching adapter and an item listener; a click records the chosen code and name and starts the
 * next request. The chosen names and codes build up in the province, city and area fields. They go
 * back to the caller as extras with RESULT_OK once a district is picked, or once the city turns
 * out to have none.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.fentevio.daoyan.adapter.AreaAdapter;
import com.fentevio.daoyan.adapter.CityAdapter;
import com.fentevio.daoyan.adapter.ProvinceAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.GetAreaRequest;
import com.fentevio.daoyan.entity.respose.AreaInfo;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.GetAreaRespose;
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
 * 选择收件地址界面
 * 
 * @ClassName: SelectAddressActivity
 * 
 */
public class SelectAddressActivity extends BaseActivity {
	/**
	 * 标题TextView
	 */
	private TextView tv_title;

	/**
	 * 返回ImageView
	 */
	private ImageView iv_title_back;

	/**
	 * 列表ListView
	 */
	private ListView select_address_lv;

	/**
	 * 地区列表保存类
	 */
	private ArrayList<AreaInfo> areaArray;

	/**
	 * 地区列表适配器
	 */
	private AreaAdapter areaAdapter;

	/**
	 * 市列表适配器
	 */
	private CityAdapter cityAdapter;

	/**
	 * 省列表适配器
	 */
	private ProvinceAdapter provinceAdapter;

	/**
	 * 选中的省
	 */
	String provinceCode;
	/**
	 * Set together with provinceCode by the province listener and kept for the later steps,
	 * because areaArray is replaced at each step and can no longer supply it.
	 */
	String province;

	/**
	 * 选中的市
	 */
	String cityCode;
	/**
	 * Set together with cityCode by the city listener; both province and city codes must be set
	 * before the three-argument getArea runs, since it sends both.
	 */
	String city;

	/**
	 * 选中的区
	 */
	String areaCode;
	/**
	 * Left empty, along with areaCode, when the chosen city returns no districts; otherwise it is
	 * set by the district listener just before the result is returned.
	 */
	String area;

	/**
	 * Created while the activity is built, so handleMessage runs on that thread and may touch the
	 * ListView; msg.what picks the step: 1 for provinces, 2 for cities, 3 for districts.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 加载省Adapter
				provinceAdapter = new ProvinceAdapter(mContext, areaArray);
				select_address_lv.setAdapter(provinceAdapter);
				provinceAdapter.notifyDataSetChanged();

				// 为省列表设置监听器
				select_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// Example: tapping the third row (position 2) takes the code and name from
						// areaArray.get(2) and requests that province's cities.
						provinceCode = areaArray.get(position).getProvinceCode();
						province = areaArray.get(position).getProvinceName();

						getArea("03", provinceCode);
					}
				});
				break;

			case 2:
				// areaArray now holds the city response, so the province rows are gone; the chosen
				// province survives only in provinceCode and province.
				cityAdapter = new CityAdapter(mContext, areaArray);
				select_address_lv.setAdapter(cityAdapter);
				cityAdapter.notifyDataSetChanged();

				// 为市列表设置监听器
				select_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						cityCode = areaArray.get(position).getCityCode();
						city = areaArray.get(position).getCityName();

						// provinceCode is the field set by the province listener, so the district
						// request carries both codes.
						getArea("04", provinceCode, cityCode);
					}
				});
				break;

			case 3:
				// A null or empty district list means the city has no districts: no third list is
				// shown and the result goes back at once with province and city only.
				if (areaArray == null || areaArray.equals("") || areaArray.size() == 0) {
					// 该市下没有区，直接返回省市
					AppConfig.setArea("",mContext);
					area = "";
					areaCode = "";
					
					Intent intent = new Intent();
					intent.putExtra("province", province);
					intent.putExtra("city", city);
					intent.putExtra("area", area);
					intent.putExtra("provinceCode", provinceCode);
					intent.putExtra("cityCode", cityCode);
					intent.putExtra("areaCode", areaCode);
					// The caller gets the same six extra keys on either finishing path; setResult
					// comes before finish so that the result is delivered.
					setResult(Activity.RESULT_OK, intent);
					finish();
					outActivity();
				} else {
					// 加载区Adapter
					areaAdapter = new AreaAdapter(mContext, areaArray);
					select_address_lv.setAdapter(areaAdapter);
					areaAdapter.notifyDataSetChanged();

					// 为区列表设置监听器
					select_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// With this choice all six fields are set, so the result is complete
							// and the activity closes.
							areaCode = areaArray.get(position).getAreaCode();
							area = areaArray.get(position).getAreaName();

							Intent intent = new Intent();
							intent.putExtra("province", province);
							intent.putExtra("city", city);
							intent.putExtra("area", area);
							intent.putExtra("provinceCode", provinceCode);
							intent.putExtra("cityCode", cityCode);
							intent.putExtra("areaCode", areaCode);
							setResult(Activity.RESULT_OK, intent);
							finish();
							outActivity();
						}
					});
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("收件地址");

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// The back arrow is handled by onClick below, with this activity as the listener.
		iv_title_back.setOnClickListener(this);

		select_address_lv = (ListView) findViewById(R.id.select_address_lv);

		// Starts the chain with the province request; the list stays empty until its response
		// arrives.
		getArea("02");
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
		// The hardware back key leaves the same way as the title arrow, without calling setResult,
		// so the caller gets RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 获取省
	private void getArea(String operationCode) {
		// Builds the province request: the user id, fixed YWMA and JYMA, and the given CZMA, with
		// no area codes.
		GetAreaRequest getAreaRequest = new GetAreaRequest();
		getAreaRequest.setUserID(AppConfig.getUserId(mContext));
		getAreaRequest.setYWMA("1036");
		getAreaRequest.setJYMA("02");
		getAreaRequest.setCZMA(operationCode);

		String requestjson = new Gson().toJson(getAreaRequest);
		// Key.md516 digests the body's JSON with a fixed suffix appended; the body must not change
		// after this, because the wrapper sends it alongside this sign.
		String sign = Key.md516(requestjson + "YOUR_SIGN_SALT");

		Request<GetAreaRequest> request = new Request<GetAreaRequest>(sign,getAreaRequest);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		String jsonString = new Gson().toJson(request);
		DebugUtil.d("requestBody-->(1036)：" + jsonString);
		// The signed wrapper travels as the single form field msg, to the same endpoint that all
		// three steps use.
		params.put("msg", jsonString);

		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseResult = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1036)：" + responseResult);

				try {
					Gson gson = new Gson();

					// 先生成通用对象(解析其内容用)
					CommonRespons<Comment2Resp> common = gson.fromJson(responseResult,new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());

					// The first, loosely typed parse only reads the status; a missing MSG or CZJG
					// throws here and lands in the catch. A CZJG of "000000" leads to the typed
					// parse, and any other value shows the server's CZMS text.
					String CZJG = common.getMSG().getCZJG();
					if (CZJG.equals("000000")) {
						// 最终需要的对象
						CommonRespons<Comment2Resp<GetAreaRespose>> res = gson.fromJson(responseResult,new TypeToken<CommonRespons<Comment2Resp<GetAreaRespose>>>() {
                        }.getType());

						areaArray = res.getMSG().getCZFH().getAreaArray();

						// areaArray is assigned before the message is sent, so the handler builds
						// its adapter from the new list.
						handler.sendEmptyMessage(1);

					} else {
						ToastUtil.showToast(mContext, common.getMSG().getCZMS());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse failures and HTTP failures pick the message the same way: a generic
					// server error if a network is up, the resource error text if not.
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

	// 获取市
	private void getArea(String operationCode, String provinceCode) {
		GetAreaRequest getAreaRequest = new GetAreaRequest();
		getAreaRequest.setUserID(AppConfig.getUserId(mContext));
		getAreaRequest.setYWMA("1036");
		getAreaRequest.setJYMA("02");
		getAreaRequest.setCZMA(operationCode);
		// Same as the province request, plus the chosen province code.
		getAreaRequest.setProvinceCode(provinceCode);

		String requestjson = new Gson().toJson(getAreaRequest);
		String sign = Key.md516(requestjson + "YOUR_SIGN_SALT");

		Request<GetAreaRequest> request = new Request<GetAreaRequest>(sign, getAreaRequest);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		String jsonString = new Gson().toJson(request);
		DebugUtil.d("requestBody-->(1036)：" + jsonString);
		params.put("msg", jsonString);

		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseResult = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1036)：" + responseResult);

				try {
					Gson gson = new Gson();

					// 先生成通用对象(解析其内容用)
					CommonRespons<Comment2Resp> common = gson.fromJson(responseResult,new TypeToken<CommonRespons<Comment2Resp>>() {
                    }.getType());

					String CZJG = common.getMSG().getCZJG();
					if (CZJG.equals("000000")) {
						// 最终需要的对象
						CommonRespons<Comment2Resp<GetAreaRespose>> res = gson.fromJson(responseResult,new TypeToken<CommonRespons<Comment2Resp<GetAreaRespose>>>() {
                        }.getType());

						areaArray = res.getMSG().getCZFH().getAreaArray();

						handler.sendEmptyMessage(2);

					} else {
						ToastUtil.showToast(mContext, common.getMSG().getCZMS());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Unlike the other two overloads, this one shows the network error text on any
					// failure without checking connectivity.
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
			}
		});
	}

	// 获取区
	private void getArea(String operationCode, String provinceCode, String cityCode) {
		GetAreaRequest getAreaRequest = new GetAreaRequest();
		getAreaRequest.setUserID(AppConfig.getUserId(mContext));
		getAreaRequest.setYWMA("1036");
		getAreaRequest.setJYMA("02");
		getAreaRequest.setCZMA(operationCode);
		getAreaRequest.setProvinceCode(provinceCode);
		// Adds the city code to the province code; handler case 3 then decides from the response
		// whether a district list appears or the result returns at once.
		getAreaRequest.setCityCode(cityCode);

		String requestjson = new Gson().toJson(getAreaRequest);
		String sign = Key.md516(requestjson + "YOUR_SIGN_SALT");

		Request<GetAreaRequest> request = new Request<GetAreaRequest>(sign, getAreaRequest);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		String jsonString = new Gson().toJson(request);
		DebugUtil.d("requestBody-->(1036)：" + jsonString);
		params.put("msg", jsonString);

		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseResult = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1036)：" + responseResult);

				try {
					Gson gson = new Gson();

					// 先生成通用对象(解析其内容用)
					CommonRespons<Comment2Resp> common = gson.fromJson(responseResult,new TypeToken<CommonRespons<Comment2Resp>>() {}.getType());

					String CZJG = common.getMSG().getCZJG();
					if (CZJG.equals("000000")) {
						// 最终需要的对象
						CommonRespons<Comment2Resp<GetAreaRespose>> res = gson.fromJson(responseResult,new TypeToken<CommonRespons<Comment2Resp<GetAreaRespose>>>() {
                        }.getType());

						areaArray = res.getMSG().getCZFH().getAreaArray();

						// Message 3 also covers an empty district list, and in that case the
						// activity finishes instead of showing a list.
						handler.sendEmptyMessage(3);

					} else {
						ToastUtil.showToast(mContext, common.getMSG().getCZMS());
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
}
