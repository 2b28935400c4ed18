/*
 * Pull-to-refresh container around a ScrollView. It reads the scroll position against the height
 * of the first child to tell when the view is at its top or its bottom.
 */
package com.fentevio.daoyan.ky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 包含ScrollView的下拉刷新控件
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View child = mRefreshableView.getChildAt(0);
		// Example: a child 2000px tall in an 800px view is at the bottom from scrollY 1200. With
		// no child, or with a child shorter than the view, the check passes at once.
		return child == null || mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
	}
}
