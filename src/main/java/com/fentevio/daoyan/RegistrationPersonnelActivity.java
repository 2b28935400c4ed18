/*
 * Shows the people signed up for the current training as a paged list with pull-down refresh and
 * pull-up load-more. Both gestures call getPersonnelList with a page number, and it posts a signed
 * JSON request. On success the response callback replaces or extends personnelInfos, updates
 * nowPage and switches pull-up on or off. It then signals the Handler, which binds or refreshes
 * the adapter. The response callback and the Handler share personnelInfos, rpAdapter and nowPage,
 * and onFinish always closes both refresh indicators.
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
import com.fentevio.daoyan.adapter.RegistrationPersonnelAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.RegistrationPersonnelRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.RegistrationPersonnelInfo;
import com.fentevio.daoyan.entity.respose.RegistrationPersonnelRespose;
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
 * @ClassName: RegistrationPersonnelActivity
 * @Description: 报名人员
 */
public class RegistrationPersonnelActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private TextView tv_title;
    private ImageView iv_title_back;
    private PullToRefreshListView invited_record_ptrlv; // 包含listview的下拉刷新控件
    private ListView lv_class;
    private RegistrationPersonnelAdapter rpAdapter;

    // 当前的页号，默认为第1页
    private int nowPage = 1;

    /**
     * Page numbers and sizes are kept as strings because the request object takes them as strings.
     * PAGE_SIZE is parsed back to an int to detect the last page.
     */
    private final static String PAGE_START = "1";
    private final static String PAGE_SIZE = "10";

    /**
     * This list object is swapped for a new one on each page-1 load, so any adapter built on the
     * old list must be dropped.
     */
    private ArrayList<RegistrationPersonnelInfo> personnelInfos = new ArrayList<RegistrationPersonnelInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_record);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("报名人员");

        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);

        invited_record_ptrlv = (PullToRefreshListView) findViewById(R.id.invited_record_lv);
        // 设置PullToRefresh监听器
        invited_record_ptrlv.setOnRefreshListener(this);
        lv_class = invited_record_ptrlv.getRefreshableView();
        lv_class.setVerticalScrollBarEnabled(false); // 去除listView自带的滑动条
        // Called after the listener is set, so the refresh it starts reaches onPullDownToRefresh
        // and loads page 1 without a user gesture.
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
                    if (rpAdapter == null) {
                        rpAdapter = new RegistrationPersonnelAdapter(mContext, personnelInfos);
                        lv_class.setAdapter(rpAdapter);
                    }
                    rpAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 获取该培训的报名人员列表
     */
    private void getPersonnelList(final String pageIndex, final String pageSize) {
        // The service and operation codes (1019, 02, empty CZMA) and the user and training IDs
        // from AppConfig travel in the request body with the page arguments.
        RegistrationPersonnelRequest requestData = new RegistrationPersonnelRequest(pageIndex, pageSize);
        requestData.setUserID(AppConfig.getUserId(mContext));
        requestData.setYWMA("1019");
        requestData.setJYMA("02");
        requestData.setCZMA("");
        requestData.setTrainID(AppConfig.getTrainID(mContext));

        Gson gson = new Gson();
        String requestBondy = gson.toJson(requestData);

        // 请求key
        String key = Key.md516(requestBondy + "SIGN_SALT_PLACEHOLDER");
        Request<RegistrationPersonnelRequest> tcr = new Request<RegistrationPersonnelRequest>(key, requestData);

        AsyncHttpClient aClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        String reqjson = new Gson().toJson(tcr);
        DebugUtil.d("requestBody-->(1019)：" + reqjson);
        params.put("msg", reqjson);
        // The whole wrapped request goes as one form field named "msg".
        aClient.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // 处理返回的信息
                String result = new String(responseBody);
                DebugUtil.d("responseBody-->响应结果(1019)：" + result);
                try {
                    Gson gson = new Gson();
                    // 获取请求数据类型
                    CommonRespons<Comment2Resp> ctCommonResponse = gson.fromJson(result,
                            new TypeToken<CommonRespons<Comment2Resp>>() {
                            }.getType());
                    // The response is parsed twice. The first pass, with an untyped Comment2Resp,
                    // only reads the status code. The second, typed pass is done only when the
                    // code is "000000", so error responses never need a valid page body.
                    if (ctCommonResponse.getMSG().getCZJG().equals("000000")) {
                        CommonRespons<Comment2Resp<RegistrationPersonnelRespose>> ctCommonResponse2 = gson.fromJson(result,
                                new TypeToken<CommonRespons<Comment2Resp<RegistrationPersonnelRespose>>>() {
                                }.getType());

                        // Page "1" replaces the list and clears the adapter so the Handler rebinds
                        // it. Any other page is appended. For example, pages 1 and 2 of 10 rows
                        // give 20 rows.
                        if (PAGE_START.equals(pageIndex)) {
                            personnelInfos = ctCommonResponse2.getMSG().getCZFH().getPageList();
                            rpAdapter = null;
                        } else {
                            personnelInfos.addAll(ctCommonResponse2.getMSG().getCZFH().getPageList());
                        }

                        handler.sendEmptyMessage(1);
                        // A short page marks the end. For example, 7 rows with a page size of 10
                        // turn pull-up off. A full page of exactly 10 keeps it on, and the next
                        // request then returns fewer rows and turns it off.
                        if (ctCommonResponse2.getMSG().getCZFH().getPageList().size() < Integer.valueOf(PAGE_SIZE)) {
                            invited_record_ptrlv.setPullLoadEnabled(false); // 禁用上拉刷新功能
                        } else {
                            invited_record_ptrlv.setPullLoadEnabled(true);
                        }

                        // 更新当前所在页数
                        nowPage = Integer.valueOf(pageIndex);

                    } else {
                        ToastUtil.showToast(mContext, ctCommonResponse.getMSG().getCZMS());
                    }

                } catch (Exception e) {
                    // Any parse or null error in the body lands here and is reported like a failed
                    // request. The message depends on whether a network connection exists.
                    e.printStackTrace();
                    if (isNetworkAvailable()) {
                        // 请求错误，服务器没有返回json数据
                        ToastUtil.showToast(mContext, "服务器请求失败");
                    } else {
                        // 没网
                        ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // 关闭下拉刷新的控件
                invited_record_ptrlv.onPullDownRefreshComplete();
                invited_record_ptrlv.onPullUpRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (isNetworkAvailable()) {
                    // 请求错误，服务器没有返回json数据
                    ToastUtil.showToast(mContext, "服务器请求失败");
                } else {
                    // 没网
                    ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                }

            }

        });

    }

    // 下拉刷新，加载最新的数据
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always reloads from page 1, which resets the list.
        getPersonnelList(PAGE_START, PAGE_SIZE);
    }

    // 上拉刷新，加载更多的数据
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for the page after the last one loaded. For example, after page 2 succeeds this
        // requests "3".
        getPersonnelList(String.valueOf(nowPage + 1), PAGE_SIZE);
    }
}
