/*
 * A grid that measures tall enough for all its rows, so a scrolling parent can show every item.
 */
package com.fentevio.daoyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView中的GridView：展开全部条目
 */
public class InScrollGridView extends GridView {

	public InScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is replaced by AT_MOST with a size of MAX_VALUE >> 2, which
		// keeps the top two mode bits of the spec clear.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
