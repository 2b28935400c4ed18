/*
 * Pull-to-refresh container around a plain ListView. The two readiness checks look at the visible
 * children to decide whether the list is exactly at its top or its bottom edge.
 */
package com.fentevio.daoyan.ky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 包含ListView的下拉刷新控件
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		// With no adapter or no items there is nothing to scroll, so both directions are allowed.
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		View first = mRefreshableView.getChildAt(0);
		// Position 0 alone is not enough: the first row must also sit at or below the top padding,
		// which rules out a partly scrolled first row.
		return mRefreshableView.getFirstVisiblePosition() == 0
				&& first != null && first.getTop() >= mRefreshableView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastPosition = mRefreshableView.getLastVisiblePosition();
		if (lastPosition < mRefreshableView.getCount() - 1) {
			return false;
		}
		// getChildAt counts only the visible rows. Example: with visible positions 10 to 14 and 15
		// items, the last row is child 4; its bottom must sit within the bottom padding.
		View last = mRefreshableView.getChildAt(lastPosition - mRefreshableView.getFirstVisiblePosition());
		return last != null && last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
	}
}
