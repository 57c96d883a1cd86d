/*
 * View that draws one filled circle in the app_blue colour, recomputed from the current width on
 * every draw.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zg.cq.yhy.uarein.R;

public class PhoneCircleView extends View {

	public PhoneCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhoneCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoneCircleView(Context context) {
		super(context);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: width 100 gives radius 100 - 10 = 90 and circle radius 90 / 3 = 30, all with
		// integer division.
		int radius = getWidth() - getWidth() / 10;
		int centerLittel = radius / 3;
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.app_blue));
		paint.setStyle(Paint.Style.FILL);
		// Both centre coordinates use getWidth()/2, so the circle is centred only when the view is
		// square.
		canvas.drawCircle(getWidth() / 2, getWidth() / 2, centerLittel, paint);
	}

}
