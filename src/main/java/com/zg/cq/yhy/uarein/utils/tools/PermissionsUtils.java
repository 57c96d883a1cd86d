/*
 * Checks one runtime permission, chosen by an integer code, and shows a one-button notice
 * explaining it when it's missing. checkPermission maps the code to a Manifest permission, asks
 * the PackageManager about the app's own package and returns the answer right away. showDialog
 * raises the notice through DialogUtils.OneBtnBuilder, and the caller doesn't wait for the user to
 * respond.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zg.cq.yhy.uarein.R;

public class PermissionsUtils {
    /**
     * 读取通讯录权限
     */
    public static final int READ_CONTACTS = 0;
    /**
     * 照相机权限
     */
    public static final int CAMERA = 1;

    /**
     * Maps to coarse location only.
     */
    public static final int GPS = 2;

    public static final int MIC = 3;

    /**
     * 判断有无权限
     *
     * @param context 上下文
     * @param field   需要检测的权限
     * @return 若有权限为true，否则为false
     */
    public static boolean checkPermission(Context context, int field) {
        Log.i("tag", " checkPermission ");
        PackageManager pm = context.getPackageManager();
        String packagename = context.getPackageName();
        boolean permission;
        String permission_str = "";
        switch (field) {
            case READ_CONTACTS:
                permission_str = Manifest.permission.READ_CONTACTS;
                break;
            case CAMERA:
                permission_str = Manifest.permission.CAMERA;
                break;
            case GPS:
                permission_str = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case MIC:
                permission_str = Manifest.permission.RECORD_AUDIO;
                break;
            default:
                break;
        }
        // Asks about the app's package as a whole. When the grant is missing the notice is raised,
        // but this still returns false immediately.
        permission = (pm.checkPermission(permission_str, packagename) == PackageManager
                .PERMISSION_GRANTED);
        if (!permission) {
            showDialog(context, field, null);
        }
        return permission;
    }

    public static void showDialog(Context context, int field, final OnDialogClickListener onDialogClickListener) {
        // Indexed by field, so the strings must stay in the order of the constant values 0 to 3.
        // For example, CAMERA (1) picks permission_camera.
        String[] tips = new String[]{
                context.getString(R.string.permission_read_contacts),
                context.getString(R.string.permission_camera),
                context.getString(R.string.permission_gps),
                context.getString(R.string.permission_mic)
        };
        // OneBtnBuilder.build() casts the context to Activity, so callers must pass an Activity.
        DialogUtils.OneBtnBuilder dialog = new DialogUtils.OneBtnBuilder(context, "", tips[field], context.getString(R.string.permission_ok),
                new DialogUtils.OneBtnBuilder.OneBtnDialogClickListener() {
                    @Override
                    public void midCLick(Dialog dialog) {
                        // Runs the optional callback first, then closes the dialog.
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onClick();
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();

    }

    public interface OnDialogClickListener {
        void onClick();
    }
}
