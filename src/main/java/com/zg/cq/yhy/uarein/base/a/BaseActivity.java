/*
 * Base for the newer pages. onCreate records the page as current, caches the screen width, opens a
 * Realm instance and subscribes to the shared SystemConfig, then calls getLayoutId, initView and
 * initData in that order. onDestroy detaches the listener, calls the subclass's destroy while the
 * Realm is still open, closes it, and clears the current page only if it is this one. Static
 * helpers return the current page, turn emoji codes in text into image spans and log the user out.
 */
package com.zg.cq.yhy.uarein.base.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.easemob.easeui.domain.Ease_Emoj_icon;
import com.easemob.easeui.model.Ease_Default_Emoj_icon_Datas;

import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.ui.login.a.Login_A;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;

import io.realm.Realm;
import io.realm.RealmChangeListener;

/**
 * 新版页面的基类：布局、Realm实例、当前页面、系统配置变化通知
 */
public abstract class BaseActivity extends FragmentActivity {

    public static int app_widthPixels;

    // 当前页面（最后创建或恢复的页面），没有页面时为 null
    private static Activity activity;

    protected Realm realm;

    private SystemConfig systemConfig;

    /**
     * A single field instance, so the exact listener added in onCreate can be removed in
     * onDestroy.
     */
    private final RealmChangeListener<SystemConfig> systemConfigListener = new RealmChangeListener<SystemConfig>() {
        @Override
        public void onChange(SystemConfig element) {
            onChange_systemConfig(element);
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void destroy();

    protected abstract void onChange_systemConfig(SystemConfig element);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        app_widthPixels = getResources().getDisplayMetrics().widthPixels;
        realm = Realm.getDefaultInstance();
        systemConfig = MainApplication.systemConfig;
        // When the shared config is null no listener is attached, and onChange_systemConfig is
        // never called for this page.
        if (systemConfig != null) {
            systemConfig.addChangeListener(systemConfigListener);
        }
        setContentView(getLayoutId());
        // Runs after setContentView, so the layout's views already exist for initView and then
        // initData.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes a page current again when the user returns to it from another page.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        if (systemConfig != null) {
            systemConfig.removeChangeListener(systemConfigListener);
        }
        // Subclass cleanup runs before the Realm is closed, so destroy may still use realm.
        destroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        // Another page may already have become current; only our own reference is cleared.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }

    /**
     * 把文字里的表情代码（如 "[微笑]"）换成表情图片
     */
    public static Spannable convertNormalStringToSpannableString(Context context, String text) {
        // Null text gives an empty spannable; a null context returns the text with no spans.
        Spannable spannable = new SpannableString(text == null ? "" : text);
        if (text == null || context == null) {
            return spannable;
        }
        // Icons are 20 dp square, e.g. 60 px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        for (Ease_Emoj_icon emoji : Ease_Default_Emoj_icon_Datas.getData()) {
            String code = emoji.getEmojiText();
            if (code == null || code.length() == 0) {
                continue;
            }
            int index = text.indexOf(code);
            // Each occurrence gets its own span and drawable; the search resumes after the match,
            // so "[a][a]" gets two spans and overlapping matches are skipped.
            while (index >= 0) {
                Drawable drawable = context.getResources().getDrawable(emoji.getIcon());
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), index,
                        index + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(code, index + code.length());
            }
        }
        return spannable;
    }

    public void Toast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void finish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * 注销本地账号，回到登录页
     */
    public void clearSystemConfig() {
        NetAction.clearConfig();
        Intent intent = new Intent(this, Login_A.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so the login page is the only page
        // left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
