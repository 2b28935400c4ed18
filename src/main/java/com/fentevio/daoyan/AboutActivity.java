/*
 * Shows a static about page whose title comes from a string resource. The title-bar back arrow and
 * the hardware back key both open SetAndHelpActivity and then finish, so leaving this page always
 * lands on that screen rather than on whatever sat beneath it in the task stack.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.about);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			openActivity(SetAndHelpActivity.class);
			finish();
			outActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The event is still passed to the base class after this block, so every key reaches
		// super, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(SetAndHelpActivity.class);
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
