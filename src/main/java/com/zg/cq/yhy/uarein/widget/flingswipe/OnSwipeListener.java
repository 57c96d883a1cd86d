/*
 * Base class of no-op card swipe callbacks; subclasses override only the events they need.
 */
package com.zg.cq.yhy.uarein.widget.flingswipe;

public abstract class OnSwipeListener {

    public void onSwipeCardout(boolean is_collect_position){}

    public void onCardClipShow(){}
    public void onCardClipHide(){}
    public void onCardgoBack(){}
    /**
     * Returning true lets a card dropped low swipe out; false makes it spring back.
     */
    public boolean onCardgoBottom(){return true;}

}
