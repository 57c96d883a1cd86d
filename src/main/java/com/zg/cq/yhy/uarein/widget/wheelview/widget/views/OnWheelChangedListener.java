/*
 * Callback carrying the wheel plus its old and new values.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget.views;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheelview, int oldValue, int newValue);

}
