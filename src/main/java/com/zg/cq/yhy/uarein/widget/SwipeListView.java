/*
 * Lets each row of a list be dragged sideways: a leftward drag scrolls the row's content to
 * uncover a strip on its right, while a rightward drag on a closed row fades in a tagged cover
 * view and slides a tagged image. onInterceptTouchEvent records the down point, the touched row
 * and its tagged children, and onTouchEvent reads these fields during the move and the release. On
 * release the row snaps open or closed through showRight or hiddenRight, which start a MoveHandler
 * that scrolls it in 10 ms steps. mIsShown and the previous/current row pair carry the open state
 * across gestures.
 */
package com.zg.cq.yhy.uarein.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 可以横向滑动的ListView
 * 不适用RightView不可见情况，最好使用RightView的width，以便计算滑动的距离
 */
@SuppressLint("NewApi")
public class SwipeListView extends ListView {
	/**
	 * Row touched by the previous gesture, kept so that a row left open can be closed once another
	 * row is touched.
	 */
	private View mCurrentItemView;
	private View mPreItemView;
	private float mFirstX;
	private float mFirstY;

	/**
	 * Null until judgeScrollDirection settles the axis of the current gesture; cleared on every
	 * down.
	 */
	private Boolean mIsHorizontal;

	/**
	 * Width of the uncovered strip; half of it is the snap threshold on release.
	 */
	private int mRightViewWidth = 300;
	/**
	 * Set by showRight and cleared by hiddenRight, so it describes a single open row.
	 */
	private boolean mIsShown;
	private final int mDuration = 100;// 动画的总时间
	private final int mDurationStep = 10;// 动画间隔时间，即每隔mDurationStep的时间绘图一次
	private boolean mIsFooterCanSwipe = false;
	private boolean mIsHeaderCanSwipe = false;

	/**
	 * Sign of the last horizontal drag, -1 left and 1 right; reset to 0 when a different row is
	 * touched.
	 */
	private int preMove = 0;
	private View cover;

	private ImageView phone;

	/**
	 * These flags make each slide of the image start only once while the finger stays beyond or
	 * inside the threshold band.
	 */
	private boolean translateIn = false;
	private boolean translateOut = false;

	private pullFromLeftToRightListener fromLeftToRightListener;

	private int motionPosition;

	private View middleView;

	/**
	 * Set when the inward slide starts; lets the outward slide play once if the finger returns
	 * into the fading band.
	 */
	private boolean isMovingback = false;

	/**
	 * True when the down lands where pointToPosition finds no row, such as below the last item.
	 */
	private boolean touchOutside = false;

	private boolean isBlockUp = false;

	/**
	 * Handler of the latest show or hide; replaced on each call, after its pending steps are
	 * dropped if it served the same row.
	 */
	private MoveHandler mRowHandler;

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeListView(Context context) {
		super(context);
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean onIntercept = false;
		// 计算滑动时x与y的坐标
		float lastX = event.getX();
		float lastY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsHorizontal = null;
			mFirstX = lastX;
			mFirstY = lastY;
			// 得到点中的列的index
			motionPosition = this.pointToPosition((int) mFirstX,
					(int) mFirstY);
			if (motionPosition >= 0) {
				touchOutside = false;
				// 得到这一列对应view，和该view的宽度
				View currentItemView = getChildAt(motionPosition
						- getFirstVisiblePosition());
				// Shifting the rows here lets the later code compare this gesture's row with the
				// last one.
				mPreItemView = mCurrentItemView;
				mCurrentItemView = currentItemView;
				// The width is re-read from the tagged child on every down; a row without it keeps
				// the width found for an earlier row.
				if (mCurrentItemView.findViewWithTag("SwipeListView_RightViewWidth") != null) {
					mRightViewWidth = mCurrentItemView
							.findViewWithTag("SwipeListView_RightViewWidth")
							.getWidth();
				}

				// 通过tag找到包含图片资源的view和要覆盖的view
				phone = (ImageView) mCurrentItemView
						.findViewWithTag("SwipeListView_phone");
				cover = mCurrentItemView.findViewWithTag("SwipeListView_cover");

				/* 中部的view，如果有这个view，将中间的view独立出来，不然会左右全部滑动 */
				middleView = mCurrentItemView
						.findViewWithTag("middleView");
				// 宽度为0时使用默认值
				if(mRightViewWidth == 0){
					mRightViewWidth = 300;
				}
			}else if(motionPosition < 0){
				touchOutside = true;
			}
			translateIn = false;
			translateOut = false;
			isMovingback = false;
			// preMove only describes drags on the same row, so a new row starts from 0.
			if (mPreItemView != mCurrentItemView) {
				preMove = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向与纵向的移动距离都不小于5时拦截触控事件，交由onTouchEvent处理
			float dx = lastX - mFirstX;
			float dy = lastY - mFirstY;
			// Both displacements must reach 5 px; otherwise the choice is left to ListView's own
			// interception.
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
				onIntercept = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// When this flag is set, the release is consumed here and the flag is cleared.
			if(isBlockUp){
				isBlockUp = false;
				return true;
			}
			// 继续按ACTION_CANCEL处理
		case MotionEvent.ACTION_CANCEL:
			if (mIsShown) {
				// An open row is closed when a different row was touched or when the touch falls
				// left of the strip.
				if (mPreItemView != mCurrentItemView || (isHitCurItemLeft(lastX))) {
					System.out.println("1---> hiddenRight");
					hiddenRight(mPreItemView);
				}
			}
			break;
		}
		// 拦截触摸事件后，就不会再往子类传递了，
		// 这时子类的onTouch()就不会执行了
		// 否则，会继续向子类传递
		return onIntercept ? onIntercept : super.onInterceptTouchEvent(event);
	}

	/**
	 * Example: list width 1080 and strip 300 give true for any x below 780.
	 */
	private boolean isHitCurItemLeft(float x) {
		return x < getWidth() - mRightViewWidth;
	}

	/**
	 * An axis is chosen only when it exceeds 30 px and twice the other; dx=40, dy=15 is
	 * horizontal, but dx=40, dy=25 returns false and leaves mIsHorizontal null.
	 */
	private boolean judgeScrollDirection(float dx, float dy) {
		boolean canJudge = true;
		
		if (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2) {
			mIsHorizontal = true;
		} else if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2) {
			mIsHorizontal = false;
		} else {
			canJudge = false;
		}
		return canJudge;
	}

	/**
	 * Positions from getCount() minus the footer count upward are footers; a down on no row gives
	 * a negative position and still counts as swipeable.
	 */
	private boolean judgeFooterView(float downX, float downY) {
		boolean canResponseMoveEvent = true;// 是否可以响应滑动
		if (!mIsFooterCanSwipe) {
			int downPos = pointToPosition((int) downX, (int) downY);
			if (downPos >= getCount() - getFooterViewsCount()) {
				canResponseMoveEvent = false;
			}
		}
		return canResponseMoveEvent;
	}

	private boolean judgeHeaderView(float downX, float downY) {
		boolean canResponseMoveEvent = true;// 是否可以响应滑动
		if (!mIsHeaderCanSwipe) {
			int downPos = pointToPosition((int) downX, (int) downY);
			if (downPos >= 0 && downPos < getHeaderViewsCount()) {
				canResponseMoveEvent = false;
			}
		}
		return canResponseMoveEvent;
	}

	@SuppressLint({ "Recycle", "ClickableViewAccessibility" })
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float lastX = event.getX();
		float lastY = event.getY();
		boolean onTouch = false;
		// Gestures that start on a blocked header or footer skip all swipe handling and go
		// straight to ListView.
		if (judgeFooterView(mFirstX, mFirstY)
				&& judgeHeaderView(mFirstX, mFirstY)) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (touchOutside) {
					if (mIsShown) {
						hiddenRight(mCurrentItemView);
					}
					return true;
				} else {
					clearPressedState();
				}

				if (mIsShown && mPreItemView != mCurrentItemView) {
					hiddenRight(mPreItemView);
				}
				// With a 300 px strip: a closed row dragged left by more than 150 opens; an open
				// row dragged left at all closes; a closed row dragged less than 150 left, or
				// dragged right, snaps shut; an open row dragged right by up to 150 stays open,
				// and by more than 150 closes.
				if (mIsHorizontal != null && mIsHorizontal) {
					if (mFirstX - lastX > mRightViewWidth / 2 && !mIsShown) {
						showRight(mCurrentItemView);
						resetMiddle(middleView);
					} else if (mFirstX - lastX > 0 && mIsShown) {
						resetMiddle(middleView);
						hiddenRight(mCurrentItemView);
					} else if (mFirstX - lastX < mRightViewWidth / 2 && !mIsShown) {
						hiddenRight(mCurrentItemView);
					} else if (lastX - mFirstX > 0
							&& lastX - mFirstX < mRightViewWidth / 2 && mIsShown) {
						showRight(mCurrentItemView);
					} else if (lastX - mFirstX > mRightViewWidth / 2 && mIsShown) {
						hiddenRight(mCurrentItemView);
					}
					if (translateIn) {// 拉完之后，阴影消失，图片回来
						// The listener gets motionPosition minus one.
						if (fromLeftToRightListener != null) {
							fromLeftToRightListener
							.onPullFromLeftToRigh(motionPosition - 1);
						}
						translateIn = false;
					}
					if (cover != null) {
						cover.animate().alpha(0);
					}
					if (phone != null) {
						phone.setVisibility(View.INVISIBLE);
						phone.clearAnimation();
					}
					// Passing a cancel instead of the release makes ListView end the gesture as
					// cancelled, not as a tap on the row.
					MotionEvent cancelEvent = MotionEvent.obtain(event);
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancelEvent);
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchOutside) {
					return true;
				}
				float dx = lastX - mFirstX;
				float dy = lastY - mFirstY;
				// 判断滑动方向
				if (mIsHorizontal == null && !judgeScrollDirection(dx, dy)) {
					break;
				}
				if (mIsHorizontal) {
					if (mIsShown && mPreItemView != mCurrentItemView) {
						hiddenRight(mPreItemView);
					}

					// On the open row, the drag continues from the open offset: strip 300 and a
					// 100 px drag right give dx=-200 and scrollTo(200).
					if (mIsShown && mPreItemView == mCurrentItemView) {
						dx -= mRightViewWidth;
					}
					// The row only scrolls while the cover is fully transparent, so the cover
					// effect and the row swipe exclude each other.
					if (cover != null && cover.getAlpha() == 0)

					{
						if (dx < 0 && dx > -mRightViewWidth) {
							mCurrentItemView.scrollTo((int) -dx, 0);
						} else if (middleView != null
								&& mCurrentItemView.getScrollX() != 0
								&& dx < -mRightViewWidth
								&& dx > -mRightViewWidth * 1.3) {
							// Dragging up to 30% past the strip moves only the middle view by the
							// excess: strip 300 and dx=-350 scroll it to 50.
							middleView.scrollTo((int) (-dx - mRightViewWidth),
									0);
						}
						// A drag that went left and now ends right of the down point puts the row
						// back at 0.
						if (preMove == -1 && dx > 0) {
							mCurrentItemView.scrollTo(0, 0);
						}
					} 

					// The cover effect runs only while the row is not scrolled open.
					if (cover != null
							&& mCurrentItemView.getScrollX() == 0)

					{
						// 蒙版的动画
						if (dx > getWidth() / 5 && dx < getWidth() / 3) {
							// Alpha rises linearly across the band: with width 1080 the band is
							// 216 to 360, so dx=288 gives alpha 0.5.
							float per = (dx - getWidth() / 5)
									/ (getWidth() / 3 - getWidth() / 5);
							if (isMovingback && !translateOut) {
								Animation translateAnimation = new TranslateAnimation(
										100, -200, 0.0f, 0.0f);
								translateAnimation.setFillAfter(true);
								translateAnimation.setDuration(250);
								phone.startAnimation(translateAnimation);
								translateOut = true;
								translateIn = false;
								isMovingback = false;
							}
							cover.setAlpha(per);
						} else if (dx > getWidth() / 3) {
							cover.setAlpha(1);
							if (!translateIn) {
								Animation translateAnimation = new TranslateAnimation(
										-100, 100, 0, 0);
								translateAnimation.setFillAfter(true);
								translateAnimation.setDuration(500);
								phone.startAnimation(translateAnimation);
								translateIn = true;
								translateOut = false;
								isMovingback = true;
								
							}
						} else if (dx < 0) {
							cover.setAlpha(0);
						}
					}
					// A dx of exactly 0 keeps the previous sign.
					if (dx < 0) {
						preMove = -1;
					} else if (dx > 0) {
						preMove = 1;
					}
					return true;
				} else {
					// 纵向滑动
					if (mIsShown) {
						// Focusable-in-touch-mode stays off until a MoveHandler finishes its last
						// step.
						this.setFocusableInTouchMode(false);
						hiddenRight(mPreItemView);
					}
				}
				break;
			default:
				break;
			}
			onTouch = super.onTouchEvent(event);
		} else {
			onTouch = super.onTouchEvent(event);
		}

		return onTouch;
	}

	private void resetMiddle(View middleView) {
		if (middleView != null) {
			// This handler is not stored in mRowHandler, so newRowHandler cannot drop its pending
			// steps.
			Message msg = new MoveHandler().obtainMessage();
			msg.obj = middleView;
			msg.arg1 = middleView.getScrollX();
			msg.arg2 = 0;
			msg.sendToTarget();
		}
	}

	private void clearPressedState() {
		if (mCurrentItemView != null) {
			mCurrentItemView.setPressed(false);
		}
		setPressed(false);
		refreshDrawableState();
	}

	private MoveHandler newRowHandler(View view) {
		// Pending steps for the same row are removed first, so two handlers never scroll that row
		// against each other.
		if (mRowHandler != null && mRowHandler.view == view) {
			mRowHandler.removeCallbacksAndMessages(null);
		}
		mRowHandler = new MoveHandler();
		mRowHandler.view = view;
		return mRowHandler;
	}

	private void showRight(View view) {// ViewGroup的scoleTo(toX,toY)方法，表示滚动到(toX,toY)点位置，其中，sx与sy的初值都为0
		Message msg = newRowHandler(view).obtainMessage();
		msg.obj = view;
		// The scroll starts from the row's current offset, so a row dragged half open finishes
		// from where the finger left it.
		msg.arg1 = view.getScrollX();
		msg.arg2 = mRightViewWidth;
		msg.sendToTarget();
		mIsShown = true;

	}

	private void hiddenRight(View view) {
		// The guard checks mCurrentItemView, not the view passed in.
		if (mCurrentItemView != null) {
			Message msg = newRowHandler(view).obtainMessage();
			msg.obj = view;
			msg.arg1 = view.getScrollX();
			msg.arg2 = 0;
			msg.sendToTarget();
			mIsShown = false;
		}

	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	public void setRightViewWidth(int mRightViewWidth) {
		this.mRightViewWidth = mRightViewWidth;
	}

	public void setFooterViewCanSwipe(boolean isCan) {
		mIsFooterCanSwipe = isCan;
	}

	public void setHeaderViewCanSwipe(boolean isCan) {
		mIsHeaderCanSwipe = isCan;
	}

	public void setFooterAndHeaderCanSwipe(boolean footerIsCan,
			boolean headerIsCan) {
		mIsHeaderCanSwipe = headerIsCan;
		mIsFooterCanSwipe = footerIsCan;
	}

	/**
	 * 滚动过程处理
	 * 使用了hander，此时handler在UI线程，msg是MoveHandler发送的，并用其刷新动画
	 */
	@SuppressLint("HandlerLeak")
	class MoveHandler extends Handler {
	int fromX, toX;
	int stepX = 0;
	View view;
	private boolean mIsInAnimation = false;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Log.i("tag", "handleMessage");
		/**
		 * 第一次收到消息时把view、起点和终点分别放到view, fromX, toX中，
		 * 然后每隔mDurationStep用sendEmptyMessageDelayed()推进一步
		 **/
		if (stepX == 0) {// 判断是不是开始滚动
			// A start message is ignored while this handler is still moving a view.
			if (mIsInAnimation) {
				return;
			} else {
				mIsInAnimation = true;
			}

			view = (View) msg.obj;
			fromX = msg.arg1;// 本次是开始
			toX = msg.arg2;
			// Each step is a tenth of the distance (10 ms steps over 100 ms): from 0 to 300 gives
			// stepX=30, reaching the end in 10 steps.
			stepX = (int) ((toX - fromX) * mDurationStep * 1.0 / mDuration);
			if (stepX < 0 && stepX > -1) {
				stepX = -1;
			} else if (stepX > 0 && stepX < 1) {
				stepX = 1;
			}

			// Distances below 10 px jump straight to the end.
			if (Math.abs(toX - fromX) < 10) {// 距离很小时直接滚动到终点
				view.scrollTo(toX, 0);
				animatioOver();
				return;
			}
		}
		fromX += stepX;
		// The step that reaches or passes toX is clamped to it and ends the animation.
		boolean isLastStep = (stepX > 0 && fromX > toX)
				|| (stepX < 0 && fromX < toX);// stepX表示每次移动的步长
		if (isLastStep) {
			fromX = toX;
		}
		view.scrollTo(fromX, 0);
		invalidate();

		if (!isLastStep) {// 每隔mDurationStep移动一次
			sendEmptyMessageDelayed(0, mDurationStep);
		} else {
			SwipeListView.this.setFocusableInTouchMode(true);
			animatioOver();
		}

	}

	/**
	 * 动画结束，重置状态
	 */
	private void animatioOver() {
		mIsInAnimation = false;
		stepX = 0;
	}
}

	public	interface pullFromLeftToRightListener{
		void onPullFromLeftToRigh(int pos);
	}

	/**
	 * Closes the row touched last.
	 */
	public void resetItems() {
		hiddenRight(mCurrentItemView);
	}

	public void setPullFromLeftToRightListener(pullFromLeftToRightListener fromLeftToRightListener) {
		this.fromLeftToRightListener = fromLeftToRightListener;
	}
}
