/*
 * Draws the letters A to Z in equal-height cells and turns touches into letter choices. Each down
 * or move event maps its y position to a cell index; the letter listener fires only when that
 * index changes. Up or cancel clears the highlight and calls the touch-up listener. choose and
 * showBkg are the only touch state, and onDraw reads both to colour the chosen letter and shade
 * the background.
 */
package com.zg.cq.yhy.uarein.widget.mysidebar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z 字母索引条：手指按下或滑过某个字母时回调该字母，抬起时回调 onTouchUp
 */
public class MySideBar extends View {
	private static final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchLetterChangedListener onTouchLetterChangedListener;
	private OnTouchUpListener onTouchUpListener;
	private int choose = -1;// 选中的字母下标
	/**
	 * True while a finger is down, so onDraw fills the background with a translucent dark shade.
	 */
	private boolean showBkg = false;
	private float textSize;
	private Paint paint = new Paint();

	public interface OnTouchLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public interface OnTouchUpListener {
		void onTouchUp();
	}

	public MySideBar(Context context) {
		super(context);
		init();
	}

	public MySideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MySideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		textSize = 12 * getResources().getDisplayMetrics().scaledDensity;// 默认12sp
	}

	/**
	 * 按屏幕高度（像素）设置字母大小
	 */
	public void initTextSize(int screenHeight) {
		if (screenHeight > 0) {
			// The size becomes one fiftieth of the given height; for example, 1920 px gives 38.4
			// px text. Non-positive input keeps the current size and only redraws.
			textSize = screenHeight / 50f;
		}
		invalidate();
	}

	public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
		this.onTouchLetterChangedListener = listener;
	}

	public void setOnTouchUpListener(OnTouchUpListener listener) {
		this.onTouchUpListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#20000000"));
		}
		int height = getHeight();
		int width = getWidth();
		float singleHeight = (float) height / letters.length;// 每个字母的高度
		for (int i = 0; i < letters.length; i++) {
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(textSize);
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#959595"));
			float xPos = (width - paint.measureText(letters[i])) / 2;
			// 字母在格子内垂直居中
			float yPos = singleHeight * i + (singleHeight - paint.descent() - paint.ascent()) / 2;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// The paint is reset after every letter, so each iteration sets anti-aliasing, bold
			// type, size and colour again.
			paint.reset();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		// 按点击位置在控件高度中的比例换算出字母下标
		int c = (int) (y / getHeight() * letters.length);
		// Example: in a 520 px tall bar, y = 130 gives 130 / 520 * 26 = 6.5, i.e. index 6, "G".
		// Because the int cast truncates toward zero, a y slightly above the top (between -20 and
		// 0 px here) also maps to index 0.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			showBkg = true;
			// The listener fires only when the finger enters a new in-range cell; positions above
			// or below the bar keep the previous choice.
			if (c != choose && c >= 0 && c < letters.length) {
				choose = c;
				if (onTouchLetterChangedListener != null) {
					onTouchLetterChangedListener.onTouchingLetterChanged(letters[c]);
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			showBkg = false;
			choose = -1;
			invalidate();
			if (onTouchUpListener != null) {
				onTouchUpListener.onTouchUp();
			}
			break;
		default:
			break;
		}
		// Returning true for every action keeps the whole gesture coming to this view.
		return true;
	}
}
