/*
 * Shows one training course's details, fetched from the server, and in some cases lets the user
 * join or stop that course. onCreate binds the views, reads which screen launched it, and sets the
 * action button and contact rows to match before calling getTrainDetail. That request's success
 * callback stores the parsed course in tdResposeData and trainImageList, then posts message 1 to
 * handler, which fills every view from those two fields. The stop path runs onClick, then
 * makePopupWindow's confirm button, then stopTrain, which on success returns RESULT_OK and closes
 * the screen.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.CourseDetailsGVAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.StopTrainRequest;
import com.fentevio.daoyan.entity.request.TrainDetailRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.TrainDetailRespose;
import com.fentevio.daoyan.entity.respose.TrainImageList;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.view.InScrollGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 课程详情
 *
 */
@SuppressLint("InlinedApi")
public class CourseDetailsActivity extends BaseActivity
{
    private TextView tv_title;// 标题文字栏
    private ImageView iv_title_back;// 返回
    // 课程详情
    private RelativeLayout course_details_photo_rl, course_details_person_rl;
    private Button course_details_btn;
    private LinearLayout course_contact_before_ll,course_contact_after_ll;
    private InScrollGridView course_details_gv;
    private CourseDetailsGVAdapter gvAdapter;
    private TextView course_details_theme,course_details_content,course_details_speaker_name,course_details_speaker_info,
            course_details_begin_time,course_details_end_time,course_details_training_object,course_details_mode,
            course_details_address,course_details_before_person,course_details_before_phone,course_details_after_person,
            course_details_after_phone,course_details_full,course_details_limit_count,course_details_have_person;
    /**
     * The popup and its inflated layout are kept in fields so the confirm and cancel listeners
     * built in makePopupWindow can dismiss the same instance.
     */
    private PopupWindow window;
    private View contentView;

    /**
     * Holds the launcher's name from the intent extras; onCreate and onClick both branch on it, so
     * the button's label and its action always agree.
     */
    private String from_activity;// 从哪儿跳转到该类
    /**
     * Extras key under which the launching screen passes its name.
     */
    public static String FROM_LIST_ACTIVITY = "from_activity";

    /**
     * Written by the detail request's success callback and read only by handler, so it stays null
     * until message 1 has been sent.
     */
    private TrainDetailRespose tdResposeData;
    /**
     * Starts empty but is replaced by the list from the response, so the handler tests the
     * server's list, not this initial one.
     */
    private ArrayList<TrainImageList> trainImageList = new ArrayList<TrainImageList>();// 封面图片集合

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);

        Bundle bd = getIntent().getExtras();
        // Only the three strings compared below change the layout; any other value, or null, keeps
        // the layout's default button and both contact rows.
        from_activity = bd.getString(FROM_LIST_ACTIVITY);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("课程详情");
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);

        course_details_photo_rl = (RelativeLayout) findViewById(R.id.course_details_photo_rl);// 封面图片展示栏目
        course_details_gv = (InScrollGridView)findViewById(R.id.course_details_gv);// 封面图片展示
        course_details_theme = (TextView)findViewById(R.id.course_details_theme);// 课程主题
        course_details_content = (TextView)findViewById(R.id.course_details_content);// 课程内容
        course_details_speaker_name = (TextView)findViewById(R.id.course_details_speaker_name);// 名称
        course_details_speaker_info = (TextView)findViewById(R.id.course_details_speaker_info);// 介绍
        course_details_begin_time = (TextView)findViewById(R.id.course_details_begin_time);// 开始
        course_details_end_time = (TextView)findViewById(R.id.course_details_end_time);// 结束
        course_details_training_object = (TextView)findViewById(R.id.course_details_training_object);// 培训对象
        course_details_mode = (TextView)findViewById(R.id.course_details_mode);// 培训方式
        course_details_address = (TextView)findViewById(R.id.course_details_address);// 详细地址
        course_details_before_person = (TextView)findViewById(R.id.course_details_before_person);// 前期联系人
        course_details_before_phone = (TextView)findViewById(R.id.course_details_before_phone);// 前期电话
        course_details_after_person = (TextView)findViewById(R.id.course_details_after_person);// 后期联系人
        course_details_after_phone = (TextView)findViewById(R.id.course_details_after_phone);// 后期电话
        course_details_limit_count = (TextView)findViewById(R.id.course_details_limit_count);// 名额
        course_details_have_person = (TextView)findViewById(R.id.course_details_have_person);// 已报名人数
        course_details_full = (TextView)findViewById(R.id.course_details_full);// 爆满

        course_contact_before_ll = (LinearLayout)findViewById(R.id.course_contact_before_ll);// 前期联系人栏
        course_contact_after_ll = (LinearLayout)findViewById(R.id.course_contact_after_ll);// 后期联系人栏

        course_details_person_rl = (RelativeLayout)findViewById(R.id.course_details_person_rl);// 已报名人员栏
        course_details_person_rl.setOnClickListener(this);
        course_details_btn = (Button) findViewById(R.id.course_details_btn);// 按钮
        course_details_btn.setOnClickListener(this);

        // Joining mode hides the later contact row, attended mode hides the earlier one and the
        // button, and initiator mode relabels the button as stop.
        if ("AttendTrainingActivity".equals(from_activity))
        {
            course_details_btn.setText("参加培训");// 按钮
            course_contact_after_ll.setVisibility(View.GONE);
        }
        else if("MyInitiateTrainingActivity".equals(from_activity))
        {
            course_details_btn.setText("终止培训");// 按钮
        }
        else if("MyAttendTrainingActivity".equals(from_activity))
        {
            course_details_btn.setVisibility(View.GONE);
            course_contact_before_ll.setVisibility(View.GONE);
        }
        // The request is sent at once, so the text views show layout defaults until the response
        // reaches the handler.
        getTrainDetail();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.course_details_person_rl:// 报名入口
                openActivity(RegistrationPersonnelActivity.class);
                inActivity();
                break;
            case R.id.course_details_btn:// 参加培训
                // In attended mode the button is hidden, so only the join and stop cases need
                // handling here.
                if ("AttendTrainingActivity".equals(from_activity))
                {
                    openActivity(ImmediatelyApplyActivity.class);
                    inActivity();
                }
                else if("MyInitiateTrainingActivity".equals(from_activity))
                {
                    final PopupWindow popupWindow = makePopupWindow(CourseDetailsActivity.this);
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    // makePopupWindow dims the activity to alpha 0.5, and this listener restores
                    // it to 1. Every way of closing the popup, whether confirm, cancel or an
                    // outside touch, passes through it.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                    {
                        @Override
                        public void onDismiss()
                        {
                            WindowManager.LayoutParams lp = CourseDetailsActivity.this.getWindow().getAttributes();
                            lp.alpha = 1f;
                            CourseDetailsActivity.this.getWindow().setAttributes(lp);
                        }
                    });
                }
                break;
            case R.id.iv_title_back:// 返回
                finish();
                outActivity();
                break;
        }
    }

    /**
     * 弹出窗体
     */
    private PopupWindow makePopupWindow(Context cx)
    {
        // Dimming the activity window is a side effect of building the popup, so every caller must
        // undo it when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A new popup is built on each click, and the field is overwritten so the listeners below
        // dismiss this instance.
        window = new PopupWindow(cx);
        WindowManager wm;
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        contentView = LayoutInflater.from(cx).inflate(R.layout.dialog_tips, null);
        contentView.setFocusable(true);
        window.setContentView(contentView);

        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置弹出窗体的背景
        window.setBackgroundDrawable(dw);
        window.update();

        wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Width is 80% of the display width in integer arithmetic, so a 1080 px wide display gives
        // 1080 * 8 / 10 = 864 px.
        window.setWidth(display.getWidth() * 8 / 10);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        window.setFocusable(true);
        window.setTouchable(true);
        // Together with focusable, this lets a touch outside the popup dismiss it, which also
        // fires the dismiss listener.
        window.setOutsideTouchable(true);

        TextView tv = (TextView) contentView.findViewById(R.id.dialog_tips_tv);
        tv.setText("确定终止该培训？");
        Button dialog_tips_sure = (Button) contentView.findViewById(R.id.dialog_tips_sure);
        dialog_tips_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // stopTrain only starts an asynchronous request, so the popup closes before any
                // result arrives; the outcome is shown later as a toast.
                stopTrain();
                window.dismiss();
            }
        });
        Button dialog_tips_cancel = (Button) contentView.findViewById(R.id.dialog_tips_cancel);
        dialog_tips_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                window.dismiss();
            }
        });
        return window;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The activity finishes here with its exit animation, and the key still goes on to the
        // superclass handler.
        if (keyCode == event.KEYCODE_BACK)
        {
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 培训详情
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        // Applies the fetched course to the views. The success callback sends message 1 only after
        // both tdResposeData and trainImageList are set; other message codes are ignored.
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // With no cover images, both the image section header and the grid are hidden
                    // instead of showing an empty grid.
                    if(trainImageList.size() < 1)
                    {
                        course_details_photo_rl.setVisibility(View.GONE);
                        course_details_gv.setVisibility(View.GONE);
                    }
                    else
                    {
                        // A new adapter is built over the current list each time message 1
                        // arrives.
                        gvAdapter = new CourseDetailsGVAdapter(mContext, trainImageList);
                        course_details_gv.setAdapter(gvAdapter);
                        gvAdapter.notifyDataSetChanged();
                    }
                    course_details_theme.setText(tdResposeData.getTrainTitle());
                    course_details_content.setText(tdResposeData.getTrainMessage());
                    course_details_speaker_name.setText("姓名: " + tdResposeData.getTrainer());
                    course_details_speaker_info.setText(tdResposeData.getTrainSpecialMessage());
                    course_details_begin_time.setText(tdResposeData.getTrainBegin());
                    course_details_end_time.setText(tdResposeData.getTrainEnd());
                    course_details_training_object.setText(tdResposeData.getTrainObject());
                    course_details_mode.setText(tdResposeData.getTrainMethod());
                    course_details_address.setText(tdResposeData.getTrainAddress());


                    course_details_before_person.setText(tdResposeData.getCiBeforeName() + " : ");
                    course_details_before_phone.setText(tdResposeData.getCiBefore());
                    course_details_after_person.setText(tdResposeData.getCiAfterName() + " : ");
                    course_details_after_phone.setText(tdResposeData.getCiAfter());
                    course_details_limit_count.setText(tdResposeData.getEnrollCount() + "人");
                    // A null, empty or "0" enrolled value is shown as 0, so "" appears as 0
                    // people. Any other string is shown unchanged, for example "12" becomes 12
                    // people.
                    if(tdResposeData.getEnrollAcount() == null || "".equals(tdResposeData.getEnrollAcount()) || "0".equals(tdResposeData.getEnrollAcount()))
                    {
                        course_details_have_person.setText("已报: " + 0 + "人");
                    }
                    else
                    {
                        course_details_have_person.setText("已报: " + tdResposeData.getEnrollAcount() + "人");
                    }
                    // The full marker compares the two values as strings, so "30" and "30" show
                    // it, but "30" and "030" do not. Nothing here hides it again once shown.
                    if(tdResposeData.getEnrollAcount() != null && tdResposeData.getEnrollAcount().equals(tdResposeData.getEnrollCount()))
                    {
                        course_details_full.setVisibility(View.VISIBLE);
                    }
                    // When the server's stop flag is "2", the action button is hidden whichever
                    // screen launched this one.
                    if("2".equals(tdResposeData.getIsStop()))
                    {
                        course_details_btn.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * 培训详情内容
     */
    private void getTrainDetail()
    {
        // The business code, transaction code and empty operation code select the server
        // operation. The user and training IDs come from AppConfig, not from the intent.
        TrainDetailRequest tdRequest = new TrainDetailRequest();
        tdRequest.setUserID(AppConfig.getUserId(mContext));
        tdRequest.setYWMA("1014");
        tdRequest.setJYMA("02");
        tdRequest.setCZMA("");
        tdRequest.setTrainID(AppConfig.getTrainID(mContext));
        Gson gson = new Gson();
        String jsonString2 = gson.toJson(tdRequest);

        // The serialized inner request plus a fixed suffix is passed to Key.md516. The result
        // travels beside the request in the Request wrapper, so the body must be serialized
        // exactly as it is hashed.
        String md5str = Key.md516(jsonString2 + "SIGN_SALT_PLACEHOLDER");
        Request<TrainDetailRequest> tdReq = new Request<TrainDetailRequest>(md5str, tdRequest);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The string is reused for the wrapped form, which is sent as the single form field "msg".
        jsonString2 = gson.toJson(tdReq);
        DebugUtil.d("requestBody-->(" + "1014" + ")：" + jsonString2);
        params.put("msg", jsonString2);

        client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                // The loading indicator shown here is dismissed in onFinish, which runs after both
                // success and failure.
                showLoading("请求中...", true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                // The bytes are decoded with the platform default charset.
                String result = new String(responseBody);
                DebugUtil.d("responseBody-->响应结果(1014)：" + result);
                try
                {
                    Gson gson = new Gson();
                    // The first parse uses the raw Comment2Resp only to read the result code. The
                    // payload is then parsed again from the same string with its full generic
                    // type, and only when the code is "000000".
                    CommonRespons<Comment2Resp> rp = gson.fromJson(result, new TypeToken<CommonRespons<Comment2Resp>>()
                    {
                    }.getType());
                    if (rp.getMSG().getCZJG().equals("000000"))
                    {
                        CommonRespons<Comment2Resp<TrainDetailRespose>> rp2 = gson.fromJson(result, new TypeToken<CommonRespons<Comment2Resp<TrainDetailRespose>>>()
                        {
                        }.getType());
                        tdResposeData = rp2.getMSG().getCZFH();
                        trainImageList = tdResposeData.getTrainImageList();
                        // View updates are posted to handler instead of being made here; message 1
                        // is the only code it handles.
                        handler.sendEmptyMessage(1);
                    }
                    else
                    {
                        // On a non-success code, the server's message text is shown and the views
                        // keep their defaults.
                        ToastUtil.showToast(mContext, rp.getMSG().getCZMS());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if (isNetworkAvailable())
                    {
                        ToastUtil.showToast(mContext, "服务器请求失败");
                    }
                    else
                    {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                    }
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
                // Transport or HTTP failures use the same two toasts as the parse-failure branch
                // above.
                error.printStackTrace();
                if (isNetworkAvailable())
                {
                    ToastUtil.showToast(mContext, "服务器请求失败");
                }
                else
                {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                }
            }
        });
    }

    /**
     * 终止培训内容
     */
    private void stopTrain()
    {
        // Uses the same signing and envelope as getTrainDetail, with business code "1020" and the
        // same training ID from AppConfig.
        StopTrainRequest stopTrainRequest = new StopTrainRequest();
        stopTrainRequest.setUserID(AppConfig.getUserId(mContext));
        stopTrainRequest.setYWMA("1020");
        stopTrainRequest.setJYMA("02");
        stopTrainRequest.setCZMA("");
        stopTrainRequest.setTrainID(AppConfig.getTrainID(mContext));
        Gson gson = new Gson();
        String jsonString2 = gson.toJson(stopTrainRequest);

        String md5str = Key.md516(jsonString2 + "SIGN_SALT_PLACEHOLDER");
        Request<StopTrainRequest> stopReq = new Request<StopTrainRequest>(md5str, stopTrainRequest);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        jsonString2 = gson.toJson(stopReq);
        DebugUtil.d("requestBody-->(" + "1020" + ")：" + jsonString2);
        params.put("msg", jsonString2);

        client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                // Unlike getTrainDetail, no loading indicator is shown for this request.
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                String result = new String(responseBody);
                DebugUtil.d("responseBody-->响应结果(1020)：" + result);
                try
                {
                    Gson gson = new Gson();
                    CommonRespons<Comment2Resp> rp = gson.fromJson(result, new TypeToken<CommonRespons<Comment2Resp>>()
                    {
                    }.getType());
                    if (rp.getMSG().getCZJG().equals("000000"))
                    {
                        ToastUtil.showToast(mContext, "终止培训成功！");
                        Intent intent = new Intent();
                        // The empty result intent tells the calling screen, via RESULT_OK, that
                        // the course was stopped, before this screen closes.
                        setResult(RESULT_OK, intent);
                        finish();
                        outActivity();

                    }
                    else
                    {
                        // On failure the screen stays open, and the server's message is shown.
                        ToastUtil.showToast(mContext, rp.getMSG().getCZMS());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if (isNetworkAvailable())
                    {
                        ToastUtil.showToast(mContext, "服务器请求失败");
                    }
                    else
                    {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                    }
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
                error.printStackTrace();
                if (isNetworkAvailable())
                {
                    ToastUtil.showToast(mContext, "服务器请求失败");
                }
                else
                {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
                }
            }
        });
    }
}
