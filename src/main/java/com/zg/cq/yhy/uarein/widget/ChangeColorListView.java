/*
 * A list whose rows can be swiped right to reveal a call action, and whose phone icon can be
 * tapped to start a call animation. onInterceptTouchEvent records where a gesture starts, finds
 * the touched row's tagged views and resets the swipe flags. onTouchEvent then fixes the direction
 * once, fades the cover and slides the phone icon as the finger moves right. On release it reports
 * the swipe to the listener. Header rows set touchOutside, which makes onTouchEvent consume move
 * and up events without acting on them.
 */
package com.zg.cq.yhy.uarein.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;

import com.zg.cq.yhy.uarein.utils.JavaUtil;

/**
 * 改变item颜色的listview
 * 
 */
@SuppressLint("NewApi")
public class ChangeColorListView extends ListView {
	/**
	 * 当前触摸的item view
	 */
	private View mCurrentItemView;
	/**
	 * 第一次触摸的x坐标
	 */
	private float mFirstX;
	/**
	 * 第一次触摸的y坐标
	 */
	private float mFirstY;
	/**
	 * 是否为横向
	 */
	private Boolean mIsHorizontal;
	/**
	 * 第一次触摸到item的位置
	 */
	private int motionPosition;
	private View call_circle;
	private ImageView phone ;
	private View cover;
	/**
	 * translateIn is set once the icon has slid in past maxDx, and it drives the release callback.
	 * translateOut and isMovingback make the slide-out play once when the finger moves back.
	 */
	private boolean translateIn = false;
	private boolean translateOut = false;
	private boolean isMovingback = false ;
	private pullFromLeftToRightListener fromLeftToRightListener;
	private PhoneClickListener phoneClickListener;
	/**
	 * True when the gesture started on a header row or on no row.
	 */
	private boolean touchOutside = false;

	public ChangeColorListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChangeColorListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChangeColorListView(Context context) {
		super(context);
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsHorizontal = null;
			mFirstX = x;
			mFirstY = y;
			motionPosition = this.pointToPosition((int)mFirstX, (int)mFirstY);//获取触摸点对应的item位置

			// With two headers, positions 0 and 1 are headers; with one, only 0 is. Such touches
			// skip the swipe setup.
			if(getHeaderViewsCount()==2 && (motionPosition==1||motionPosition==0)){
				touchOutside = true;
				return super.onInterceptTouchEvent(ev);
			}
			if(getHeaderViewsCount()==1 && motionPosition==0){
				touchOutside = true;
				return super.onInterceptTouchEvent(ev);
			}
			if (motionPosition >= 0) {//位置无效时不做处理
				touchOutside = false;
				// getChildAt takes an index among visible children, so the adapter position is
				// shifted by the first visible position.
				mCurrentItemView = getChildAt(motionPosition - getFirstVisiblePosition());
				phone = (ImageView) mCurrentItemView.findViewWithTag("SwipeListView_phone");
				 cover = mCurrentItemView.findViewWithTag("SwipeListView_cover");
				call_circle = mCurrentItemView.findViewWithTag("call_circle");
				final View phone_iv = mCurrentItemView.findViewWithTag("phone_iv");
				// A row without a phone_iv view stops here, so the swipe flags keep their values
				// from the previous gesture.
				if (JavaUtil.isNull(phone_iv)) {
					break;
				}
				phone_iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
 							   call_circle.setVisibility(View.VISIBLE);
							    // Three times the list width over the circle width; for example,
							    // 1080 / 120 * 3 = 27, so the circle grows far past the row.
							    float scale = (float) getWidth()
										/ call_circle.getWidth()*3;
								ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scale,
										1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f,
										Animation.RELATIVE_TO_SELF, 0.5f);
								scaleAnimation.setDuration(200);//拨打动画
								scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation animation) {
									}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}

									@Override
									public void onAnimationEnd(Animation animation) {
										call_circle.setVisibility(View.INVISIBLE);				
										if(phoneClickListener!=null)
										{
											// motionPosition is read when the animation ends, so
											// this reports the latest down touch's position minus
											// one.
											phoneClickListener.onPhoneClick(motionPosition-1);
										}
									}
								});
								call_circle.startAnimation(scaleAnimation);
						}
					});
				translateIn = false;
				translateOut = false;
				isMovingback = false ;
			}
			else
			{
				touchOutside = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = x - mFirstX;
			float dy = y - mFirstY;

			// 横纵方向都有明显位移时拦截
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
				return true;
			}
			

			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent ev) {
		float lastX = ev.getX();
		float lastY = ev.getY();
		int width = getWidth();
		// The cover fades between width/5 and width/3 of rightward travel; at a width of 1080
		// these are 216 and 360 px.
		int maxDx = width / 3; 
		int minDx = width / 5;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (touchOutside) {
				return true;
			}
			// 获取X坐标
			final float xMove = lastX - mFirstX;
			// 获取Y坐标
			final float yMove = lastY - mFirstY;
			// The direction is fixed on the first move that passes judgeScrollDirection; until
			// then, moves fall through to the list.
			if (mIsHorizontal == null && !judgeScrollDirection(xMove, yMove)) {
				break;
			}
			// 非横向移动交给父类处理
			if (!mIsHorizontal) {
				break;
			}
			if(cover!=null)
			{
				if(xMove< maxDx && xMove>minDx)
				{
					// Alpha ramps from 0 to 1 across the band: xMove 288 gives (288 - 216) / 144 =
					// 0.5.
					float f = (xMove - minDx)/(maxDx - minDx); 
					if(isMovingback && !translateOut){
						TranslateAnimation translateAnimation = new TranslateAnimation(100f, -200f, 0f, 0f);
						translateAnimation.setFillAfter(true);
						translateAnimation.setDuration(250);					
						phone.startAnimation(translateAnimation);
						translateOut = true;
						translateIn = false;			
						isMovingback = false;
					}
					cover.setAlpha(f);
				}
				else if(xMove > maxDx)
				{		
					cover.setAlpha(1);					
					// The slide-in plays once per pass beyond maxDx, and isMovingback arms the
					// slide-out.
					if(!translateIn)
					{					
						TranslateAnimation translateAnimation = new TranslateAnimation(-100f, 100f, 0f, 0f);
						translateAnimation.setFillAfter(true);
						translateAnimation.setDuration(500);
						phone.startAnimation(translateAnimation);
						translateIn = true;
						translateOut = false;					
						isMovingback = true;
					}
				}
				else if(xMove < 0)
				{
					cover.setAlpha(0);
				}
			}
			// Horizontal moves are consumed here, so the list itself does not scroll.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchOutside) {
				return true;
			}
			if(mIsHorizontal!=null && mIsHorizontal)
			{
				// A release after the icon slid in counts as a completed swipe and reports
				// motionPosition - 1.
				if(translateIn){
					if(fromLeftToRightListener!=null)
					{
						fromLeftToRightListener.onPullFromLeftToRigh(motionPosition-1);
					}
					translateIn = false;
				}	
				if(cover!=null)
				{
					// The cover fades out and the icon hides however far the swipe went.
					cover.animate().alpha(0);
				}
				if(phone!=null)
				{
					phone.setVisibility(View.INVISIBLE);
					phone.clearAnimation();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * @Description 判断滑動方向
	 * @param xMove
	 * @param yMove
	 */
	private boolean judgeScrollDirection(float xMove, float yMove) {
		boolean returnValue = false;

		// A direction needs more than 30 px of travel and over twice the other axis. A 40 by 30 px
		// diagonal decides nothing and returns false.
		if (Math.abs(xMove) > 30 && Math.abs(xMove) > Math.abs(yMove) * 2) { // 横向移动
			mIsHorizontal = true;
			returnValue = true;
		} else if (Math.abs(yMove) > 30 && Math.abs(yMove) > Math.abs(xMove) * 2) { // 纵向移动
			mIsHorizontal = false;
			returnValue = true;
		}

		return returnValue;
	}

	public void setPullFromLeftToRightListener(
			pullFromLeftToRightListener pullFromLeftToRightListener) {
		this.fromLeftToRightListener = pullFromLeftToRightListener;
	}

	public interface pullFromLeftToRightListener {
		public void onPullFromLeftToRigh(int position);
	}
	
	public void setPhoneClickListener(PhoneClickListener listener){
		this.phoneClickListener = listener;
	}
	
	public interface PhoneClickListener{
		public void onPhoneClick(int position);
	}
}
