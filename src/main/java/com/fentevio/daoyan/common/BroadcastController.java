/*
 * Pairs a static send method with a static register method for each of four action constants, with
 * no state kept between calls. A send method broadcasts an Intent that carries only the action
 * string. Any receiver registered through the matching register method, on a filter holding only
 * that action, gets it. Each registered receiver should later be handed to unregisterReceiver with
 * the same context.
 */
package com.fentevio.daoyan.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastController {
	/**
	 * Each constant is both the action that is sent and the only action in the matching filter, so
	 * a sender and its receivers must use the same constant.
	 */
	public static final String ACTION_USERCHANGE = "com.kayak.dbank.ACTION_USERCHANGE";
	public static final String ACTION_MY_MSG = "com.kayak.dbank.ACTION_MY_MSG";
	public static final String ACTION_ATT_VIO_CHANGE = "com.kayak.cardd.ACTION_ATT_VIO_CHANGE";
	public static final String ACTION_LOGIN_STATE_CHANGE = "com.kayak.cardd.ACTION_LOGIN_STATE_CHANGE";
	/**
	 * 发送用户信息变化广播
	 */
	public static void sendUserChangeBroadcase(Context context) {
		// The Intent has no extras, so receivers get nothing beyond the fact that the action
		// fired.
		context.sendBroadcast(new Intent(ACTION_USERCHANGE));
	}

	/**
	 * 注册用户信息变化广播
	 */
	public static void registerUserChangeReceiver(Context context, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_USERCHANGE);
		context.registerReceiver(receiver, filter);
	}
	
	//发送用户信息消息数变化广播
	public static void sendUserMsgBroadcase(Context context){
		context.sendBroadcast(new Intent(ACTION_MY_MSG));
	}
	
	/**
	 * 注册用户消息数变化广播
	 */
	public static void registerMsgChangeReceiver(Context context, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_MY_MSG);
		context.registerReceiver(receiver, filter);
	}
	
	/**
	 * 发送查询违章取消异常
	 */
	public static void sendAttVioChangeBroadcast(Context context) {
		context.sendBroadcast(new Intent(ACTION_ATT_VIO_CHANGE));
	}

	/**
	 * 注册查询违章取消异常
	 */
	public static void registerAttVioChangeReceiver(Context context, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_ATT_VIO_CHANGE);
		context.registerReceiver(receiver, filter);
	}
	
	/**
	 * 注册登录状态变化广播
	 */
	public static void registerLoginStateChangeReceiver(Context context, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGIN_STATE_CHANGE);
		context.registerReceiver(receiver, filter);
	}

	/**
	 * 发送登录状态变化广播
	 */
	public static void sendLoginStateChangeBroadcast(Context context) {
		context.sendBroadcast(new Intent(ACTION_LOGIN_STATE_CHANGE));
	}
	
	/**
	 * 注销广播接受者
	 */
	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		try {
			// Android throws IllegalArgumentException for a receiver that was never registered or
			// was already unregistered. Catching it lets callers call this without tracking
			// whether registration happened, at the cost of a printed stack trace.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
