/*
 * Submitted-items screen that shows a title, a back arrow and a list view; leaving by the arrow or
 * the back key finishes it and calls outActivity.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * 已提交界面
 * 
 * @ClassName: SubmittedLibraryActivity
 * 
 */
public class SubmittedLibraryActivity extends BaseActivity {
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
	private ListView submitted_library_lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitted_library);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("已提交");

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		submitted_library_lv = (ListView) findViewById(R.id.submitted_library_lv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow and the back key take the same path: finish, then outActivity for the
		// exit step.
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
		// The key goes on to the superclass after finishing, so the default back handling still
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
