/*
 * Callback carrying the wheel and the clicked item's index.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget.views;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}
