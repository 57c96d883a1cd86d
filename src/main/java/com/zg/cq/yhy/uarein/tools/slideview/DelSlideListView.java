/*
 * Intercepts touches in dispatchTouchEvent to turn a mostly horizontal swipe on a row into showing
 * or hiding that row's delete view. It tracks a single open delete view together with its
 * position. A left swipe opens it; a right swipe or a touch elsewhere closes it and reports
 * onBack; deleteItem closes it and reports onDelete. The OnDeleteListioner can veto rows through
 * isCandelete.
 */
package com.zg.cq.yhy.uarein.tools.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.zg.cq.yhy.uarein.R;

/**
 * 可滑动删除的 ListView：在一行上左滑显示该行的删除按钮（行布局里 id 为 delete_action、平时隐藏的 View），
 * 右滑或点别处收起。删除按钮的点击由适配器处理。
 */
public class DelSlideListView extends ListView {

	private OnDeleteListioner mOnDeleteListioner;

	private final int mTouchSlop;

	private float mDownX;
	private float mDownY;
	/**
	 * Row under the finger at ACTION_DOWN, or INVALID_POSITION when the touch lands outside any
	 * row.
	 */
	private int mDownPosition = INVALID_POSITION;
	// ---本次手势是横滑
	private boolean mSliding;
	// ---本次手势只用来收起删除按钮
	private boolean mSwallow;

	// ---当前显示的删除按钮和它所在的行
	private View mDeleteView;
	private int mDeletePosition = INVALID_POSITION;

	public DelSlideListView(Context context) {
		this(context, null);
	}

	public DelSlideListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public DelSlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDeleteListioner(OnDeleteListioner listener) {
		mOnDeleteListioner = listener;
	}

	/**
	 * 打开删除按钮的那一行已删除：收起按钮并回调 onDelete
	 */
	public void deleteItem() {
		if (mDeleteView == null) {
			return;
		}
		// The position is saved first because hideDelete resets mDeletePosition to
		// INVALID_POSITION.
		int position = mDeletePosition;
		hideDelete();
		if (mOnDeleteListioner != null) {
			mOnDeleteListioner.onDelete(position);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSliding = false;
			mSwallow = false;
			mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
			// A touch inside the open delete view falls through to the list, so the delete view's
			// own click handling still receives it.
			if (mDeleteView != null && !isOnDeleteView(ev)) {
				// 有删除按钮打开时，点别处只收起
				back();
				mSwallow = true;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mSwallow) {
				return true;
			}
			if (!mSliding) {
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				// The decision is made once per gesture: horizontal movement must pass the touch
				// slop and exceed vertical movement. For example, dx -30 and dy 10 with a slop of
				// 16 opens the delete view.
				if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
					mSliding = true;
					// 横滑不再交给列表和行（不滚动、不算点击）
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
					if (dx < 0) {
						showDelete(mDownPosition);
					} else {
						back();
					}
				}
			}
			if (mSliding) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Consuming UP/CANCEL for these gestures keeps the list from treating them as clicks;
			// the flags are reset for the next gesture.
			if (mSwallow || mSliding) {
				mSwallow = false;
				mSliding = false;
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void showDelete(int position) {
		if (position == INVALID_POSITION) {
			return;
		}
		if (mOnDeleteListioner != null && !mOnDeleteListioner.isCandelete(position)) {
			return;
		}
		// Only a visible row can be found, since the child index is the position minus the first
		// visible position.
		View row = getChildAt(position - getFirstVisiblePosition());
		View deleteView = row == null ? null : row.findViewById(R.id.delete_action);
		if (deleteView == null) {
			return;
		}
		// Closes any previously open delete view, so at most one is open.
		hideDelete();
		deleteView.setVisibility(View.VISIBLE);
		mDeleteView = deleteView;
		mDeletePosition = position;
	}

	private void back() {
		if (mDeleteView == null) {
			return;
		}
		hideDelete();
		if (mOnDeleteListioner != null) {
			mOnDeleteListioner.onBack();
		}
	}

	private void hideDelete() {
		if (mDeleteView != null) {
			mDeleteView.setVisibility(View.GONE);
		}
		mDeleteView = null;
		mDeletePosition = INVALID_POSITION;
	}

	private boolean isOnDeleteView(MotionEvent ev) {
		int[] list = new int[2];
		int[] view = new int[2];
		getLocationOnScreen(list);
		mDeleteView.getLocationOnScreen(view);
		// Converts the list-relative touch into the delete view's coordinates using both screen
		// locations. E.g. list at screen y 100, delete view at y 340 and touch at list y 260 give
		// y = 20.
		float x = ev.getX() + list[0] - view[0];
		float y = ev.getY() + list[1] - view[1];
		return x >= 0 && y >= 0 && x < mDeleteView.getWidth() && y < mDeleteView.getHeight();
	}
}
