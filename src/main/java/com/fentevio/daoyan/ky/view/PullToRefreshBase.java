/*
 * Vertical container that stacks a header, a scrolling view created by the subclass, and a footer,
 * and turns vertical drags at either end into refresh or load-more requests. Touch handling picks
 * a drag direction once per gesture, using the subclass checks isReadyForPullDown and
 * isReadyForPullUp. It then moves the header through its top margin or shows the footer. Releasing
 * past the measured header or footer height sets pullRefreshing or pullLoading and calls the
 * OnRefreshListener. The header or footer stays shown until onPullDownRefreshComplete or
 * onPullUpRefreshComplete is called; doPullRefreshing starts a refresh from code.
 */
package com.fentevio.daoyan.ky.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevio.daoyan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的基类：头部布局 + 可刷新的View + 底部布局
 * 在顶部下拉超过头部高度松开后刷新，在底部上拉超过底部高度松开后加载更多
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 刷新监听 */
	public interface OnRefreshListener<V extends View> {
		/** 下拉刷新 */
		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		/** 上拉加载更多 */
		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/** 下拉阻尼：头部移动距离为手指移动距离的一半 */
	private static final float FRICTION = 2.0f;
	/**
	 * Duration in milliseconds of the header slide in moveHeader, used both when it slides out and
	 * when it slides back.
	 */
	private static final long SCROLL_DURATION = 150;
	/**
	 * Values of dragState: no drag decided yet, the header pulled down at the top, or the footer
	 * pulled up at the bottom. Once one is set it holds until the gesture ends.
	 */
	private static final int DRAG_NONE = 0;
	private static final int DRAG_DOWN = 1;
	private static final int DRAG_UP = 2;

	/**
	 * Package-private so the subclasses can query it. It is created inside the base constructor,
	 * so createRefreshableView runs before any subclass field initializer or constructor body.
	 */
	T mRefreshableView;
	private View headerLayout;
	private TextView headerHint;
	private View headerProgress;
	private TextView headerTime;
	private View footerLayout;
	private TextView footerHint;
	private View footerProgress;
	/**
	 * Measured once in init. It is both the hidden top margin and the distance the header must
	 * show before a release triggers a refresh.
	 */
	private int headerHeight;
	private int footerHeight;
	private int touchSlop;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	/**
	 * These flags block a second refresh or load from starting; only the matching onPull…Complete
	 * method clears them.
	 */
	private boolean pullRefreshing = false;
	private boolean pullLoading = false;
	private int dragState = DRAG_NONE;
	/**
	 * Y of the last ACTION_DOWN. Every delta is measured from it, so a delta is the total finger
	 * travel in the gesture, not the step since the last move.
	 */
	private float downY;
	/**
	 * Kept so that moveHeader can cancel a running slide before starting another, which stops two
	 * animators from writing topMargin at once.
	 */
	private ValueAnimator headerAnimator;
	private OnRefreshListener<T> refreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		// The system drag threshold in pixels; smaller moves never start a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);

		// Passing this as the root with attachToRoot false gives the inflated views
		// LinearLayout.LayoutParams, which the topMargin casts below depend on.
		headerLayout = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		headerHint = (TextView) headerLayout.findViewById(R.id.pull_to_refresh_header_hint_textview);
		headerProgress = headerLayout.findViewById(R.id.pull_to_refresh_header_progressbar);
		headerTime = (TextView) headerLayout.findViewById(R.id.pull_to_refresh_last_update_time_text);
		footerLayout = inflater.inflate(R.layout.pull_to_load_footer, this, false);
		footerHint = (TextView) footerLayout.findViewById(R.id.pull_to_load_footer_hint_textview);
		footerProgress = footerLayout.findViewById(R.id.pull_to_load_footer_progressbar);

		// Measured before the views are attached, because the hidden margin set below needs the
		// height right away.
		headerHeight = measureHeight(headerLayout);
		footerHeight = measureHeight(footerLayout);

		mRefreshableView = createRefreshableView(context, attrs);

		// 头部用负的上边距藏在顶部之外
		((LayoutParams) headerLayout.getLayoutParams()).topMargin = -headerHeight;
		addView(headerLayout);
		// Height 0 with weight 1 gives the scrolling view all the space the header and footer
		// leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerLayout);
		// The footer is added but collapsed; it is shown only during an upward drag or a load.
		footerLayout.setVisibility(View.GONE);
		resetHeader();
	}

	/** 布局中的高度，未写明时为内容高度 */
	private static int measureHeight(View view) {
		int height = view.getLayoutParams().height;
		// Example: a layout height of 60px gives an exact spec of 60. wrap_content and
		// match_parent are negative constants, so they fall to UNSPECIFIED and the content height
		// is used; width is always unconstrained.
		int heightSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
		return view.getMeasuredHeight();
	}

	/** 创建可刷新的View */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 是否已在顶部，可以下拉刷新 */
	protected abstract boolean isReadyForPullDown();

	/** 是否已在底部，可以上拉加载 */
	protected abstract boolean isReadyForPullUp();

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	/**
	 * 延时后开始刷新：显示头部并回调 onPullDownToRefresh
	 * @param smoothScroll 头部是否以动画滑出
	 * @param delayMillis 延时毫秒
	 */
	public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
		// Posted to the view's queue so it runs on the UI thread after the delay; if a refresh is
		// already running, startRefreshing ignores it.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing(smoothScroll);
			}
		}, delayMillis);
	}

	/** 下拉刷新完成：记下更新时间，收起头部 */
	public void onPullDownRefreshComplete() {
		// Does nothing unless a refresh is in progress, so extra calls change nothing.
		if (pullRefreshing) {
			pullRefreshing = false;
			// Appends the current time, as hours and minutes, to the last-update label.
			headerTime.setText(getContext().getString(R.string.pull_to_refresh_header_last_time)
					+ new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
			resetHeader();
			// Animates the header back to offset 0, which is its hidden position.
			moveHeader(0, true);
		}
	}

	/** 上拉加载完成：隐藏底部 */
	public void onPullUpRefreshComplete() {
		if (pullLoading) {
			pullLoading = false;
			footerLayout.setVisibility(View.GONE);
		}
	}

	private void startRefreshing(boolean smoothScroll) {
		if (pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		headerHint.setText(R.string.pull_to_refresh_header_hint_loading);
		headerProgress.setVisibility(View.VISIBLE);
		// An offset of headerHeight shows the whole header. It stays there until
		// onPullDownRefreshComplete is called, so the listener must call that method when its work
		// ends.
		moveHeader(headerHeight, smoothScroll);
		// The listener runs after the header starts moving; with smoothScroll it runs while the
		// slide is still animating.
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		// There is no guard here: updateDragState refuses an upward drag while pullLoading is set,
		// so this is reached once per load.
		pullLoading = true;
		footerLayout.setVisibility(View.VISIBLE);
		// The footer reuses the header's loading text.
		footerHint.setText(R.string.pull_to_refresh_header_hint_loading);
		footerProgress.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private void resetHeader() {
		headerHint.setText(R.string.pull_to_refresh_header_hint_normal);
		headerProgress.setVisibility(View.INVISIBLE);
	}

	/** 头部露出的高度 */
	private void setHeaderOffset(int offset) {
		LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
		// Example with headerHeight 120: offset 0 gives a margin of -120 (hidden), offset 50 gives
		// -70, and offset 120 gives 0 (fully shown).
		params.topMargin = offset - headerHeight;
		headerLayout.setLayoutParams(params);
	}

	private void moveHeader(int offset, boolean smooth) {
		if (headerAnimator != null) {
			headerAnimator.cancel();
		}
		if (!smooth) {
			setHeaderOffset(offset);
			return;
		}
		// Recovers the current offset from the margin, so the slide starts where a drag left the
		// header.
		int current = ((LayoutParams) headerLayout.getLayoutParams()).topMargin + headerHeight;
		headerAnimator = ValueAnimator.ofInt(current, offset);
		headerAnimator.setDuration(SCROLL_DURATION);
		headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// ofInt produces boxed Integer values, hence the cast.
				setHeaderOffset((Integer) animation.getAnimatedValue());
			}
		});
		headerAnimator.start();
	}

	/** 根据手指移动方向和位置决定是否开始拖动 */
	private void updateDragState(float deltaY) {
		// The direction is decided once per gesture; later moves cannot switch from down to up.
		if (dragState != DRAG_NONE) {
			return;
		}
		// A positive delta means the finger moved down. Example: with a touchSlop of 16 and a
		// delta of 20 at the top of the list, the drag becomes a pull-down. When both checks could
		// pass, pull-down is checked first and wins.
		if (deltaY > touchSlop && pullRefreshEnabled && !pullRefreshing && isReadyForPullDown()) {
			dragState = DRAG_DOWN;
		} else if (-deltaY > touchSlop && pullLoadEnabled && !pullLoading && isReadyForPullUp()) {
			dragState = DRAG_UP;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Until a drag is decided, events pass through to the child so it scrolls normally.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragState = DRAG_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			updateDragState(ev.getY() - downY);
			break;
		default:
			break;
		}
		// Returning true steals the rest of the gesture from the child, so later events arrive in
		// onTouchEvent.
		return dragState != DRAG_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Computed for every action; ACTION_DOWN ignores it and resets downY instead.
		float deltaY = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 子View不处理时由本控件接收后续事件
			downY = ev.getY();
			dragState = DRAG_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			// This is called again here because, once this view owns the gesture after its own
			// ACTION_DOWN, onInterceptTouchEvent is no longer consulted.
			updateDragState(deltaY);
			if (dragState == DRAG_DOWN) {
				// Example: a 300px pull gives an offset of 150, and with headerHeight 120 the hint
				// switches to ready. The max keeps the header from rising above its hidden
				// position when the finger returns above its start point.
				int offset = (int) Math.max(0, deltaY / FRICTION);
				setHeaderOffset(offset);
				headerHint.setText(offset > headerHeight ? R.string.pull_to_refresh_header_hint_ready
						: R.string.pull_to_refresh_header_hint_normal);
			} else if (dragState == DRAG_UP) {
				footerLayout.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.INVISIBLE);
				// The footer only toggles visibility and is never moved; its threshold compares
				// the raw finger distance, without FRICTION.
				footerHint.setText(-deltaY > footerHeight ? R.string.pull_to_refresh_footer_hint_ready
						: R.string.pull_to_refresh_pull_label);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// ACTION_CANCEL never starts a refresh or load; it only retracts the header or hides
			// the footer.
			boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (dragState == DRAG_DOWN) {
				// This is the same threshold as the ready hint above, so the hint predicts what a
				// release will do.
				if (release && deltaY / FRICTION > headerHeight) {
					startRefreshing(true);
				} else {
					moveHeader(0, true);
				}
			} else if (dragState == DRAG_UP) {
				if (release && -deltaY > footerHeight) {
					startLoading();
				} else {
					footerLayout.setVisibility(View.GONE);
				}
			}
			// Cleared so that the next gesture decides its direction afresh.
			dragState = DRAG_NONE;
			return true;
		default:
			// Other actions, such as extra pointers, fall to LinearLayout's default handling.
			return super.onTouchEvent(ev);
		}
	}
}
