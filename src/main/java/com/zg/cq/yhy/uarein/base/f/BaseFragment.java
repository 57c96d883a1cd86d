/*
 * Base for the newer fragments. onCreate opens a Realm instance and subscribes to the shared
 * SystemConfig, and onCreateView returns the subclass's initView. initData runs when the activity
 * is created and again each time the fragment is shown through onHiddenChanged, so it must be safe
 * to repeat. isVisible changes only in onHiddenChanged and stays false until the first hide or
 * show. onDestroy detaches the listener, calls destroy and then closes the Realm.
 */
package com.zg.cq.yhy.uarein.base.f;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

import io.realm.Realm;
import io.realm.RealmChangeListener;

/**
 * 新版碎片的基类：懒加载（initData 在显示时调用）、Realm实例、系统配置变化通知
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;

    protected Realm realm;

    private SystemConfig systemConfig;

    /**
     * Kept in a field so onDestroy removes the same listener object that onCreate added.
     */
    private final RealmChangeListener<SystemConfig> systemConfigListener = new RealmChangeListener<SystemConfig>() {
        @Override
        public void onChange(SystemConfig element) {
            onChange_systemConfig(element);
        }
    };

    protected abstract View initView();

    protected abstract void initData();

    protected abstract void destroy();

    protected abstract void onChange_systemConfig(SystemConfig element);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        systemConfig = MainApplication.systemConfig;
        if (systemConfig != null) {
            systemConfig.addChangeListener(systemConfigListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only updates the flag; data is reloaded on showing, not on hiding.
        isVisible = !hidden;
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        if (systemConfig != null) {
            systemConfig.removeChangeListener(systemConfigListener);
        }
        // Subclass cleanup runs while the Realm is still open.
        destroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
}
