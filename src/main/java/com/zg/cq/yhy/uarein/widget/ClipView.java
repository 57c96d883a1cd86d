/*
 * Darkens the whole view with a semi-transparent mask except for a rectangular window, then
 * outlines that window with a 2-pixel white stroke. The window's edges come from setSize. While
 * the default flag is true, onDraw replaces them on every draw with a full-width square centred
 * vertically.
 */
package com.zg.cq.yhy.uarein.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {

	private int left;
	private int right;
	private int top;
	private int bottom;
	/**
	 * Starts true, so the centred square is used until setSize passes false. While it stays true,
	 * onDraw overwrites any edges set through setSize.
	 */
	private boolean isdefault = true;

	public ClipView(Context context) {
		super(context);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Edges are in view pixels, with l and r as x values and t and b as y values; invalidate
	 * schedules a redraw with the new window.
	 */
	public void setSize(int l, int r, int t, int b,boolean is) {
		this.isdefault = is;
		this.left = l;
		this.right = r;
		this.top = t;
		this.bottom = b;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		Paint erase = new Paint();
		erase.setColor(0x00ffffff);
		// 设置透明
		paint.setColor(0xaa000000);
		// 设置半透明遮罩色
		if (isdefault) {
			// Example: width 1080, height 1920 gives top 420 and bottom 1500, which is a
			// 1080-pixel square in the middle.
			top = (this.getHeight() - this.getWidth()) / 2;
			left = 0;
			right = this.getWidth();
			bottom = ((this.getHeight() - this.getWidth()) / 2 + this.getWidth());
		}
		// 上
		canvas.drawRect(0, 0, this.getWidth(), top, paint);
		// 左
		canvas.drawRect(0, top, left, bottom, paint);
		// 右
		canvas.drawRect(right, top, this.getWidth(), bottom, paint);
		// 下
		canvas.drawRect(0, bottom, this.getWidth(), this.getHeight(), paint);

		// 画边框
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		// Each edge is inset by one pixel so the 2-pixel stroke, which is centred on the path,
		// stays inside the unmasked window.
		canvas.drawRect(left + 1, top + 1, right - 1, bottom - 1, paint);
	}
}
