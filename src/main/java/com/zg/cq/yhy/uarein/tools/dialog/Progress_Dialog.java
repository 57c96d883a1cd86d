/*
 * Centred loading dialog kept as a single static instance. createDialog dismisses any previous
 * dialog before building a new one and reads the static back-cancel flag to decide whether it can
 * be cancelled. When the window focus changes, the frame animation on the background of
 * progress_ico_iv is started. show(times) can schedule an automatic hide, which hide and dismiss
 * cancel.
 */
package com.zg.cq.yhy.uarein.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;

import com.zg.cq.yhy.uarein.R;

public class Progress_Dialog extends Dialog {

    private static Progress_Dialog mDialog;
    private static boolean mBackCanncel = false;

    public Progress_Dialog(Context context) {
        super(context);
    }

    public Progress_Dialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mDialog == null)
            return;
        ImageView imageView = (ImageView) mDialog.findViewById(R.id.progress_ico_iv);
        // The icon's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable  = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * Stores a static flag that only createDialog reads, so it affects the next dialog created
     * rather than the current one. It returns the static instance, not this.
     */
    public Progress_Dialog setBackCanncel(boolean flag) {
        mBackCanncel = flag;
        return mDialog;
    }

    public static Progress_Dialog createDialog(Context context) {
        if (mDialog != null)
            mDialog.dismiss();
        mDialog = new Progress_Dialog(context, R.style.CustomProgressDialog);
        mDialog.setContentView(R.layout.progress_dialog);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        mDialog.setCancelable(mBackCanncel);
        return mDialog;
    }

    Handler hand = new Handler();

    Runnable run = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * A delay in milliseconds above zero hides the dialog after that time; for example, show(3000)
     * hides it after three seconds. Zero or less keeps it up until it is hidden.
     */
    public void show(long times) {
        super.show();
        if (times > 0) hand.postDelayed(run, times);
    }

    @Override
    public void hide() {
        super.hide();
        if (hand != null && run != null)
            hand.removeCallbacks(run);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (hand != null && run != null)
            hand.removeCallbacks(run);
    }


}
