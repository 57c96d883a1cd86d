/*
 * Callback pair fired when a wheel starts and stops scrolling.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget.views;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
