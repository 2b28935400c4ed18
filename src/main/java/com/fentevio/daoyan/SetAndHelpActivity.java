/*
 * Settings and help screen: a menu of rows that each open another screen, a version label and a
 * logout button. Every row starts its target and then finishes this activity, so going back from
 * the target does not return here. Logout asks for confirmation first, then clears the stored user
 * info, closes all activities and opens the login screen.
 */
package com.fentevio.daoyan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.global.AppConfig;

/**
 * 设置与帮助界面
 * 
 * @ClassName: SetAndHelpActivity
 * 
 */
public class SetAndHelpActivity extends BaseActivity {
	/**
	 * 标题TextView
	 */
	private TextView tv_title;

	/**
	 * 返回ImageView
	 */
	private ImageView iv_title_back;

	/**
	 * 修改密码RelativeLayout
	 */
	private RelativeLayout set_help_modify_password;

	/**
	 * 关于我们RelativeLayout
	 */
	private RelativeLayout set_help_about;

	/**
	 * 使用帮助RelativeLayout
	 */
	private RelativeLayout set_help_help;

	/**
	 * 地图RelativeLayout
	 */
	private RelativeLayout set_help_map;

	/**
	 * 版本RelativeLayout
	 */
	private RelativeLayout set_help_version;

	/**
	 * 显示版本号TextView
	 */
	private TextView set_help_version_tv;

	/**
	 * 退出登录Button
	 */
	private Button set_help_outlogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_and_help);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("设置与帮助");

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		set_help_modify_password = (RelativeLayout) findViewById(R.id.set_help_modify_password);
		set_help_modify_password.setOnClickListener(this);

		set_help_about = (RelativeLayout) findViewById(R.id.set_help_about);
		set_help_about.setOnClickListener(this);

		set_help_help = (RelativeLayout) findViewById(R.id.set_help_help);
		set_help_help.setOnClickListener(this);

		set_help_version = (RelativeLayout) findViewById(R.id.set_help_version);
		set_help_version.setOnClickListener(this);

		set_help_map = (RelativeLayout) findViewById(R.id.set_help_map);
		set_help_map.setOnClickListener(this);

		set_help_version_tv = (TextView) findViewById(R.id.set_help_version_tv);
		try {
			// Reads the installed package's versionName; if the lookup fails, the label keeps
			// whatever text the layout gives it.
			set_help_version_tv.setText("当前版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		set_help_outlogin = (Button) findViewById(R.id.set_help_outlogin);
		set_help_outlogin.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.set_help_modify_password:
			// The target is started before this activity finishes, and inActivity runs after both.
			openActivity(ModifyPasswordActivity.class);
			finish();
			inActivity();
			break;

		case R.id.set_help_about:
			openActivity(AboutActivity.class);
			finish();
			inActivity();
			break;

		case R.id.set_help_help:
			openActivity(HelpActivity.class);
			finish();
			inActivity();
			break;

		case R.id.set_help_map:
			openActivity(SimpleMapActivity.class);
			finish();
			inActivity();
			break;

		case R.id.set_help_outlogin:
			// Nothing happens until the dialog's positive button is pressed; the negative button
			// has no listener and only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("退出登录？");
			builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// User info is cleared before the activities are closed, so the login screen
					// opens with no stored user.
					AppConfig.clearUserInfo(mContext);
					finishAll();
					openActivity(LoginActivity.class);
				}
			});
			builder.setNegativeButton("取消", null);
			builder.show();
			break;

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
		// Leaving by the back key matches the title arrow: finish, then outActivity, then the
		// default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

}
