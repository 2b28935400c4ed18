package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * 分享界面
 *
 * @ClassName: ShareActivity
 *
 */
public class ShareActivity extends BaseActivity {
    /**
     * 返回ImageView
     */
    private ImageView iv_share_back;

    /**
     * 活动规则TextView
     */
    private TextView share_activity_rules;

    /**
     * 邀请记录TextView
     */
    private TextView share_invited_record;

    /**
     * 分享Button
     */
    private Button share_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        iv_share_back = (ImageView) findViewById(R.id.iv_share_back);
        iv_share_back.setOnClickListener(this);

        share_btn = (Button) findViewById(R.id.share_btn);
        share_btn.setOnClickListener(this);

        share_invited_record = (TextView) findViewById(R.id.share_invited_record);
        share_invited_record.setOnClickListener(this);

        share_activity_rules = (TextView) findViewById(R.id.share_activity_rules);
        share_activity_rules.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_share_back:
                finish();
                outActivity();
                break;

            case R.id.share_invited_record:
                openActivity(InvitedRecordActivity.class);
                break;

            case R.id.share_activity_rules:
                openActivity(ActivityRulesActivity.class);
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
}
