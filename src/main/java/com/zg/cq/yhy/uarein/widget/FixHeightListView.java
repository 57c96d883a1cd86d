/*
 * A ListView that reports the full height of its content instead of scrolling, so it can sit
 * inside a ScrollView or inside another list's row.
 */
package com.zg.cq.yhy.uarein.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容展开的ListView，测量全部行，用于嵌套在ScrollView或另一个列表的行中
 */
public class FixHeightListView extends ListView {

	public FixHeightListView(Context context) {
		super(context);
	}

	public FixHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST加最大值让ListView把所有行的高度加起来
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
		// bits store the mode. The width spec passes through unchanged, and every row is measured,
		// so long lists cost more.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
