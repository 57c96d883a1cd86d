/*
 * Draws a camera-like icon scaled from the view width alone, so it is meant for a square view. It
 * fills a large lens circle and a small flash circle with the app's deep-blue colour, then draws a
 * gray outline ring around the lens.
 */
package com.zg.cq.yhy.uarein.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zg.cq.yhy.uarein.R;

public class SolidCircle extends View {

	public SolidCircle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public SolidCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SolidCircle(Context context) {
		super(context);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: width 100 gives base 90, a lens of radius 30 at (50,50), a flash of radius 9 at
		// (50,17) and a ring of radius 45; all of it uses integer division.
		int mPortraitRaidus = getWidth() - getWidth() / 10;//去掉十分之一边距后的基准尺寸
		
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.app_blue_deep));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(getWidth() / 2, getWidth() / 2, mPortraitRaidus / 3, paint);//镜头
		canvas.drawCircle(getWidth() / 2, getWidth() / 10 + mPortraitRaidus / 12, mPortraitRaidus / 10, paint);//闪光灯
		
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(getWidth() / 2, getWidth() / 2, mPortraitRaidus / 2, paint);//镜头盖边框
	}
}
