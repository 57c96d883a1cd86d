/*
 * Shows the About screen under settings: a top bar whose back button closes the page, rows that
 * open the feedback, user agreement, contact and help screens, and a version row that asks the
 * server for the latest build. The version row runs checkVersion, which decodes the reply and
 * either opens showUpdate's dialog or shows a toast. Accepting that dialog calls update, which
 * downloads the APK on a background thread and then, back on the UI thread, starts installation
 * and calls the application's onTerminate. onResume and onPause report page start and end to two
 * analytics services under the same TAG.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown.Version;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown.Version_Data;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils;

import java.io.File;

import okhttp3.Call;

/**
 * 描述：关于简鸽
 */
public class About_A extends BaseActivity {

    /**
     * Passed unchanged to both the start calls in onResume and the end calls in onPause, so each
     * visit is reported under one name.
     */
    private static final String TAG = "关于简鸽";


    @Override
    protected int getLayoutId() {
        return R.layout.a_about;
    }

    @Override
    protected void initView() {
        setListener();
    }

    @Override
    protected void initData() {
        ((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_setup_about));
        // This page uses no right-hand top-bar button, so it is removed from layout with GONE.
        findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
    }

    private void setListener() {
        //返回
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0,getIntent());
            }
        });

        //用户反馈
        findViewById(R.id.a_about_feedback_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Feedback_A.class);
                // All four sub-pages are opened with request code 10000; this class defines no
                // onActivityResult of its own.
                startActivityForResult(go,10000);
            }
        });

        //当前版本
        findViewById(R.id.a_about_version_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });

        //用户使用协议
        findViewById(R.id.a_about_use_agreement_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Use_Agreement_A.class);
                startActivityForResult(go,10000);
            }
        });

        //联系我们
        findViewById(R.id.a_about_contact_us_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Contact_Us_A.class);
                startActivityForResult(go,10000);
            }
        });

        //帮助
        findViewById(R.id.a_about_help_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Help_A.class);
                startActivityForResult(go,10000);
            }
        });

    }

    /**
     * 向服务器检测版本：有新版本时弹出更新对话框（内容为版本说明），否则提示已是最新版本
     */
    private void checkVersion() {
        // Runs only when the version row is tapped; the reply arrives through one of the three
        // callbacks below.
        NetAction.software_lastversiondown(new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                Version_Data version_data = JSONIC.decode(response, Version_Data.class);
                // If decoding gives nothing usable, the callback ends with no message to the user.
                if (JavaUtil.isNull(version_data)) {
                    return;
                }
                Version version = version_data.getData().getList();
                // The server's version string is turned into an integer and compared with the
                // installed build number: installed 5 and server "6" gives 5 < 6, so the update
                // dialog opens; server "5" gives no update and the "newest version" toast.
                if (MainApplication.versionCode < JavaUtil.toInteger(version.getV())) {
                    showUpdate(version);
                } else {
                    Toast(getString(R.string.app_about_version_newest));
                }
            }

            // A non-normal server reply is ignored, so the user sees no feedback in that case.
            @Override
            public void unNormal(String response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Every transport failure is shown as the same network-timeout toast, whatever the
                // exception.
                Toast(getString(R.string.app_com_net_timeout));
            }
        });
    }

    private void showUpdate(final Version version) {
        // The dialog body is the server's version description; the left button (next time) only
        // closes it, the right button (update now) closes it and starts update with the same
        // Version object.
        new DialogUtils.TwoBtnBuilder(getActivity(),
                getResources().getString(R.string.app_about_version),//标题
                version.getDescscript(),//内容
                true,
                getResources().getString(R.string.app_about_version_next_time),
                getResources().getString(R.string.app_about_version_update_now),
                new DialogUtils.TwoBtnBuilder.TwoBtnDialogClickListener() {
                    @Override
                    public void LeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void RightClick(Dialog dialog) {
                        dialog.dismiss();
                        update(version);
                    }
                }).build().show();
    }

    /**
     * 下载新版本，完成后安装
     */
    private void update(final Version version) {
        // downLoadFile hands back the finished File directly, so the whole download runs on a new
        // thread instead of the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The timestamp keeps names unique across attempts: version "6" at time 1234 gives
                // uarein_v6_1234.apk.
                String fileName = "uarein_v" + version.getV() + "_" + System.currentTimeMillis() + ".apk";
                String folderPath = Constant.TEMP_UPDATE_PATH();
                File file = AndroidUtil.downLoadFile(version.getDownurl(), fileName, folderPath);
                // When the download yields no file, or the file does not exist, the thread ends
                // without telling the user.
                if (file != null && file.exists()) {
                    // Built from the same folder and name given to downLoadFile, so it points at
                    // the file just checked.
                    final String localpath = folderPath + fileName;
                    // Installation and the application call are handed back to the UI thread,
                    // because this code is still on the download thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.installSoftWare(About_A.this, localpath);
                            MainApplication application = (MainApplication) getApplication();
                            // Called only after installSoftWare has been started, so the installer
                            // is launched first.
                            application.onTerminate();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟+百度
        StatService.onPageStart(this,TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟+百度
        StatService.onPageEnd(this,TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * System-config changes need no reaction on this page.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    @Override
    protected void destroy() {

    }

}
