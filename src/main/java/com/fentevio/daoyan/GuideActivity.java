/*
 * Shows a paged, pull-to-refresh list of upgrade entries fetched from the server and opens a
 * detail screen for the tapped entry. Pulling down requests page 1 and replaces the list, while
 * pulling up requests the page after nowPage and appends it. Each request is serialized with Gson,
 * signed with Key.md516 over the JSON plus a fixed suffix, and posted as the "msg" form field. The
 * response is parsed twice, first for its result code and then for the typed page. Handler message
 * 1 then builds or refreshes the adapter, and a tapped entry's EUID is stored in AppConfig for
 * GuideDetailActivity to read.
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
import com.fentevio.daoyan.adapter.GuideAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.EquipmentUpgradesRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.EUListInfo;
import com.fentevio.daoyan.entity.respose.EquipmentUpgradesRespose;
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
 * Implements the refresh listener so the widget's two gestures drive getEUList, and receives the
 * back button's clicks in onClick through the listener set in onCreate.
 */
public class GuideActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>
{
    // 下拉刷新
    private PullToRefreshListView guide_ptrlv;

    private ListView lv_class;

    private ImageView iv_title_back;

    private GuideAdapter adapter;

    private TextView tv_title;

    /**
     * Compared as a string with the requested page number in onSuccess to tell a fresh first page
     * from an append, so it must match what String.valueOf produces, with no leading zeros.
     */
    private static final String PAGE_START = "1";

    /**
     * Sent as the page size and parsed back to an int in onSuccess: a returned page shorter than
     * this, for example 7 of 10, is taken as the last page and disables pull-up loading.
     */
    private static final String PAGE_SIZE = "10";

    // 当前页码
    private int nowPage = 1;

    /**
     * Shared by the response callback, which replaces it on page 1 and appends to it afterwards,
     * and by the adapter and item click listener, which read it by position.
     */
    private ArrayList<EUListInfo> euListInfos = new ArrayList<EUListInfo>();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        // Only message 1 is handled; any other value is ignored.
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // 首次或第一页换了列表时才新建适配器，上拉加载只刷新，保持滚动位置
                    if (adapter == null)
                    {
                        adapter = new GuideAdapter(mContext, euListInfos);
                        lv_class.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // The listener is reattached on every message and reads euListInfos at click
                    // time, so after a page-1 replacement it indexes the new list.
                    lv_class.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id)
                        {
                            String euId = euListInfos.get(position).getEUID();
                            // The selected id is passed through AppConfig rather than the intent,
                            // and GuideDetailActivity reads it back with AppConfig.getEUID for its
                            // request.
                            AppConfig.setEUID(euId, mContext);
                            openActivity(GuideDetailActivity.class);
                            inActivity();
                        }
                    });
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // 标题
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("升级必看");
        // 返回
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);

        guide_ptrlv = (PullToRefreshListView) findViewById(R.id.guide_lv);
        // 刷新监听
        guide_ptrlv.setOnRefreshListener(this);
        lv_class = guide_ptrlv.getRefreshableView();
        // 取消ListView的滚动条
        lv_class.setVerticalScrollBarEnabled(false);

        // getEUList is only called from the refresh callbacks, so the first page is loaded only
        // when this refresh reaches onPullDownToRefresh.
        guide_ptrlv.doPullRefreshing(true, 0);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_title_back:
                finish();
                outActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The back key finishes and runs outActivity, then still passes the event to the
            // superclass.
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds, signs and posts request 1021 for page nowNum with returnNum rows. nowNum is final
     * because the callback compares it with PAGE_START and stores it into nowPage only after a
     * successful response, so a failed pull-up asks for the same page again next time.
     */
    private void getEUList(final String nowNum, String returnNum)
    {
        // 请求体内容
        EquipmentUpgradesRequest euListRequest = new EquipmentUpgradesRequest(nowNum,
                returnNum);
        euListRequest.setUserID(AppConfig.getUserId(mContext));
        euListRequest.setYWMA("1021");
        euListRequest.setJYMA("02");
        euListRequest.setCZMA("");
        euListRequest.setUserType(AppConfig.getPersonnelType(mContext));

        String requestBody = new Gson().toJson(euListRequest);
        // The hash covers only the inner request JSON, before it is wrapped, so any field changed
        // after this line would no longer match the signature sent with it.
        String secretCode = Key.md516(requestBody
                + "SIGN_SALT_PLACEHOLDER");
        Request<EquipmentUpgradesRequest> request = new Request<EquipmentUpgradesRequest>(
                secretCode, euListRequest);

        // 提交数据
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // requestBody is reused for the outer wrapper holding both the hash and the request; this
        // wrapper is what goes into the "msg" field.
        requestBody = new Gson().toJson(request);
        DebugUtil.d("requestBody-->(1021)：" + requestBody);
        params.put("msg", requestBody);
        client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
            };

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody)
            {
                String responseStr = new String(responseBody);
                DebugUtil.d("responseBody-->响应结果(1021)：" + responseStr);
                try
                {
                    Gson gson = new Gson();
                    // 解析响应码
                    CommonRespons<Comment2Resp> msg = gson.fromJson(
                            responseStr,
                            new TypeToken<CommonRespons<Comment2Resp>>()
                            {
                            }.getType());
                    // A raw Comment2Resp is parsed only to read CZJG, and the typed page is parsed
                    // from the same string only when the code equals "000000". A missing MSG or
                    // CZJG throws here and ends in the catch below.
                    if (msg.getMSG().getCZJG().equals("000000"))
                    {
                        CommonRespons<Comment2Resp<EquipmentUpgradesRespose>> euList = gson
                                .fromJson(
                                        responseStr,
                                        new TypeToken<CommonRespons<Comment2Resp<EquipmentUpgradesRespose>>>()
                                        {
                                        }.getType());

                        // 解析响应结果
                        if (PAGE_START.equals(nowNum))
                        {
                            // 请求第一页数据
                            euListInfos = euList.getMSG().getCZFH().getPageList();
                            // Clearing the adapter makes message 1 build a new GuideAdapter over
                            // the new list object, because the old adapter was created with the
                            // previous list.
                            adapter = null;
                        }
                        else
                        {
                            // 追加数据
                            euListInfos.addAll(euList.getMSG().getCZFH()
                                    .getPageList());
                        }
                        // 加载数据到list中
                        handler.sendEmptyMessage(1);

                        // 是否有更多
                        if (euList.getMSG().getCZFH().getPageList().size() < Integer
                                .valueOf(PAGE_SIZE))
                        {
                            // 表明没有更多内容了，禁止上拉刷新
                            guide_ptrlv.setPullLoadEnabled(false);
                        }
                        else
                        {
                            // 否则可以继续加载
                            guide_ptrlv.setPullLoadEnabled(true);
                        }

                        // 当前的页码
                        nowPage = Integer.valueOf(nowNum);
                    }
                    else
                    {
                        // 失败
                        ToastUtil.showToast(mContext, msg.getMSG().getCZMS());
                    }
                }
                catch (Exception e)
                {
                    // Any parse or null failure lands here. The toast depends only on
                    // connectivity: the fixed text when a network is available, msg_err_httperr
                    // when it is not.
                    e.printStackTrace();
                    // 网络异常
                    if (isNetworkAvailable())
                    {
                        ToastUtil.showToast(mContext, "服务器请求失败");
                    }
                    else
                    {
                        ToastUtil.showToast(mContext,
                                getResources().getString(
                                        R.string.msg_err_httperr));
                    }
                }
            }

            @Override
            public void onFinish()
            {
                // onFinish runs after both success and failure, so both indicators are stopped
                // whichever gesture started the request.
                super.onFinish();
                // 停止刷新
                guide_ptrlv.onPullDownRefreshComplete();
                guide_ptrlv.onPullUpRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error)
            {
                // Uses the same connectivity-based message choice as the parse-failure path.
                error.printStackTrace();
                // 网络异常
                if (isNetworkAvailable())
                {
                    ToastUtil.showToast(mContext, "服务器请求失败");
                }
                else
                {
                    ToastUtil.showToast(mContext,
                            getResources().getString(R.string.msg_err_httperr));
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // 下拉刷新
        getEUList(PAGE_START, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // 上拉加载
        getEUList(String.valueOf(nowPage + 1), PAGE_SIZE);
    }
}
