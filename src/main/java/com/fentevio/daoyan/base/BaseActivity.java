/*
 * Base for the app's screens. onCreate sets the static current context, builds the local database
 * helper and registers the screen in a static list, and onDestroy unregisters it. It also provides
 * shared helpers: opening screens, slide animations, closing every open screen, network checks, a
 * reusable loading dialog, number formatting and phone validation.
 */
package com.fentevio.daoyan.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.db.Rank;
import com.fentevio.daoyan.ky.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/** 当前页面 */
	public static Context mContext;
	/** 所有未销毁的页面 */
	private static List<BaseActivity> activities = new ArrayList<BaseActivity>();

	protected Resources resources;
	/** 本地数据库 */
	protected Rank rank;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is static and always points at the most recently created or resumed screen.
		// Code that reads it gets whichever screen that is, not necessarily its own.
		mContext = this;
		resources = getResources();
		// Each screen gets its own Rank built on itself.
		rank = new Rank(this);
		activities.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 返回到本页面时也指向本页面
		mContext = this;
	}

	@Override
	protected void onDestroy() {
		// The dialog is closed before the screen goes away, and the screen is then dropped from
		// the list of open screens.
		dismissLoading();
		activities.remove(this);
		super.onDestroy();
	}

	/** 打开页面 */
	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/** 打开页面，bundle作为参数 */
	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/** 进入动画：从右侧滑入 */
	public void inActivity() {
		overridePendingTransition(R.anim.in_right, R.anim.out_left);
	}

	/** 退出动画：向右侧滑出 */
	public void outActivity() {
		overridePendingTransition(R.anim.in_left, R.anim.out_right);
	}

	/** 关闭所有页面 */
	public void finishAll() {
		// The loop runs over a copy, so changes to the list made while screens finish cannot
		// disturb it.
		for (BaseActivity activity : new ArrayList<BaseActivity>(activities)) {
			activity.finish();
		}
	}

	/** 网络是否可用 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo can be null when there is no network, so this is false in that case
		// too.
		return info != null && info.isConnected();
	}

	/** 显示加载框 */
	public void showLoading(String message, boolean cancelable) {
		// One dialog per screen is reused. Later calls only change its message and cancelable
		// flag.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.setMessage(message);
		loadingDialog.setCancelable(cancelable);
		loadingDialog.show();
	}

	/** 关闭加载框 */
	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/** 格式化数字，最多两位小数，7.0 显示为 7 */
	public String formatDouble(Double d) {
		// The pattern allows at most two decimals and drops trailing zeros. For example, 7.0 gives
		// "7", 2.5 gives "2.5" and 3.456 gives "3.46".
		return new DecimalFormat("0.##").format(d);
	}

	/** 验证手机号：1开头的11位数字 */
	public boolean judgePhoneNums(String phoneNums) {
		if (phoneNums == null || phoneNums.length() == 0) {
			ToastUtil.showToast(this, "手机号码不能为空");
			return false;
		}
		// matches needs the whole string to fit. A 10-digit number, a number with spaces or one
		// starting with another digit fails, and a toast is shown.
		if (!phoneNums.matches("1\\d{10}")) {
			ToastUtil.showToast(this, "请输入正确的手机号码");
			return false;
		}
		return true;
	}
}
