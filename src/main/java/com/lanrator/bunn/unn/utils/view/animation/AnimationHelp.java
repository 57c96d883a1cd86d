/*
 * Slides one view onto another view's on-screen position over one second, then moves its layout
 * there so it stays after the animation ends.
 */
package com.lanrator.bunn.unn.utils.view.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelp
{
    public static void ViewMove(final View movingView, final View targetView)
    {
        if (movingView == null || targetView == null) return;
        final int[] p1 = new int[2];
        final int[] p2 = new int[2];
        try
        {
            movingView.getLocationOnScreen(p1);
            targetView.getLocationOnScreen(p2);
            // Offset from target to moving view in screen pixels; e.g. moving at (300,500) and
            // target at (100,200) give x=200, y=300, so the view slides by (-200,-300).
            final int x = p1[0] - p2[0];
            final int y = p1[1] - p2[1];
            TranslateAnimation ta = new TranslateAnimation(0, -x, 0, -y);
            ta.setDuration(1000);
            ta.setAnimationListener(new Animation.AnimationListener()
            {

                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Keep the view at the animated position once the animation is over
                    movingView.layout(movingView.getLeft() - x, movingView.getTop() - y, movingView.getRight() - x, movingView.getBottom() - y);
                    // A zero-distance animation is set in place of the finished one once the
                    // layout itself has been shifted.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
                    movingView.setAnimation(anim);
                }
            });
            movingView.startAnimation(ta);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
