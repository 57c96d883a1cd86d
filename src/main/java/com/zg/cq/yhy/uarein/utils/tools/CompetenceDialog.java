/*
 * Shows an informational dialog when the contacts, camera or microphone permission is not granted
 * for a fixed package name, or when neither GPS nor network location is switched on. Each public
 * show method first runs its matching private check and returns at once if it passes. Otherwise it
 * builds a TwoBtnBuilder with a tips title, a specific message, a confirm label and null for the
 * other label, and shows it. Every button handler only dismisses the dialog. The single instance
 * is reached through getINTERNAL.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils.TwoBtnBuilder;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils.TwoBtnBuilder.TwoBtnDialogClickListener;

/**
 * 关于安卓权限的设置
 */
public class CompetenceDialog {

    /**
     * 单例模式，保证CompetenceDialog的对象唯一
     */
    private CompetenceDialog() {
    }

    /**
     * The holder class is loaded only when getINTERNAL first reads it, and JVM class
     * initialization creates the single instance exactly once, even across threads.
     */
    private static final class AdroidHolder {
        private static final CompetenceDialog INTERNAL = new CompetenceDialog();
    }

    /**
     * 获取CompetenceDialog的唯一单例对象
     */
    public static CompetenceDialog getINTERNAL() {
        return AdroidHolder.INTERNAL;
    }

    /**
     * 获取通讯录读取权限
     *
     * @param mContext
     * @return
     */

    private boolean haveContextsCompetence(Context mContext) {
        // Checks against a literal package name rather than the Context's own package, so the
        // three permission checks depend on that literal matching the installed app.
        return mContext.getApplicationContext().getPackageManager().checkPermission("android.permission.READ_CONTACTS", "com.zg.cq.yhy.uarein") == PackageManager.PERMISSION_GRANTED;
    }

    private boolean haveCamerCompetence(Context mContext) {
        return mContext.getApplicationContext().getPackageManager().checkPermission("android.permission.CAMERA", "com.zg.cq.yhy.uarein") == PackageManager.PERMISSION_GRANTED;
    }

    private boolean haveMicrophoneCompetence(Context mContext) {
        return mContext.getApplicationContext().getPackageManager().checkPermission("android.permission.RECORD_AUDIO", "com.zg.cq.yhy.uarein") == PackageManager.PERMISSION_GRANTED;
    }

    private boolean haveGPSCompetence(Context context) {
        // Only looks at whether location providers are switched on, not at any location
        // permission. Either provider being enabled counts as success.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return isGpsProvider || isNetWorkProvider;
    }

    /**
     * 禁止使用通讯录后的提示框
     *
     * @param mContext
     */
    public void showContextsDialog(Context mContext) {
        // The dialog is built only when the check fails, so repeated calls while the permission is
        // granted show nothing.
        if (haveContextsCompetence(mContext)) {
            return;
        }
        // Passes the confirm text and null as the two button labels; how TwoBtnBuilder places them
        // is decided inside it.
        TwoBtnBuilder builder = new TwoBtnBuilder(mContext,
                mContext.getResources().getString(R.string.app_tips),
                mContext.getResources().getString(R.string.app_no_hava_context_competence),
                mContext.getResources().getString(R.string.app_com_confirm),
                null, new TwoBtnDialogClickListener() {
            // Both handlers just close the dialog; neither requests the permission nor opens
            // settings.
            @Override
            public void LeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void RightClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        // No reference to the dialog is kept, so nothing in this class can dismiss it later or
        // stop a second copy from stacking on top.
        builder.build().show();
    }

    /**
     * 禁止使用相机后的提示框
     *
     * @param mContext
     */
    public void showCarmerDialog(Context mContext) {
        // Same flow as the contacts dialog, but driven by the camera permission check.
        if (haveCamerCompetence(mContext)) {
            return;
        }
        TwoBtnBuilder builder = new TwoBtnBuilder(mContext,
                mContext.getResources().getString(R.string.app_tips),
                mContext.getResources().getString(R.string.app_no_hava_camer_competence),
                mContext.getResources().getString(R.string.app_com_confirm),
                null, new TwoBtnDialogClickListener() {
            @Override
            public void LeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void RightClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * 禁止使用照Gps定位后的提示框
     *
     * @param mContext
     */
    public void showGPSDialog(Context mContext) {
        // Unlike the other three, this check is about provider settings, so the dialog appears
        // even when location permission is granted but both providers are off.
        if (haveGPSCompetence(mContext)) {
            return;
        }
        TwoBtnBuilder builder = new TwoBtnBuilder(mContext,
                mContext.getResources().getString(R.string.app_tips),
                mContext.getResources().getString(R.string.app_no_hava_gps_competence),
                mContext.getResources().getString(R.string.app_com_confirm),
                null, new TwoBtnDialogClickListener() {
            @Override
            public void LeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void RightClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * 禁止使用麦克风后的提示框
     *
     * @param mContext
     */
    public void showMicDialog(Context mContext) {
        // Same flow as the contacts dialog, but driven by the audio recording permission check.
        if (haveMicrophoneCompetence(mContext)) {
            return;
        }
        TwoBtnBuilder builder = new TwoBtnBuilder(mContext,
                mContext.getResources().getString(R.string.app_tips),
                mContext.getResources().getString(R.string.app_no_hava_micphone_competence),
                mContext.getResources().getString(R.string.app_com_confirm),
                null, new TwoBtnDialogClickListener() {
            @Override
            public void LeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void RightClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }
}
