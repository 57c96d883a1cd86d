/*
 * Shows a QR code bitmap full screen in a reusable dialog, with a caption built from a name. The
 * caller sets the bitmap and name, then calls show(). The first show inflates the layout and
 * creates the dialog; later shows reuse it and only swap in the current bitmap. hide() and
 * dismiss() do nothing before the first show.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;

public class QRCodeDialog {
    // 个人和群名称
    private String name;
    // 分享视图
    private Dialog sharedialog;
    // 群二维码 图片
    private ImageView mqrcode_iv;
    //上下文
    private Context mContext;

    /**
     * Read on each show(); calling setmBitmap alone doesn't change a dialog that is already
     * visible.
     */
    private Bitmap mBitmap;

    public QRCodeDialog(Context mContext) {
        this.mContext = mContext;
    }

    @SuppressLint("InflateParams")
    public void show() {
        // Nothing is shown unless AndroidUtil.isBitMap accepts the current bitmap.
        if (!AndroidUtil.isBitMap(mBitmap)) {
            return;
        }
        // On reuse only the image changes. The caption is written only when the dialog is first
        // created, so a name set after that is not displayed.
        if (sharedialog != null) {
            mqrcode_iv.setImageBitmap(mBitmap);
            sharedialog.show();
        } else {
            View pop_qrcode = LayoutInflater.from(mContext).inflate(R.layout.pop_qrcode, null);
            mqrcode_iv = (ImageView) pop_qrcode.findViewById(R.id.pop_qrcode_iv);
            mqrcode_iv.setImageBitmap(mBitmap);
            sharedialog = new Dialog(mContext, R.style.MyDialog);
            Window window = sharedialog.getWindow();
            sharedialog.setContentView(pop_qrcode);
            sharedialog.show();
            // Makes the window fill the screen, centered, and sets the inflated root to match it.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            pop_qrcode.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
            pop_qrcode.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
            // Tapping anywhere on the root view closes the dialog.
            pop_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedialog.dismiss();
                }
            });
            ((TextView) pop_qrcode.findViewById(R.id.pop_qrcode_tv)).setText(name + mContext.getString(R.string.qrcode_qrcode));
        }
    }

    public void hide() {
        if (sharedialog != null) {
            // hide() keeps the dialog for reuse. dismiss() also leaves the field set, so a later
            // show() reuses the same dialog.
            sharedialog.hide();
        }
    }

    public void dismiss() {
        if (sharedialog != null) {
            sharedialog.dismiss();
        }
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setName(String name) {
        this.name = name;
    }

}
