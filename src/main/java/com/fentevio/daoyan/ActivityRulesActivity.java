/*
 * Shows the fixed activity-rules page with a hard-coded title. The title-bar back arrow and the
 * hardware back key both only finish the screen, so the user returns to whichever activity started
 * it.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * Title：ActivityRulesActivity
 * Description：推荐活动规则
 */
public class ActivityRulesActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_rules);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("活动规则");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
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
		// Other keys, and the back key after finishing, still reach the base class.
		return super.onKeyDown(keyCode, event);
	}
}
