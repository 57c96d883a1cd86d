/*
 * Two-button message popup built from the pop_message layout inside an AlertDialog that is created
 * on the first show and reused afterwards. Either button only hides the dialog, so the same
 * instance can be shown again; dismiss is left to the caller.
 */
package com.zg.cq.yhy.uarein.tools.dialog;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.R;

public class MessageDialog {
    Context mContext;
    AlertDialog messagedialog;

    public MessageDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void show() {

        // Once the dialog exists, it is simply shown again with its existing content.
        if (messagedialog != null)
            messagedialog.show();
        else {
            View sharepop = LayoutInflater.from(mContext).inflate(R.layout.pop_message, null);

            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Logs the view's id name, cut from its toString text after "app:id/" with
                        // the final character dropped. Any exception is swallowed, so the logging
                        // cannot stop the click handling.
                        LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
                    } catch (Exception e) {
                    }
                    switch (v.getId()) {
                        case R.id.pop_message_ok_tv:
                            messagedialog.hide();
                            break;
                        case R.id.pop_message_no_tv:
                            messagedialog.hide();
                            break;
                    }
                }
            };
            sharepop.findViewById(R.id.pop_message_ok_tv).setOnClickListener(onClick);
            sharepop.findViewById(R.id.pop_message_no_tv).setOnClickListener(onClick);
            // Builder.show() creates and shows the dialog first, so its window exists when the
            // 400-pixel width and the custom content are applied.
            messagedialog = new AlertDialog.Builder(mContext,R.style.dialog).show();
            messagedialog.getWindow().setLayout(400,ActionBar.LayoutParams.WRAP_CONTENT);
            messagedialog.setContentView(sharepop);
        }
    }

    public void hide() {
        if (messagedialog != null) messagedialog.hide();
    }

    public void dismiss() {
        if (messagedialog != null) messagedialog.dismiss();
    }
}
