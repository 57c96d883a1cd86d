/*
 * Sets up process-wide services at application start. It reads the package version, opens the
 * default Realm and stores a SystemConfig row keyed by that version, then starts image loading,
 * the Hyphenate chat client, BaiduLocation and a connectivity receiver. systemConfig is the live
 * Realm object; systemConfigCopy is a detached copy that a change listener replaces after each
 * commit. Other classes read the static context, version fields and the lazily built Qiniu upload
 * manager through static members. onTerminate stops location, finishes the current page's task and
 * kills the process.
 */
package com.zg.cq.yhy.uarein;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.constant.ActionCode;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.baidu.map.BaiduLocation;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown.Version;

import java.net.URI;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;

/**
 * 新版应用入口：Realm、系统配置、图片加载、聊天、定位、七牛上传；旧版的全局状态在 UAreIn_Application
 */
public class MainApplication extends UAreIn_Application {

    // 当前版本的系统配置（主线程 Realm 中的对象）
    public static SystemConfig systemConfig;
    // 系统配置的分离副本，供工作线程读取，配置每次提交后刷新
    public static SystemConfig systemConfigCopy;
    public static int versionCode;
    // 已下载并校验过的新版本安装包
    public static Version version;

    private static Context context;
    private static UploadManager uploadManager;
    private static Realm realm;
    private BaiduLocation baiduLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // Stays empty, and versionCode stays 0, if the package lookup fails; both are then written
        // into the config row as they are.
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        // This instance is kept open for the process lifetime; the change listener registered in
        // initSystemConfig uses it to copy the row.
        realm = Realm.getDefaultInstance();
        // Must follow the version lookup, because versionCode is the row's primary key.
        initSystemConfig(versionName);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        EMClient.getInstance().init(this, new EMOptions());

        // The static versionCode is assigned before the BaiduLocation instance is created.
        BaiduLocation.versionCode = versionCode;
        baiduLocation = new BaiduLocation(this);

        // 网络状况变化时通知首页（Home_A 注册的 ActionCode.home）
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing EXTRA_NO_CONNECTIVITY defaults to false, which counts as connected.
                boolean is_connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                // broadcast_code 0 tags this as the network-state message on the ActionCode.home
                // channel.
                sendBroadcast(new Intent(ActionCode.home).putExtra("broadcast_code", 0).putExtra("is_connected", is_connected));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The read-or-create and all field updates happen in one transaction, so listeners see a
     * single change.
     */
    private void initSystemConfig(String versionName) {
        realm.beginTransaction();
        // Rows are per versionCode, so after an upgrade a new row is created and device_number is
        // filled again.
        SystemConfig config = realm.where(SystemConfig.class).equalTo("version", versionCode).findFirst();
        if (config == null) {
            config = realm.createObject(SystemConfig.class, versionCode);
        }
        if (JavaUtil.isNull(config.getDevice_number())) {
            String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID is used when present; a random UUID stands in when it is null or empty.
            // Either is written only while the stored value is empty.
            config.setDevice_number(JavaUtil.isNull(id) ? UUID.randomUUID().toString() : id);
        }
        config.setDeivce_os(Build.VERSION.RELEASE);
        config.setDevice_model(Build.MODEL);
        config.setVersionCode(versionCode);
        config.setVersionName(versionName);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        config.setApp_widthPixels(dm.widthPixels);
        config.setApp_heightPixels(dm.heightPixels);
        config.setApp_scaledDensity(dm.scaledDensity);
        realm.commitTransaction();

        systemConfig = config;
        // copyFromRealm returns an unmanaged object; the listener below swaps in a fresh copy
        // whenever this row changes.
        systemConfigCopy = realm.copyFromRealm(config);
        systemConfig.addChangeListener(new RealmChangeListener<SystemConfig>() {
            @Override
            public void onChange(SystemConfig element) {
                systemConfigCopy = realm.copyFromRealm(element);
            }
        });
    }

    public static Context getContextObject() {
        return context;
    }

    /**
     * 七牛上传；设置了接口地址（uarein.base.url）时上传到同一主机
     */
    public static synchronized UploadManager getQiNiuManager() {
        // synchronized plus the null check builds the manager once; the system property is read
        // only on that first call.
        if (uploadManager == null) {
            String base = System.getProperty("uarein.base.url");
            if (base == null) {
                uploadManager = new UploadManager();
            } else {
                URI uri = URI.create(base);
                uploadManager = new UploadManager(new Configuration.Builder()
                        .zone(new FixedZone(new String[]{uri.getAuthority()}))
                        .useHttps("https".equals(uri.getScheme()))
                        .build());
            }
        }
        return uploadManager;
    }

    /**
     * 退出应用（安装新版本前调用）：停止定位，结束所有页面，结束进程
     */
    @Override
    public void onTerminate() {
        if (baiduLocation != null) {
            baiduLocation.stop();
        }
        // finishAffinity closes the current page and the pages below it in its task.
        Activity activity = BaseActivity.getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }
}
