/*
 * Lets the user drag a card view, tilting it by horizontal offset, and on release either springs
 * it back or flies it off the parent. ACTION_DOWN fixes the origin (oX, oY), ACTION_MOVE moves the
 * view and asks the listener once whether the bottom drop zone may collect it, and ACTION_UP picks
 * go_back or swipe_out. block_touch is set on release and cleared only when the chosen animation
 * ends, so touches during the animation are ignored. Sizes come from the parent values passed in
 * and from the view's own size, which is read after its first layout.
 */
package com.zg.cq.yhy.uarein.widget.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class SwipeCardListener implements View.OnTouchListener {

    /**
     * Tilt reaches 30 degrees when the card is half the parent width from its origin.
     */
    private float BASE_ROTATION_DEGREES = 30f;


    private float aPosX;
    private float aPosY;
    float oX, oY;
    private boolean block_touch;
    private int parentWidth;
    private int parentHeight;
    /**
     * 0 means the listener has not been asked yet, 1 that onCardgoBottom returned true, 2 that it
     * returned false.
     */
    private int can_collected = 0;
    private int viewW;
    private int viewH;

    private View mView;
    private OnSwipeListener onSwipeListener;

    private final int TOUCH_ABOVE = 1;
    private final int TOUCH_BELOW = 2;
    float lastX, lastY;
    private int touchPosition;


    public SwipeCardListener(View mView, int parentWidth, int parentHeight, OnSwipeListener swipeOutListener) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.mView = mView;
        // Captures the view size once after layout and then removes itself; until then viewW and
        // viewH are 0.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // removeOnGlobalLayoutListener exists only from API 16.
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {
                viewW = mView.getWidth();
                viewH = mView.getHeight();
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        this.onSwipeListener = swipeOutListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (block_touch) {
                    return true;
                }

                /* 判断点按的位置与view的相对位置 */
                float x = event.getX();
                float y = event.getY();
                lastX = x;
                lastY = y;

                // oX and oY stay fixed as the origin, while aPosX and aPosY follow the drag.
                aPosX = mView.getX();
                aPosY = mView.getY();
                oX = mView.getX();
                oY = mView.getY();

                // Grabbing the lower half reverses the tilt direction, so the card turns about the
                // finger.
                if (y < mView.getHeight() / 2) {
                    touchPosition = TOUCH_ABOVE;
                } else {
                    touchPosition = TOUCH_BELOW;
                }

                // Stops the parent from taking over the drag as a scroll.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_MOVE:
                if (block_touch) {
                    return true;
                }

                float curX = event.getX();
                float curY = event.getY();

                // Touch coordinates are relative to the view, which already moved by the previous
                // delta, so this gives the finger's step since the last move even though lastX is
                // set only on ACTION_DOWN.
                float dx = curX - lastX;
                float dy = curY - lastY;

                /* 根据起始点与当前view的水平距离计算旋转角度 */
                float distobjectX = aPosX - oX;
                // Uses the offset from before this step: with parentWidth 1000 and the card 250 px
                // right of its origin, 30 * 2 * 250 / 1000 gives 15 degrees, or -15 when grabbed
                // below the middle.
                float rotation = BASE_ROTATION_DEGREES * 2f * distobjectX / parentWidth;

                if (touchPosition == TOUCH_BELOW) {
                    rotation = -rotation;
                }

                aPosX += dx;
                aPosY += dy;

                mView.setX(aPosX);
                mView.setY(aPosY);

                mView.setRotation(rotation);

                /* 滑动跌落中 */
                if (is_arrive_collected_position() && can_collected == 0) {
                    // Asked only while can_collected is 0, so the listener hears at most once per
                    // drag.
                    can_collected = onSwipeListener.onCardgoBottom() ? 1 : 2;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (block_touch) {
                    return true;
                }
                // Blocks further touches until go_back or swipe_out finishes its animation.
                block_touch = true;

                // A card whose centre is still in the middle half of the parent always returns.
                if (is_in_boundary()) {
                    go_back();
                } else{
                    // When the listener refused collection, a card released in the drop zone
                    // springs back and the listener is told.
                    if( can_collected == 2) {
                        if(is_arrive_collected_position()){
                            go_back();
                            onSwipeListener.onCardgoBack();
                        }else{
                            swipe_out();
                        }
                    }else if (can_collected == 0 || can_collected == 1) {
                        swipe_out();
                    }
                }
                break;

            default:
                return false;
        }
        return false;
    }

    /* 是否到达收藏删除位置 */
    private boolean is_arrive_collected_position() {
        boolean is_arrive_collected_position = false;
        // True when the card's bottom edge is below 8/9 of the parent height and its centre is in
        // the middle four sixths of the width; with integer division a 1800 x 1080 parent gives
        // bottom > 1600 and 180 < centre < 900.
        if (mView.getY() + viewH > parentHeight / 9 * 8 && mView.getX() + viewW / 2 > parentWidth / 6 * 1 && mView.getX() + viewW / 2 < parentWidth / 6 * 5) {
            is_arrive_collected_position = true;
        }
        return is_arrive_collected_position;
    }

    /* 是否滑向左上方 象限 */
    private boolean is_left_top() {
        boolean is_left_top = false;
        float final_dx = mView.getX() - oX;
        float final_dy = mView.getY() - oY;
        // Comparisons are strict, so a card that moved along only one axis matches none of the
        // four quadrant checks.
        if (final_dx < 0 && final_dy < 0) {
            is_left_top = true;
        }
        return is_left_top;
    }

    /* 是否滑向右上方 象限 */
    private boolean is_right_top() {
        boolean is_right_top = false;
        float final_dx = mView.getX() - oX;
        float final_dy = mView.getY() - oY;
        if (final_dx > 0 && final_dy < 0) {
            is_right_top = true;
        }
        return is_right_top;
    }

    /* 是否滑向左下方 象限 */
    private boolean is_left_bottom() {
        boolean is_left_bottom = false;
        float final_dx = mView.getX() - oX;
        float final_dy = mView.getY() - oY;
        if (final_dx < 0 && final_dy > 0) {
            is_left_bottom = true;
        }
        return is_left_bottom;
    }

    /* 是否滑向右下方 象限 */
    private boolean is_right_bottom() {
        boolean is_right_bottom = false;
        float final_dx = mView.getX() - oX;
        float final_dy = mView.getY() - oY;
        if (final_dx > 0 && final_dy > 0) {
            is_right_bottom = true;
        }
        return is_right_bottom;
    }


    private void swipe_out() {
        float exitX = 0, exitY = 0;

        float degree = getExitRotation();

        float final_dx = mView.getX() - oX;
        float final_dy = mView.getY() - oY;

        // Comparing the drag slope with the parent's aspect ratio picks whether the card leaves
        // through a side or through the top or bottom.
        float screen_rate = (float) parentHeight / parentWidth;
        float rate = Math.abs(final_dy / final_dx);

        // The exit targets sit beyond the parent edges so the card, tilted and sized by its own
        // bounds, ends fully out of view.
        float outside_x_left = viewH;
        float outside_x_right = parentWidth + viewH - viewW;
        float outside_y_top = 1.2f * viewH;
        float outside_y_bottom = parentHeight + 0.2f * viewH;

        // Each branch carries the origin along the drag slope to the chosen edge. Example: a 1080
        // x 1920 parent, a 1000 px high and 800 px wide card at (140, 300) dragged by (200, -100)
        // gives rate 0.5, below 1.78, so it exits right to x = 1280 and y = 300 - 1140 * 0.5 =
        // -270. If no quadrant matches, the target stays (0, 0).
        if (rate < screen_rate) { // 滑向左右
            if (is_left_top()) {
                exitX = -outside_x_left;
                exitY = oY - ((oX + outside_x_left) * rate);
            } else if (is_right_top()) {
                exitX = outside_x_right;
                exitY = oY - ((outside_x_right - oX) * rate);
            } else if (is_left_bottom()) {
                exitX = -outside_x_left;
                exitY = oY + ((oX + outside_x_left) * rate);
            } else if (is_right_bottom()) {
                exitX = outside_x_right;
                exitY = oY + ((outside_x_right - oX) * rate);
            }
        } else { // 滑向上下
            if (is_left_top()) {
                exitY = -outside_y_top;
                exitX = oX - ((oY + outside_y_top) / rate);
            } else if (is_right_top()) {
                exitY = -outside_y_top;
                exitX = oX + ((oY + outside_y_top) / rate);
            } else if (is_left_bottom()) {
                exitY = outside_y_bottom;
                exitX = oX - ((outside_y_bottom - oY) / rate);
            } else if (is_right_bottom()) {
                exitY = outside_y_bottom;
                exitX = oX + ((outside_y_bottom - oY) / rate);
            }
        }


        // rate2 is the ratio of the smaller slope to the larger, from 0 to 1, so durations run
        // from 300 ms to 500 ms; in the example 0.5 / 1.78 is about 0.28, giving 356 ms.
        float rate2 = Math.abs(rate > screen_rate ? screen_rate / rate : rate / screen_rate);
        long ex_duration = (long) (200 * rate2 );
        long duration = 300 + ex_duration ;

        mView.animate()
                .setDuration(duration)
                .setInterpolator(new LinearInterpolator())
                .x(exitX)
                .y(exitY)
                .rotation(degree)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's property animator keeps its listener, so it is cleared to
                        // stop later animations running this callback.
                        mView.animate().setListener(null);
                        block_touch = false;
                        boolean is_collect = false;
                        // Checked at the card's final resting point after the flight, not at
                        // release.
                        if (is_arrive_collected_position()) {
                            is_collect = true;
                        }
                        onSwipeListener.onSwipeCardout(is_collect);
                    }
                });

    }

    /**
     * Overshoot makes the card pass its origin slightly and settle back, undoing position and
     * tilt.
     */
    private void go_back() {
        mView.animate()
                .x(oX)
                .y(oY)
                .rotation(0)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mView.animate().setListener(null);
                        block_touch = false;
                    }
                });
    }

    private boolean is_in_boundary() {
        boolean is_in_boundary = false;
        // True when the card's centre is inside the middle half of the parent on both axes; a 1080
        // px wide parent gives 270 < x < 810.
        float center_x = mView.getX() + mView.getWidth() / 2;
        float center_y = mView.getY() + mView.getHeight() / 2;
        if (center_x > parentWidth / 4 * 1 && center_x < parentWidth / 4 * 3 && center_y > parentHeight / 4 * 1 && center_y < parentHeight / 4 * 3) {
            is_in_boundary = true;
        }
        return is_in_boundary;
    }

    private float getExitPoint(int exitXPoint) {
        // Fits a line through just the origin and the current drag position and evaluates it at
        // exitXPoint.
        float[] x = {oX, aPosX};
        float[] y = {oY, aPosY};

        LinearRegression regression = new LinearRegression(x, y);

        //Your typical line drawing (y = mx + b) where x = exitXPoint
        return (float) regression.slope() * exitXPoint + (float) regression.intercept();
    }

    private float getExitRotation() {
        float rotation = mView.getRotation();
        // Triples the current tilt, so the card keeps turning the same way as it flies out.
        return 3 * rotation;
    }
}
