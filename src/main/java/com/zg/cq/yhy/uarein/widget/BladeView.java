/*
 * Draws a vertical column of index labels and turns touches on it into selections. onDraw sizes
 * the rows and centers the column, storing singleHeight and offsetHeight. dispatchTouchEvent
 * reuses those two values to map a touch's y to a label index. A selection notifies the listener
 * and shows a centered popup with the label. Lifting the finger clears the highlight and hides the
 * popup after 300 ms.
 */
package com.zg.cq.yhy.uarein.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;

import java.util.ArrayList;

public class BladeView extends View {

	private int maxHeight =0;//字母区域的最大高度
	private int singleHeight;// 每一个字母的高度
	/**
	 * Index of the highlighted label, or -1 for none; onDraw colors it, and touch handling
	 * compares against it.
	 */
	int choose = -1;// 选中
	Paint paint = new Paint();
	boolean showBkg = false;
	private Handler handler = new Handler();
	private int offsetHeight;
	private ArrayList<String> mDataList = new ArrayList<String>();
	private OnItemClickListener mOnItemClickListener;
	private PopupWindow mPopupWindow;
	private TextView mPopupText;

	public interface OnItemClickListener {
		void onItemClick(String str);
	}

	public BladeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BladeView(Context context) {
		super(context);
	}

	/**
	 * Copies the entries into mDataList, so later edits to the caller's list don't reach the view;
	 * null clears it.
	 */
	public void setdata(ArrayList<String> dataList) {
		if (dataList == null) {
			dataList = new ArrayList<String>();
		}
		mDataList.clear();
		mDataList.addAll(dataList);
		invalidate();// 数据改变 重新绘制
	}

	/**
	 * 重新绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);				

        if (showBkg) {
            canvas.drawColor(Color.parseColor("#00f8f8f8"));
        }       
        
        // Integer math: a height of 700 gives maxHeight 500 and singleHeight 18. With 10 labels,
        // offsetHeight is (700 - 180) / 2 = 260.
        maxHeight = getHeight()/7*5;//取控件高度的5/7作为字母区域的最大高度
        singleHeight = maxHeight / 27;// 获取每一个字母的高度
        offsetHeight=(getHeight()-mDataList.size()*singleHeight)/2;
        int width = getWidth();// 获取宽度
        
        
        for (int i = 0; i < mDataList.size(); i++) {
        	paint.setColor(Color.parseColor("#959595"));
    		paint.setTypeface(Typeface.DEFAULT_BOLD);
    		paint.setFakeBoldText(true);
    		paint.setAntiAlias(true);
    		paint.setTextSize(25);
            if (i == choose) {
            
            	paint.setColor(Color.parseColor("#3399ff"));
            }
            String Str;
            if(mDataList.get(i)==null){
            	Str="";
            }else{
            	Str=mDataList.get(i);
            }
            float xPos = (width - paint.measureText(Str)) / 2;//x位置
            // yPos is the text baseline, so each label sits at the bottom of its slot; with those
            // numbers, label 0 is drawn at 278.
            float yPos = offsetHeight + singleHeight * i + singleHeight;//y位置
            canvas.drawText(Str, xPos, yPos, paint);
            // This reset is why color, typeface and size are set again at the top of each
            // iteration.
            paint.reset();// 重置画笔
        }

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();//获取事件类型
		final float y = event.getY();// 点击y坐标
		final int oldChoose = choose;//先保存前一次事件中获得的choose值
		if(mDataList.size()==0){
			return false;
		}
		// 按点击位置在字母区域中的比例换算出对应的下标
		int c =  (int) ((y - offsetHeight) / (singleHeight * mDataList.size()) * mDataList.size());
		switch (action) {
		// Clearing choose here lets the next press on the same label fire again.
		case MotionEvent.ACTION_UP:
			showBkg = false;
			choose = -1;//重置选中索引
			dismissPopup();
			invalidate();
			break;

		case MotionEvent.ACTION_DOWN:
			if (y < offsetHeight) {
				return true;
			}
			showBkg = true;
			// Indexes outside 0..size-1 are ignored. Index 0 also fires when it equals the
			// previous choice.
			if (oldChoose != c ) {
				if ( c >= 0 && c < mDataList.size()) {
					performItemClicked(c);
					choose = c;
					invalidate();
				}
			}else if(c==0){				
				choose = c;
				performItemClicked(c);
				invalidate();
			}

			break;

		case MotionEvent.ACTION_MOVE:
			if (y < offsetHeight) {
				return true;
			}
			// While sliding, a selection fires only when the index changes to a value in
			// 0..size-1.
			if (oldChoose != c) {
				if (c > 0 && c < mDataList.size()) {
					performItemClicked(c);
					choose = c;
					invalidate();
				}else if(c==0){			
					performItemClicked(c);
					choose = c;
					invalidate();
				}
			}

			break;
		}
		return true;
	}

	/**
	 * dismissPopup posts this with a 300 ms delay. showPopup removes it, so quick successive
	 * selections keep the popup open.
	 */
	Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
		}
	};

	/**
	 * Inflates the popup once on first use, then reuses it with new text, shown at the center of
	 * the root view.
	 */
	private void showPopup(int item) {
		handler.removeCallbacks(dismissRunnable);
		if (mPopupWindow == null) {
			View popupView = LayoutInflater.from(getContext()).inflate(R.layout.f_contacts_chart_dialog, null);
			popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			mPopupText = (TextView) popupView.findViewById(R.id.tv);
			mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}

		String text = mDataList.get(item);
		mPopupText.setText(text);

		if (mPopupWindow.isShowing()) {
			mPopupWindow.update();
		} else {
			mPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
		}
	}

	private void dismissPopup() {
		handler.postDelayed(dismissRunnable, 300);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * Both the listener call and the popup sit inside the null check, so without a listener no
	 * popup appears.
	 */
	private void performItemClicked(int item) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(mDataList.get(item));
			showPopup(item);
		}
	}

}
