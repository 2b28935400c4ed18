/*
 * Shows this project's offline-saved answer sheets in a list. The rows are read once from the
 * local database in onCreate, and the back arrow and back key both close the screen with the
 * slide-out animation.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.adapter.OfflineLibraryAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.global.AppConfig;

/**
 * 离线库界面：本项目离线保存的答卷
 * 
 * @ClassName: OfflineLibraryActivity
 * 
 */
public class OfflineLibraryActivity extends BaseActivity {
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
	private ListView offline_library_lv;

	private OfflineLibraryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_library);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("离线库");

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		offline_library_lv = (ListView) findViewById(R.id.offline_library_lv);
		// The list is read from rank once, keyed by the commodity ID currently stored in
		// AppConfig. It is not reloaded if the screen is shown again later.
		adapter = new OfflineLibraryAdapter(mContext,
				rank.querySubmitQuesRequest(AppConfig.getCommodityID(mContext)));
		offline_library_lv.setAdapter(adapter);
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
		// Finishing and setting the exit animation before calling super means the back key still
		// reaches the default handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
