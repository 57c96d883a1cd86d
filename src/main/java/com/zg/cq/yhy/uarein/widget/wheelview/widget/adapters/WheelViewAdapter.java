/*
 * Contract for supplying a wheel's item views: count, per-index view reusing cachedView, empty
 * placeholder, data observers.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	public View getItem(int index, View cachedView, ViewGroup parent);

	public int getItemsCount();

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);
}
