/*
 * Entry screen: unless UIUtils already reports an activity, it starts Baidu statistics and push,
 * then, if a stored SystemConfig exists, asks the server for the latest version. A newer version
 * is downloaded on a background thread and published through MainApplication.version only when the
 * APK carries this app's package name and signatures; the login flow does not wait for the
 * download. load() then either logs in with the stored account and password or opens Login_A, and
 * the login callbacks route to Home_A or Login_A and close this screen. Page start and end are
 * reported to both statistics SDKs in onResume and onPause.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.baidu.mtj.BaiduTJ;
import com.zg.cq.yhy.uarein.utils.baidu.push.PushReceiver;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown.Version;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown.Version_Data;

import io.realm.Realm;

import java.io.File;
import java.util.Arrays;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 引导页
 */
public class Guide_A extends BaseActivity {
    /**
     * Page name passed to both statistics SDKs, so each onPageStart in onResume matches the
     * onPageEnd in onPause.
     */
    private static final String TAG = "入口";
    /**
     * Set in onCreate when UIUtils already returns an activity; initData then finishes this screen
     * at once, with no SDK start, version check or login.
     */
    private boolean needout = false;
    private Activity guide_A;
    /**
     * Copied from MainApplication.systemConfig in initData; load() and the login callbacks read
     * it.
     */
    private SystemConfig systemConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.a_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The check is made before super.onCreate runs.
        if (UIUtils.getActivity() != null) {
            needout = true;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        guide_A = this;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        if (needout) {
            finish();
        } else {
            //初始化百度统计SDK
            InitBaiDuMobAd();
            //推送 初始化
            PushManager.startWork(getApplicationContext(), 0, PushReceiver.getKey());
            systemConfig = MainApplication.systemConfig;

            // Everything after this, load() included, runs only from the version-check callbacks,
            // so they all need a non-null config.
            if (systemConfig != null) {
                NetAction.software_lastversiondown(new NetCallback() {
                    @Override
                    public void onNormal(String response, int id) {

                        Version_Data version_data = JSONIC.decode(response, Version_Data.class);

                        // A response that does not decode to Version_Data skips the update check
                        // and goes straight to load().
                        if (JavaUtil.isNull(version_data)) {
                            load();
                        } else {

                            final Version version = version_data.getData().getList();
                            // The server sends the version as a string; it is turned into an int
                            // to compare with the installed versionCode.
                            final int v = JavaUtil.toInteger(version.getV());
                            final String downurl = version.getDownurl();

                            // Example: installed versionCode 12 and server v 13 starts a download;
                            // v 12 or lower skips it.
                            if (MainApplication.versionCode < v) {

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The millisecond timestamp gives each download its own
                                        // file name, e.g. uarein_v13_<millis>.apk.
                                        String fileName = "uarein_v" + v + "_" + System.currentTimeMillis() + ".apk";
                                        String folderPath = Constant.TEMP_UPDATE_PATH();
                                        File file = AndroidUtil.downLoadFile(downurl, fileName, folderPath);

                                        // The APK is published only when it exists and
                                        // hasSameSignature accepts it, so MainApplication.version
                                        // never points at an unchecked file.
                                        if(file!=null && file.exists() && hasSameSignature(file)) {
                                            // Plain concatenation, so the path from
                                            // TEMP_UPDATE_PATH must already end with a separator.
                                            String localpath = folderPath + fileName;
                                            version.setLocalpath(localpath);
                                            MainApplication.version = version;
                                            LogUtils.e("更新软件","下载文件正确，等待homemain去更新软件！");
                                        }else{
                                            // Any failed or mismatched download clears the pending
                                            // version.
                                            MainApplication.version = null;
                                            LogUtils.e("更新软件","下载文件错误，等待homemain去更新软件！");
                                        }
                                    }
                                }).start();
                            }

                            // Login continues at once on the UI path while the download may still
                            // be running on its thread.
                            load();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures of the version check do not block startup; they fall
                        // through to load().
                        load();
                    }

                    @Override
                    public void unNormal(String response, int id) {
                        load();
                    }
                });
            }
        }
    }

    /**
     * Returns true only when the APK parses, has at least one signature, declares this app's
     * package name, and its signature array equals the installed app's in the same order; a
     * NameNotFoundException yields false.
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            String packageName = getApplicationContext().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void load() {
        LogUtils.i("-------------  本地uid " + systemConfig.getUid() + "  ------------- ");

        // Auto-login needs both a stored account and password; if either is missing the user is
        // sent to Login_A.
        if (!JavaUtil.isNull(systemConfig.getLogin_account()) && !JavaUtil.isNull(systemConfig.getLogin_password())) {
            LogUtils.i("-------------引导页自动登录 ------------- ");
            login(systemConfig.getLogin_account(), systemConfig.getLogin_password());
        } else {
            LogUtils.i("-------------账号密码不齐全，进入登录页面手动登录 -------------");
            Intent intent = new Intent(Guide_A.this.getActivity(), Login_A.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * BaiDuMobAd 初始化
     */
    private void InitBaiDuMobAd() {
        //设置渠道名，用于区分不同渠道的推广
        StatService.setAppChannel(this, "Uarein", true);

        //设置session过期时间为30s
        StatService.setSessionTimeOut(30);

        //日志发送不做延迟
        StatService.setLogSenderDelayed(0);

        //使用间隔时间策略发送日志
        StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
        StatService.setDebugOn(BaiduTJ.DEBUG);

    }

    //登录
    private void login(final String account, final String psw) {

        // Each outcome of the login request starts the next screen and finishes this one.
        NetCallback callback = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {

                if (systemConfig != null) {

                    // The password is kept in Login_Params only after the server accepts it.
                    Login_Params.setPsw(psw);

                    LogUtils.i("-------------引导页自动登录成功  uid: " + systemConfig.getUid() + "-------------");
                    Intent intent = new Intent(BaseActivity.getActivity(), Home_A.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                // The toast is posted with runOnUiThread so it shows on the main thread whichever
                // thread delivers the callback.
                Guide_A.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                    }
                });

                // A network error still opens Home_A with the stored credentials, not the login
                // screen.
                Intent intent = new Intent(BaseActivity.getActivity(), Home_A.class);
                Guide_A.this.startActivity(intent);
                finish();
            }

            @Override
            public void unNormal(String response, int id) {

                LogUtils.e("Json------------------unNormal>" + response);

                // The error body is parsed into Base_Entity to read the server's code and message.
                Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("引导页登录失败 code  " + code + " code_str " + code_str);

                // For code 20004 the stored password is blanked inside a transaction on the
                // default Realm, as Realm requires for changes to managed objects, so the next
                // load() finds it empty and opens Login_A.
                if ("20004".equals(code) && systemConfig != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    systemConfig.setLogin_password("");
                    realm.commitTransaction();
                    realm.close();
                }

                // Every rejected login, whatever its code, ends on Login_A.
                Intent intent = new Intent(BaseActivity.getActivity(), Login_A.class);
                Guide_A.this.startActivity(intent);
                finish();
            }
        };

        NetAction.user_login(callback, account, psw);
    }

    @Override
    public void finish() {
        // Clears the self-reference set in initView before the activity closes.
        guide_A = null;
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度统计
        StatService.onPageStart(this, TAG);
        //友盟统计
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计 入口
        StatService.onPageEnd(this, TAG);
        //友盟统计
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Config change notifications get no handling on this screen.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    /**
     * No extra cleanup on destroy.
     */
    @Override
    protected void destroy() {

    }
}
