/*
 * A ListView whose rows can be dragged rightwards to reveal a call area and fire a callback. On
 * ACTION_DOWN, onInterceptTouchEvent records the touched row and its call-area width, then claims
 * the gesture once the movement looks horizontal or diagonal. onTouchEvent decides the direction
 * once and scrolls the row. On release it calls onPullFromLeftToRight if the pull passed 80% of
 * the width, then animates the row back. The fields mFirstX, mFirstY, motionPosition,
 * mCurrentItemView, mLeftViewWidth, touchOutside and mIsHorizontal carry one gesture's state from
 * down to up.
 */
package com.zg.cq.yhy.uarein.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 右滑拨打电话的ListView
 * 行向右拉出超过电话区域宽度的八成时松手即回调 onPullFromLeftToRight，行随后滑回原位。
 * 电话区域为带 tag "SwipeListView_call_bar" 的子View，没有时按默认宽度计算。
 */
public class SwipeCallListView extends ListView {
	private View mCurrentItemView;
	private float mFirstX;
	private float mFirstY;
	/**
	 * A boxed Boolean with three states: null while the direction is undecided, then true or false
	 * for the rest of the gesture.
	 */
	private Boolean mIsHorizontal;
	private int mLeftViewWidth = 300;// 右滑的最大距离（电话区域宽度）
	/**
	 * Adapter position including header rows, passed to the listener as is; with one header, the
	 * first data row reports 1.
	 */
	private int motionPosition;
	/**
	 * True when ACTION_DOWN landed outside every row, where pointToPosition gives -1.
	 */
	private boolean touchOutside = false;
	private final int mDuration = 100;// 还原动画时间
	private pullFromLeftToRightListener fromLeftToRightListener;

	public SwipeCallListView(Context context) {
		super(context);
	}

	public SwipeCallListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeCallListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * 按下时记录当前item及其电话区域，横向或斜向移动时拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float lastX = ev.getX();
		float lastY = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reset on every press so the direction is judged afresh.
			mIsHorizontal = null;
			mFirstX = lastX;
			mFirstY = lastY;
			motionPosition = pointToPosition((int) mFirstX, (int) mFirstY);
			if (motionPosition >= 0) {
				touchOutside = false;
				// getChildAt counts only visible children, so position 12 with first visible
				// position 10 is child 2.
				mCurrentItemView = getChildAt(motionPosition - getFirstVisiblePosition());
				View call_bar = mCurrentItemView.findViewWithTag("SwipeListView_call_bar");
				// 没有电话区域或尚未布局时使用默认宽度
				mLeftViewWidth = (call_bar == null || call_bar.getWidth() == 0) ? 300 : call_bar.getWidth();
			} else {
				touchOutside = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = lastX - mFirstX;
			float dy = lastY - mFirstY;
			// Claims the gesture when both axes moved at least 5 px, or when x moved over 30 px
			// and more than twice y. For example, dx 4 with dy 40 is not claimed and stays a list
			// scroll.
			if ((Math.abs(dx) >= 5 && Math.abs(dy) >= 5) || (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2))
				return true;
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/*
	 * 判断滑动方向
	 */
	private boolean judgeScrollDirection(float dx, float dy) {
		boolean canJudge = true;
		// Either axis must pass 30 px and be more than twice the other. For dx 35 and dy 20, 35 is
		// not above 40 and 20 is not above 30, so the direction stays undecided and the caller
		// waits for more movement.
		if (Math.abs(dx) > 30 && Math.abs(dx) > (Math.abs(dy) * 2))
			mIsHorizontal = true;// 水平方向滑动
		else if (Math.abs(dy) > 30 && Math.abs(dy) > (Math.abs(dx) * 2))
			mIsHorizontal = false;// 垂直方向滑动
		else
			canJudge = false;
		return canJudge;
	}

	// 落点是否在可滑动的行上（Header/Footer不可滑动）
	private boolean canSwipe(float posX, float posY) {
		int selectPos = pointToPosition((int) posX, (int) posY);
		// Positions at or past getCount() minus the footers are footer rows. An outside touch
		// gives -1, which passes both checks and is stopped later by touchOutside.
		if (selectPos >= getCount() - getFooterViewsCount()) {
			return false;
		}
		if (selectPos >= 0 && selectPos < getHeaderViewsCount()) {
			return false;
		}
		return true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float lastX = ev.getX();
		float lastY = ev.getY();
		// Uses the press point, not the current one, so the row chosen at ACTION_DOWN stays the
		// target for the whole gesture.
		if (!canSwipe(mFirstX, mFirstY)) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Consumes the moves of a gesture that began outside the rows, so the list does not
			// scroll.
			if (touchOutside)
				return true;
			float dx = lastX - mFirstX;
			float dy = lastY - mFirstY;
			if (mIsHorizontal == null) {
				// While the direction is undecided, the event falls through to super, so small
				// moves still reach the list.
				if (!judgeScrollDirection(dx, dy))
					break;
				if (mIsHorizontal) {
					// 确定为横向后取消列表的按下/长按状态
					cancelSuper(ev);
				}
			}
			if (mIsHorizontal) {
				// 只能向右拉，最多拉出电话区域的宽度
				if (dx < 0) {
					dx = 0;
				} else if (dx > mLeftViewWidth) {
					dx = mLeftViewWidth;
				}
				// A negative scrollTo x shifts the row content right; with width 300, dx 450 is
				// clamped to 300 and scrolls to -300.
				mCurrentItemView.scrollTo((int) -dx, 0);
				return true;
			}
			// Vertical gestures fall through to the list's own scrolling.
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchOutside) {
				return true;
			}
			if (mIsHorizontal != null && mIsHorizontal) {
				/*
				 * 调用拨打电话：电话区域被拉出超过其宽度的八成时触发
				 */
				if (-mCurrentItemView.getScrollX() > mLeftViewWidth * 0.8) {
					if (fromLeftToRightListener != null) {
						fromLeftToRightListener.onPullFromLeftToRight(motionPosition);
					}
				}
				// The row springs back after every horizontal drag, whether or not the call fired.
				resetItem(mCurrentItemView);
				// 横向滑动不当作点击，交给ListView的是ACTION_CANCEL
				cancelSuper(ev);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void cancelSuper(MotionEvent ev) {
		// Copies the event so the caller's event keeps its own action; the copy is recycled once
		// super has seen it.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (mCurrentItemView != null) {
			mCurrentItemView.setPressed(false);
		}
		// Clears the pressed state on both the row and the list so no highlight remains after the
		// swipe.
		setPressed(false);
		refreshDrawableState();
	}

	/*
	 * 将item滑回原位
	 */
	private void resetItem(final View view) {
		// There is nothing to animate when the row is missing or already at rest.
		if (view == null || view.getScrollX() == 0) {
			return;
		}
		// Animates scrollX from its current value to 0 over mDuration, which is 100 ms.
		ValueAnimator animator = ValueAnimator.ofInt(view.getScrollX(), 0);
		animator.setDuration(mDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				view.scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		animator.start();
	}

	/*
	 * 设置通话接口监听
	 */
	public void setPullFromLeftToRightListener(pullFromLeftToRightListener fromLeftToRightListener) {
		// Only one listener is held; a later call replaces it, and null turns the callback off.
		this.fromLeftToRightListener = fromLeftToRightListener;
	}

	/**
	 * Receives the adapter position, headers included, on the UI thread that handles the touch.
	 */
	public interface pullFromLeftToRightListener {
		public void onPullFromLeftToRight(int position);
	}
}
