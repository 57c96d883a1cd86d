/*
 * A FrameLayout whose touch handling can be switched off: while the block flag is true, it
 * intercepts every event before any child sees it and consumes the event itself.
 */
package com.zg.cq.yhy.uarein.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 可屏蔽触摸的FrameLayout：setBlock(true)期间（如名片动画中）子View收不到触摸事件
 */
public class MyFrameLayout extends FrameLayout {
	/**
	 * Starts false, so touches reach the children normally.
	 */
	private boolean isBlock = false;

	public MyFrameLayout(Context context) {
		super(context);
	}

	public MyFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Takes effect at the next event; if interception starts mid-gesture, the child that held the
	 * gesture receives ACTION_CANCEL.
	 */
	public void setBlock(boolean block) {
		this.isBlock = block;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isBlock) {
			// Returning true takes the event stream away from the children and routes it to
			// onTouchEvent below.
			return true;
		}
		// When not blocked, the default FrameLayout behaviour decides interception.
		return super.onInterceptTouchEvent(ev);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isBlock) {
			return true;// 吞掉事件
		}
		return super.onTouchEvent(event);
	}
}
