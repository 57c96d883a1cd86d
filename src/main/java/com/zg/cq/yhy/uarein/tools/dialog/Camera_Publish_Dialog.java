/*
 * Non-cancellable, centred dialog showing the camera_publish_dialog layout in the
 * CustomProgressDialog style. createDialog does all the setup; the constructors alone apply no
 * layout.
 */
package com.zg.cq.yhy.uarein.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.zg.cq.yhy.uarein.R;

public class Camera_Publish_Dialog extends Dialog {


    public Camera_Publish_Dialog(Context context) {
        super(context);
    }

    public Camera_Publish_Dialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Empty override, so focus changes run no code in this class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public static Camera_Publish_Dialog createDialog(Context context) {
        Camera_Publish_Dialog mCustomProgressDialog = new Camera_Publish_Dialog(context, R.style.CustomProgressDialog);
        mCustomProgressDialog.setContentView(R.layout.camera_publish_dialog);
        mCustomProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Back press cannot close the dialog, so the caller must dismiss it.
        mCustomProgressDialog.setCancelable(false);
        return mCustomProgressDialog;
    }


}
