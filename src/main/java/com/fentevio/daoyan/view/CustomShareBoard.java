/*
 * A popup with four share buttons. A click maps the button id to a share target and posts through
 * the socialize controller. When the post completes, it shows a success or a failure toast and
 * dismisses the popup. The popup spans the screen width and is as tall as its layout.
 */
package com.fentevio.daoyan.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * 分享面板：微信、朋友圈、QQ、QQ空间
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private Activity mActivity;

	public CustomShareBoard(Activity activity) {
		super(activity);
		this.mActivity = activity;
		View rootView = LayoutInflater.from(activity).inflate(
				R.layout.custom_board, null);
		rootView.findViewById(R.id.wechat).setOnClickListener(this);
		rootView.findViewById(R.id.wechat_circle).setOnClickListener(this);
		rootView.findViewById(R.id.qq).setOnClickListener(this);
		rootView.findViewById(R.id.qzone).setOnClickListener(this);
		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key input, such as back, while it is shown.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wechat:
			performShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.wechat_circle:
			performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.qq:
			performShare(SHARE_MEDIA.QQ);
			break;
		case R.id.qzone:
			performShare(SHARE_MEDIA.QZONE);
			break;
		default:
			break;
		}
	}

	// 分享到所选平台，提示结果后关闭面板
	private void performShare(SHARE_MEDIA platform) {
		// The popup stays open until the post reports back through this listener.
		mController.postShare(mActivity, platform, new SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// Only code 200 counts as success; every other code shows the failure toast, and
				// the popup is dismissed in both cases.
				if (eCode == 200) {
					ToastUtil.showToast(mActivity, "分享成功");
				} else {
					ToastUtil.showToast(mActivity, "分享失败");
				}
				dismiss();
			}
		});
	}
}
