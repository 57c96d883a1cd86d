/*
 * Sets text on a TextView, colouring the first occurrence of a keyword; null arguments leave the
 * view untouched.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ViewUtil {

	/**
	 * 显示文字，并把其中第一次出现的关键字标为蓝色
	 */
	public static void showTextHighlight(TextView view, String str, String keyword) {
		if (view == null || str == null || keyword == null) {
			return;
		}
		int start = str.indexOf(keyword);
		if (start < 0) {
			view.setText(str);
			return;
		}
		SpannableString span = new SpannableString(str);
		// Example: "hello world" with keyword "wor" colours characters 6 to 9. Exclusive bounds
		// mean text inserted at either edge is not coloured.
		span.setSpan(new ForegroundColorSpan(Color.parseColor("#266abf")), start, start + keyword.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(span);
	}
}
