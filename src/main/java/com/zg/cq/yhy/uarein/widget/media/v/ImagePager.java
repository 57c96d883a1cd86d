/*
 * A ViewPager subclass that adds no behaviour; both constructors pass straight to the parent, so
 * it can be created in code or from layout XML.
 */
package com.zg.cq.yhy.uarein.widget.media.v;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片浏览用的ViewPager，每页一个 ImageDetailFragment
 */
public class ImagePager extends ViewPager {

	public ImagePager(Context context) {
		super(context);
	}

	public ImagePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
