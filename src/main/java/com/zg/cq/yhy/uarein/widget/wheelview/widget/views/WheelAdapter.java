/*
 * Text source for a wheel: count, string per index, maximum length.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget.views;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
