/*
 * A ListView whose rows can be dragged sideways. Dragging left reveals a delete area at the row's
 * right, and dragging right pulls out a call area at its left; releasing with the call area over
 * 80% shown notifies a listener with the row position. On each down, onInterceptTouchEvent records
 * the touch point and the row, and finds the tagged child views whose widths limit the drag.
 * onTouchEvent decides the direction, moves the row with scrollTo, and on release snaps it into
 * place through MoveHandler, which animates scrollX in 10 ms steps. mIsShown and mPreItemView let
 * a touch on another row close a delete area that is already open.
 */
package com.zg.cq.yhy.uarein.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public class SwipCallandDelListView extends ListView {
	/**
	 * Row touched on the previous down; a differing mCurrentItemView means an open delete area
	 * belongs to another row and must be closed.
	 */
	private View mPreItemView;
	private View mCurrentItemView;

	private float mFirstY;
	private float mFirstX;
	/**
	 * Set by showRight and cleared by hiddenRight and hiddenLeft as soon as their animation is
	 * queued, not when it finishes.
	 */
	private boolean mIsShown;
	/**
	 * Null until judgeScrollDirection decides; reset on every down.
	 */
	private Boolean mIsHorizontal;
	private int mLeftViewWidth;
	/**
	 * Holds 300 only until the first down, which reads the tagged delete view's width or uses 200
	 * when none is found.
	 */
	private int mRightViewWidth = 300;// 定义我们滑动菜单的最大值
	private int motionPosition;
	/**
	 * 0 means at rest, 1 means dragging a row whose delete area is open, 2 means dragging left
	 * from rest, and 3 means dragging right from rest.
	 */
	private int stage;
	private final int mDuration = 100;
	private final int mDurationStep = 10;
	private pullFromLeftToRightListener fromLeftToRightListener;
	/**
	 * Overshoot past the drag limit at the moment the direction reverses; it is subtracted so the
	 * row follows the finger at once.
	 */
	private float del_x;
	private boolean mIsFooterCanSwipe = false;
	private boolean mIsHeaderCanSwipe = false;
	private ImageView phone;
	private View del_btn;
	private View call_bar;
	/**
	 * 0 means no direction yet, 1 means moving left and 2 means moving right; used to detect a
	 * reversal between move events.
	 */
	private int preMove = 0;
	private float pre_x;
	private boolean touchOutside = false;
	private boolean isBlockUp = false;
	private boolean has_comfirm_direction = false;
	private MoveHandler mRowHandler;
	
	public SwipCallandDelListView(Context context) {
		super(context);
	}

	public SwipCallandDelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipCallandDelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * 按下时记录当前item及其左右两侧的布局，斜向移动时拦截事件
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = true;// 是否拦截Touch事件,默认拦截
		float lastX = ev.getX();
		float lastY = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsHorizontal = null;
			stage = 0;// 正常状态
			del_x = 0;
			pre_x = 0;
			preMove = 0;
			mFirstX = lastX;
			mFirstY = lastY;
			// Returns -1 when the point is on no row, which marks the gesture as outside.
			motionPosition = pointToPosition((int) mFirstX, (int) mFirstY);
			if (motionPosition >= 0) {
				touchOutside = false;
				// Child index is the adapter position minus the first visible position, because
				// only visible rows exist as children.
				View currentItemView = getChildAt(motionPosition - getFirstVisiblePosition());
				mPreItemView = mCurrentItemView;
				mCurrentItemView = currentItemView;
				
				del_btn = mCurrentItemView.findViewWithTag("SwipeListView_RightViewWidth");
				call_bar = mCurrentItemView.findViewWithTag("SwipeListView_call_bar");
				phone = (ImageView) mCurrentItemView.findViewWithTag("SwipeListView_phone");
				
				mLeftViewWidth = call_bar == null ? 300 : call_bar.getWidth();
				mRightViewWidth = del_btn == null ? 200 : del_btn.getWidth();
			} else if (motionPosition < 0) {
				touchOutside = true;
			}
			
			if (mPreItemView != mCurrentItemView)
				preMove = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = lastX - mFirstX;
			float dy = lastY - mFirstY;
			// A diagonal move of at least 5 px on both axes is taken from the children so this
			// view's onTouchEvent handles it.
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5)
				return true;
			break;
		case MotionEvent.ACTION_UP:
			if (isBlockUp) {
				isBlockUp = false;
				return true;
			}
		case MotionEvent.ACTION_CANCEL:
			/*
			 * 抬起或取消时，若其它item或当前item左侧被点中，则收起已打开的删除区域
			 */
			if (mIsShown && (mPreItemView != mCurrentItemView || isHitCurItemLeft(lastX))) {
				System.out.println("1---> hiddenRight");
				hiddenRight(mPreItemView);
			}
			break;
		default:
			break;
		}
		isIntercept = super.onInterceptTouchEvent(ev);
		return isIntercept;
	}

	/*
	 * 判断是否点击在当前item右侧删除区域的左边
	 */
	private boolean isHitCurItemLeft(float x) {
		// Example: width 1080 and delete width 200 means any x below 880 counts as left of the
		// delete area.
		return x < this.getWidth() - mRightViewWidth;
	}

	/*
	 * 判断滑动方向
	 */
	private boolean judgeScrollDirection(float dx, float dy) {
		boolean canJudge = true;
		// One axis must pass 30 px and exceed twice the other. For example, dx 40 with dy 15 is
		// horizontal, while dx 40 with dy 25 stays undecided and is tried again on the next move.
		if (Math.abs(dx) > 30 && Math.abs(dx) > (Math.abs(dy) * 2))
			mIsHorizontal = true;// 水平方向滑动
		else if (Math.abs(dy) > 30 && Math.abs(dy) > (Math.abs(dx) * 2))
			mIsHorizontal = false;// 垂直方向滑动
		else
			canJudge = false;
		return canJudge;
	}

	// 判断是否移动的是FooterView
	private boolean judgeFooterView(float posX, float posY) {
		if (!mIsFooterCanSwipe) {
			int selectPos = pointToPosition((int) posX, (int) posY);
			// Footers occupy the last getFooterViewsCount positions; returns false only when
			// footers may not swipe and the point is on one.
			if (selectPos >= getCount() - getFooterViewsCount()) {
				return false;
			}
		}
		return true;
	}

	// 判断是否移动的是HeaderView
	private boolean judgeHeaderView(float posX, float posY) {
		if (!mIsHeaderCanSwipe) {
			int selectPos = pointToPosition((int) posX, (int) posY);
			if (selectPos >= 0 && selectPos < getHeaderViewsCount()) {
				return false;
			}
		}
		return true;
	}

	@SuppressLint({ "Recycle", "ClickableViewAccessibility" })
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean isHandled = true;
		float lastX = ev.getX();
		float lastY = ev.getY();
		// Uses the down point, so a drag that starts on a locked header or footer gets only the
		// ListView's default handling.
		boolean isIn = judgeFooterView(mFirstX, mFirstY) && judgeHeaderView(mFirstX, mFirstY);// 落点不在不可滑动的Header/Footer上
		if (isIn) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// A drag that began off any row is consumed without moving anything.
				if(touchOutside)
					return true;
				float dx = lastX - mFirstX;
				float dy = lastY - mFirstY;
				if (mIsHorizontal == null && !judgeScrollDirection(dx, dy))
					break;// 不能判断滑动方向就直接退出去
				if (mIsHorizontal) {// 为水平方向滑动
					if (mIsShown && mPreItemView == mCurrentItemView) {
						stage = 1;// 由右滑还原
					} else if (!mIsShown && dx < 0 && !has_comfirm_direction) {
						has_comfirm_direction = true;
						stage = 2;// 由正常位置向左滑动
						preMove = 1;
					} else if (!mIsShown && dx > 0 && !has_comfirm_direction) {
						has_comfirm_direction = true;
						stage = 3;// 由正常位置向右滑动
						preMove = 2;
					}
					// Starting a drag on another row closes the delete area left open on the
					// previous row.
					if (mIsShown && mPreItemView != mCurrentItemView) {
						hiddenRight(mPreItemView);// 其它Item滑出删除区域
					}
					
					boolean is_turn_around_left_to_right = false;//本次移动由左滑转为右滑
					boolean is_turn_around_right_to_left = false;//本次移动由右滑转为左滑
					// A reversal is detected by comparing with the previous move's x; pre_x is 0
					// on the first move after a down.
					if(lastX - pre_x > 0 && preMove == 1){
						is_turn_around_left_to_right = true;
						preMove = 2;
					}else if(lastX - pre_x < 0 && preMove == 2){
						is_turn_around_right_to_left = true;
						preMove = 1;
					}
					pre_x = lastX;
					
					// Positive dx is a pull to the right, and scrollTo(-dx) moves the row content
					// by dx, so the limits bound how far each side area can show.
					int maxlimit = mLeftViewWidth;//x轴左移滑动最大值
					int minlimit = -mRightViewWidth;//x轴右移滑动最大值
					if (stage == 1) {
						// The row starts open, so dx is shifted. Example: delete width 200 and a
						// 50 px pull right gives dx -150 and scrollX 150.
						dx = dx - mRightViewWidth;
						maxlimit = 0;
						minlimit = -mRightViewWidth;
					}else if (stage == 2) {//超出范围后反向时，记录超出的位移差，使item跟随手指
						// Example: limit -200, finger at -260 when it turns right gives del_x 60,
						// so dx maps to -200 and the row moves back right away.
						if(dx < minlimit){
							if(is_turn_around_left_to_right)
								del_x = (minlimit - dx);
						}
						dx = dx + del_x;
						maxlimit = 0;
						minlimit = -mRightViewWidth;
					} else if (stage == 3) {
						if(dx > maxlimit){
							if(is_turn_around_right_to_left)
								del_x = (dx - maxlimit);
						}
						dx = dx - del_x;
						maxlimit = mLeftViewWidth;
						minlimit = 0;
					}
					
					// Positions beyond a limit pin the row at that limit.
					if (dx < maxlimit && dx > minlimit) {
						mCurrentItemView.scrollTo((int) -dx, 0);
					} else if (dx < minlimit) {
						mCurrentItemView.scrollTo((int) -minlimit, 0);
					} else if (dx > maxlimit) {
						mCurrentItemView.scrollTo((int) -maxlimit, 0);
					}
					
					// When the finger crosses back past the start, the row stays at rest instead
					// of opening the opposite side in the same gesture.
					if (stage == 1) {//由右滑动向左滑动，即还原状态
						if (dx > 0) {
							mCurrentItemView.scrollTo(0, 0);
						}
					} else if(stage == 2){//由正常位置向左滑动
						if (dx > 0) {
							mCurrentItemView.scrollTo(0, 0);
						}
					}else if(stage == 3){//由正常位置向右滑动
						if (dx < 0) {
							mCurrentItemView.scrollTo(0, 0);
						}
					}
					// Consuming the move keeps the list from scrolling during a horizontal drag.
					return true;
				} else {
					// A vertical drag closes any open delete area and lets the list scroll;
					// focusable-in-touch-mode is restored when the animation ends.
					if (mIsShown) {
						this.setFocusableInTouchMode(false);
						hiddenRight(mPreItemView);
					}
				}
				break;

			case MotionEvent.ACTION_DOWN:
				stage = 0;// 正常状态
				del_x = 0;
				pre_x = 0;
				preMove = 0;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(touchOutside){
					if(mIsShown){
						hiddenRight(mCurrentItemView);
					}
					return true;
				}
				has_comfirm_direction = false;
				clearPressedState();// 清除pressed颜色
				if (mIsShown) {
					if (mPreItemView != mCurrentItemView) {
						hiddenRight(mPreItemView);
					}
				}
				if (mIsHorizontal != null && mIsHorizontal) {
					// Example: delete width 200 and a 120 px left drag from rest opens the delete
					// area; an 80 px drag falls to the branch that closes it.
					if ((mFirstX - lastX - del_x) > mRightViewWidth / 2 && !mIsShown && stage == 2) {
						showRight(mCurrentItemView);
					} else if ((mFirstX - lastX) > 0 && mIsShown) {
						hiddenRight(mCurrentItemView);
					} else if (0 < (mFirstX - lastX) && (mFirstX - lastX) < mRightViewWidth / 2 && !mIsShown) {
						hiddenRight(mCurrentItemView);
					} else if ((lastX - mFirstX) > 0 && (lastX - mFirstX) < mRightViewWidth / 2 && mIsShown) {
						showRight(mCurrentItemView);
					} else if ((lastX - mFirstX) > mRightViewWidth / 2 && mIsShown) {
						hiddenRight(mCurrentItemView);
					} else if((mFirstX - lastX) < 0){
						hiddenLeft(mCurrentItemView);
					}
					/*
					 * 调用拨打电话：电话区域被拉出超过其宽度的八成时触发
					 */
					if (call_bar != null && -mCurrentItemView.getScrollX() > call_bar.getWidth() * 0.8) {
						if (fromLeftToRightListener != null) {
							fromLeftToRightListener.onPullFromLeftToRight(motionPosition);
						}
					}
					
					//防止事件由button拦截后吞掉 ACTION_CANCEL，由ListView去处理界面还原
					ev = MotionEvent.obtain(ev);
					ev.setAction(MotionEvent.ACTION_CANCEL); 
					super.onTouchEvent(ev);
					return true;
				}
				break;
			default:
				break;
			}
			isHandled = super.onTouchEvent(ev);
		} else {
			isHandled = super.onTouchEvent(ev);
		}
		return isHandled;
	}

	/*
	 * 将item滑回原位
	 */
	private void resetMiddle(View view) {
		// Uses a fresh handler that is not kept in mRowHandler, so newRowHandler cannot cancel
		// this animation.
		if (view != null) {
			Message msg = new MoveHandler().obtainMessage();
			msg.obj = view;
			msg.arg1 = view.getScrollX();
			msg.arg2 = 0;
			msg.sendToTarget();
		}
	}

	/*
	 * 清除选定item的按下状态
	 */
	private void clearPressedState() {
		if (mCurrentItemView != null) {
			mCurrentItemView.setPressed(false);
		}
		this.setPressed(false);
		this.refreshDrawableState();
	}

	private MoveHandler newRowHandler(View view) {
		// Pending steps are dropped only when the previous handler animates the same view. A new
		// handler is always returned, so an animation on another row keeps running.
		if (mRowHandler != null && mRowHandler.view == view) {
			mRowHandler.removeCallbacksAndMessages(null);
		}
		mRowHandler = new MoveHandler();
		mRowHandler.view = view;
		return mRowHandler;
	}

	private void showRight(View view) {// 滑出右侧删除区域
		Message msg = newRowHandler(view).obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		// A positive target scrollX moves the content left and exposes the delete area at the
		// row's right edge.
		msg.arg2 = mRightViewWidth;
		msg.sendToTarget();
		mIsShown = true;
	}

	private void hiddenRight(View view) {// 收起右侧删除区域
		// Does nothing until some row has been touched; the view passed may be the previous row
		// rather than the current one.
		if (mCurrentItemView != null) {
			Message msg = newRowHandler(view).obtainMessage();
			msg.obj = view;
			msg.arg1 = view.getScrollX();
			msg.arg2 = 0;
			msg.sendToTarget();
			mIsShown = false;
		}
	}

	private void hiddenLeft(View view) {// 收起左侧电话区域
		if (mCurrentItemView != null) {
			Message msg = newRowHandler(view).obtainMessage();
			msg.obj = view;
			msg.arg1 = view.getScrollX();
			msg.arg2 = 0;
			msg.sendToTarget();
			mIsShown = false;
		}
	}

	@SuppressLint("HandlerLeak")
	class MoveHandler extends Handler {
		int fromX;
		int toX;
		View view;
		int stepX = 0;
		private boolean mIsInAnimation = false;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// stepX 0 marks the first message of an animation, whose obj and args set it up; later
			// self-sent messages carry nothing and rely on these fields.
			if (stepX == 0) {
				if (mIsInAnimation)
					return;
				mIsInAnimation = true;
				view = (View) msg.obj;
				fromX = msg.arg1;
				toX = msg.arg2;
				// 每次需滑动的距离
				stepX = (int) (1.0 * (toX - fromX) * mDurationStep / mDuration);
				if (stepX < 0 && stepX > -1) {
					stepX = -1;
				} else if (stepX > 0 && stepX < 1) {
					stepX = 1;
				}
				// Moves under 10 px jump straight to the target.
				if (Math.abs(toX - fromX) < 10) {
					view.scrollTo(toX, 0);
					animatioOver();
					return;
				}
			}
			fromX += stepX;
			// Example: 0 to 205 with step 20 reaches 220 on the eleventh step, which is clamped to
			// 205 and ends the animation.
			boolean isLastStep = ((stepX > 0 && fromX > toX) || (stepX < 0 && fromX < toX));
			if (isLastStep) {
				fromX = toX;
			}
			view.scrollTo(fromX, 0);
			invalidate();
			if (!isLastStep) {
				this.sendEmptyMessageDelayed(0, mDurationStep);
			} else {
				// Restores the touch-mode focusability that a vertical drag turns off.
				setFocusableInTouchMode(true);
				animatioOver();
			}
		}

		private void animatioOver() {
			// Resetting stepX lets the next message start a new animation.
			mIsInAnimation = false;
			stepX = 0;
		}
	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	public void setRightViewWidth(int mRightViewWidth) {
		// Replaced on the next down by the tagged view's width or 200.
		this.mRightViewWidth = mRightViewWidth;
	}

	/**
	 * 是否允许FooterView左右滑动
	 */
	public void setFooterViewCanSwipe(boolean canSwipe) {
		mIsFooterCanSwipe = canSwipe;
	}

	/**
	 * 是否允许HeaderView左右滑动
	 */
	public void setHeaderViewCanSwipe(boolean canSwipe) {
		mIsHeaderCanSwipe = canSwipe;
	}

	/**
	 * 是否允许FooterView和HeaderView左右滑动
	 */
	public void setFooterAndHeaderCanSwipe(boolean canFooterSwiped, boolean canHeaderSwiped) {
		mIsHeaderCanSwipe = canHeaderSwiped;
		mIsFooterCanSwipe = canFooterSwiped;
	}

	/**
	 * 复位打开的Item
	 */
	public void resetItems() {
		// Collapses the row touched most recently.
		hiddenRight(mCurrentItemView);
	}

	/*
	 * 设置通话接口监听
	 */
	public void setPullFromLeftToRightListener(pullFromLeftToRightListener fromLeftToRightListener) {
		this.fromLeftToRightListener = fromLeftToRightListener;
	}

	/**
	 * Receives the adapter position from pointToPosition, which counts header views.
	 */
	public interface pullFromLeftToRightListener {
		public void onPullFromLeftToRight(int position);
	}
}
