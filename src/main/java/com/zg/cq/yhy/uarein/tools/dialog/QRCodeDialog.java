/*
 * Shows a bitmap supplied through setmBitmap in an AlertDialog that is built on the first show and
 * reused later, with the image refreshed each time. show does nothing while AndroidUtil.isBitMap
 * rejects the current bitmap, so setmBitmap must be called first.
 */
package com.zg.cq.yhy.uarein.tools.dialog;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;



public class QRCodeDialog {
    private Context mContext;
    private AlertDialog sharedialog;
    private ImageView mqrcode_iv;
    private Bitmap mBitmap;

    public QRCodeDialog(Context mContext) {
        this.mContext = mContext;
    }

    @SuppressLint("InflateParams")
    public void show() {
        if (!AndroidUtil.isBitMap(mBitmap)) return;
        if (sharedialog != null) {
            // On the reuse path the image view is updated, so a bitmap set since the last show is
            // the one displayed.
            mqrcode_iv.setImageBitmap(mBitmap);
            sharedialog.show();
        } else {
            View pop_qrcode = LayoutInflater.from(mContext).inflate(R.layout.pop_qrcode, null);
            mqrcode_iv = (ImageView) pop_qrcode.findViewById(R.id.pop_qrcode_iv);
            mqrcode_iv.setImageBitmap(mBitmap);
            sharedialog = new AlertDialog.Builder(mContext).show();
            Window window = sharedialog.getWindow();
            // Side padding of 50 scaled by Base_A.app_scaledDensity; with a density of 2.0 that is
            // 100 pixels on each side.
            int pading = (int) (50.0 * Base_A.app_scaledDensity);
            window.getDecorView().setPadding(pading, 0, pading, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ActionBar.LayoutParams.MATCH_PARENT;
            lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // A zero dim amount leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
            // The same params object serves as layout params for the added content, so the content
            // fills the width and wraps its height.
            sharedialog.addContentView(pop_qrcode, lp);
        }
    }

    public void hide() {
        if (sharedialog != null)
            sharedialog.hide();
    }

    public void dismiss() {
        if (sharedialog != null)
            sharedialog.dismiss();

    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * The new bitmap is only displayed on the next call to show.
     */
    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }


}
