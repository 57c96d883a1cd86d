/*
 * Extends a text field so that lifting a finger over its right or left compound drawable calls a
 * registered listener instead of the normal touch handling. On ACTION_UP the right drawable is
 * tested first, then the left; a hit calls that listener and returns true, while any other action
 * or a miss goes to EditText's own onTouchEvent.
 */
package com.lanrator.bunn.unn.utils.view.xedtitext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class XEditText extends EditText
{

    public XEditText(Context context)
    {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Indexes into the four-element array from getCompoundDrawables(), ordered left, top, right,
     * bottom.
     */
    final int DRAWABLE_LEFT = 0;

    final int DRAWABLE_TOP = 1;

    final int DRAWABLE_RIGHT = 2;

    final int DRAWABLE_BOTTOM = 3;

    /**
     * Null until set; with no listener the matching drawable is never hit-tested.
     */
    private DrawableLeftListener mLeftListener;

    public void setDrawableLeftListener(DrawableLeftListener listener)
    {
        this.mLeftListener = listener;
    }

    private DrawableRightListener mRightListener;

    public void setDrawableRightListener(DrawableRightListener listener)
    {
        this.mRightListener = listener;
    }

    public interface DrawableLeftListener
    {
        public void onDrawableLeftClick(View view);
    }

    public interface DrawableRightListener
    {
        public void onDrawableRightClick(View view);
    }

    
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        // Stays true when a drawable is hit, so the event counts as consumed and the text field's
        // own handling is skipped.
        boolean result=true;
        switch (event.getAction())
        {
        case MotionEvent.ACTION_UP:
            if (mRightListener != null)
            {
                Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                // Compares the touch's x with the view's right edge, both in view coordinates.
                // The hit zone is the drawable's width, measured inward from that edge.
                if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width()))
                {
                    mRightListener.onDrawableRightClick(XEditText.this);
                    break;
                }
            }
            if (mLeftListener != null)
            {
                Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                // The left zone runs from x=0 to the drawable's width; e.g. a 40-pixel icon
                // catches lifts at x up to 40.
                if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width())
                {
                    mLeftListener.onDrawableLeftClick(XEditText.this);
                    break;
                }
            }
            // No drawable was hit: fall through to the default handling
            default:
             result = super.onTouchEvent(event);
        }
        
        return result;
    }


}
