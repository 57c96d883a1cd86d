/*
 * Makes a panel that can be dragged down by touch and then either snaps back or slides down out of
 * the way. A down records the panel's resting Y, and a downward move of more than 50 px takes over
 * the gesture from its children. Moves then shift the panel within one height below that rest
 * point; on release it animates back or down, and only the downward slide notifies the listener.
 */
package com.zg.cq.yhy.uarein.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class T9_LinearLayout extends LinearLayout {
	private float lastY = 0;
	/**
	 * Resting Y captured at each down; all clamping and snapping is measured from it.
	 */
	private float oY = 0;
	private float aPosY;
	private OnKeyBoardHideListener onKeyBoardHideListener;

	public T9_LinearLayout(Context context) {
		super(context);
	}

	public T9_LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public T9_LinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			aPosY = getY();
			oY = getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float cy = event.getY();
			float dy = cy - lastY;
			// Only downward motion is intercepted; upward moves stay with the children.
			if (dy > 50) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			float curY = event.getY();
			float dy = curY - lastY;
			aPosY += dy;
			// The position is clamped between the rest point and one panel height below it.
			if(aPosY < oY)
				aPosY = oY;
			else if(aPosY > oY + getHeight())
				aPosY = oY + getHeight();
			setY(aPosY);
			return true;
		case MotionEvent.ACTION_UP:
			// Past half its height the panel slides fully down: height 400 makes 200 the cut-off.
			if (getY() < oY + getHeight() / 2) {
				animate().y(oY).setDuration(100)
						.setInterpolator(new LinearInterpolator());
			} else {
				animate().y(oY + getHeight()).setDuration(100)
						.setInterpolator(new LinearInterpolator());
				if (onKeyBoardHideListener != null)
					onKeyBoardHideListener.onKeyBoardHide();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
		onKeyBoardHideListener = listener;
	}

	public interface OnKeyBoardHideListener {
		void onKeyBoardHide();
	}
}
