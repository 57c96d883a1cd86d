/*
 * Draws a vertical column of labels, each given an equal slice of the view's height, and reports
 * the label under the finger while it is pressed or dragged. Every constructor calls init, so
 * labels start as A to Z plus "#" (27 entries); clearLetter and addLetter replace them and redraw.
 * The selected index is shared state: dispatchTouchEvent sets it and calls the listener, and
 * onDraw colours that label. Lifting or cancelling the touch resets it to -1, so nothing stays
 * highlighted.
 */
package com.lanrator.bunn.unn.utils.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 字母索引条：竖排显示字母，手指按下或滑过某个字母时回调该字母。
 * 默认 A-Z 和 #；clearLetter/addLetter 换成调用方自己的分组字母。
 */
public class SideBar extends View
{

    public interface OnTouchingLetterChangedListener
    {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Order here is the top-to-bottom drawing order and the order of touch indices; addLetter does
     * not check for duplicates, so the same label can appear twice.
     */
    private ArrayList<String> letters = new ArrayList<String>();

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * Any value outside 0..size-1, such as -1, draws every label in the normal grey.
     */
    private int choose = -1;// 选中的字母下标

    private Paint paint = new Paint();

    public SideBar(Context context)
    {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        for (char c = 'A'; c <= 'Z'; c++)
        {
            letters.add(String.valueOf(c));
        }
        letters.add("#");
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener)
    {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * 清空字母
     */
    public void clearLetter()
    {
        letters.clear();
        // Reset so an old index cannot highlight whatever label takes that position in the new
        // list.
        choose = -1;
        invalidate();
    }

    /**
     * 追加一个字母（空的不加）
     */
    public void addLetter(String letter)
    {
        if (letter == null || letter.length() == 0)
            return;
        letters.add(letter);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (letters.isEmpty())
            return;
        // Each label gets an equal slot, e.g. height 540 with 27 labels gives 20 px per slot.
        float singleHeight = (float) getHeight() / letters.size();
        // Text is 80% of the slot but never larger than 12 sp; a 20 px slot gives 16 px unless 12
        // sp scales to less.
        float textSize = Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < letters.size(); i++)
        {
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#959595"));
            float xPos = (getWidth() - paint.measureText(letters.get(i))) / 2;
            // ascent is negative, so subtracting descent and ascent and halving puts the baseline
            // where the glyphs sit centred in slot i.
            float yPos = singleHeight * i + (singleHeight - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(letters.get(i), xPos, yPos, paint);
            // reset clears every paint setting, which is why antialias, size and colour are set
            // again at the top of each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Returning false leaves the gesture unconsumed when there is nothing to pick.
        if (letters.isEmpty())
            return false;
        // 按触点在控件高度中的比例换算出字母下标
        int c = (int) (event.getY() / getHeight() * letters.size());
        // Example with 27 labels and height 540: y = 300 gives 300 / 540 * 27 = 15, which is "P";
        // a y slightly above the top truncates toward zero and still gives 0.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the index changes, so dragging inside one slot does
                // not repeat it; points below the bottom give an index >= size and are ignored.
                if (c != choose && c >= 0 && c < letters.size())
                {
                    choose = c;
                    if (onTouchingLetterChangedListener != null)
                    {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters.get(c));
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed while labels exist, so MOVE, UP and CANCEL keep arriving for the
        // whole gesture.
        return true;
    }
}
