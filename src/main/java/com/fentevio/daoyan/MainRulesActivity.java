/*
 * Shows a fixed rules screen: it sets the title text, hides the recommend_rules block, and fills
 * main_rules_detail with hard-coded rule text before making it visible. Both the title-bar back
 * icon and the hardware back key leave the screen the same way, calling finish() and then
 * outActivity().
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * Title：MainRulesActivity
 * Description：任务规则
 */
public class MainRulesActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;
	private RelativeLayout recommend_rules;
	private TextView main_rules_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_rules);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("活动规则");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// The activity itself is the click listener, so BaseActivity must be a
		// View.OnClickListener; taps are routed through onClick below.
		iv_title_back.setOnClickListener(this);
		recommend_rules = (RelativeLayout) findViewById(R.id.recommend_rules);
		// Hiding recommend_rules and showing main_rules_detail decides which rules section of the
		// shared layout is visible here.
		recommend_rules.setVisibility(View.GONE);
		main_rules_detail = (TextView) findViewById(R.id.main_rules_detail);
		main_rules_detail.setText("\t\t任务类别默认为按照时间顺序排列，了解任务详细情况领取任务，每个任务都有具体的项目信息，点击参加项目培训后，申请公司项目测试。客户会根据项目具体情况挑选综合得分较高人员，48小时内公司会对客户选中的人员进行项目测试。未接受测试或电话无法接通人员，可继续申请其他项目。安排了任务却无故迟到或中途放弃的人员综合值降低3分。");
		main_rules_detail.setVisibility(View.VISIBLE);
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
		// The back event still goes on to the superclass after finish() and outActivity() have
		// run.
		return super.onKeyDown(keyCode, event);
	}
}
