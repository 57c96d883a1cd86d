/*
 * Dial screen fragment that reads every stored contact from the default Realm, turns each one into
 * one searchable entry per phone number and hands the list to ViewUtils, which drives the keyboard
 * and the search view. initView inflates the layout once and marks the fragment ready. initData
 * then loads the data once and registers a Realm change listener, so later database changes
 * rebuild the list. The Realm opened there is closed in destroy.
 */
package com.zg.cq.yhy.uarein.ui.instantly.f;

import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.t9search.core.util.PinyinUtil;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.f.BaseFragment;
import com.zg.cq.yhy.uarein.ui.instantly.entity.Contacts;
import com.zg.cq.yhy.uarein.ui.instantly.utils.DataUtils;
import com.zg.cq.yhy.uarein.ui.instantly.utils.ViewUtils;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.widget.T9_LinearLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * 拨号界面
 */
public class T9search_F extends BaseFragment {
    private static final String TAG = "拨号";

    private Context mContext;
    private View inflate;
    private ViewUtils viewUtils;

    /** 首次初始化加载标识 **/
    private boolean isLoad;
    private boolean isPrepared;

    private Realm realm;
    /**
     * Starts true, so until onHiddenChanged runs, showOrHideKeyboard resets the keyboard and
     * getKeyBoardStatus returns 0.
     */
    private boolean is_hidden = true;
    private ArrayList<Contacts> mData;

    @Override
    protected View initView() {
        mContext = getContext();
        // The layout is inflated only on the first call, and the same view is returned afterwards.
        if (null == inflate) {
            inflate = View.inflate(getActivity(), R.layout.f_instantly_dial, null);
            isPrepared = true;
            isVisible = true;
        }
        return inflate;
    }

    @Override
    protected void initData() {
        // Runs once, because isLoad is set before loading and blocks every later call.
        if (isPrepared && isVisible && !isLoad) {
            isLoad = true;
            viewUtils = new ViewUtils(mContext, inflate, new DataUtils.LoadCallback() {
                @Override
                public void onResponse() {
                    LogUtils.d("加载数据成功了！");
                }

                @Override
                public void onError() {
                    LogUtils.d("加载数据出错了！");
                }
            });

            // This Realm stays open for the listener below and is closed only in destroy.
            realm = Realm.getDefaultInstance();

            RealmResults<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts> baselist = realm
                    .where(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class).findAll();

            // Every change to the contacts results rebuilds the whole search list from the new
            // results.
            baselist.addChangeListener(new RealmChangeListener<RealmResults<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts>>() {
                @Override
                public void onChange(RealmResults<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts> element) {
                    loaddata(element);
                }
            });

            loaddata(baselist);

        }
    }

    private void loaddata(RealmResults<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts> baselist) {
        mData = new ArrayList<Contacts>();
        for (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts contacts : baselist) {
            // Contacts without a field or a phone list are skipped. A contact with two phone
            // values yields two entries that share its group name, header and bind uid.
            Contacts_Field field = contacts.getField();
            if (!JavaUtil.isNull(field)) {
                RealmList<Contacts_Value> phone = field.getPhone();
                if (!JavaUtil.isNull(phone)) {
                    for (Contacts_Value phonee : phone) {
                        Contacts temp = new Contacts(contacts.getGroup_name(), phonee.getValue(), contacts.getGroup_header(), contacts.getBind_uid());
                        // Parses the name into its pinyin search units, which the T9 name match
                        // reads later.
                        PinyinUtil.parse(temp.getNamePinyinSearchUnits());
                        mData.add(temp);
                    }
                }
            }
        }
        viewUtils.setData(mData);
    }

    /**
     * 页面可见时切换键盘显示状态，隐藏时重置键盘
     */
    public void showOrHideKeyboard() {
        if (!is_hidden) {
            viewUtils.showOrhideKeyboard();
        } else {
            viewUtils.resetKeyboard();
        }
    }

    public int getKeyBoardStatus() {
        // Returns 0 when the fragment is hidden, 1 when it is shown with the keyboard visible, and
        // 2 when it is shown with the keyboard hidden.
        return is_hidden ? 0 : viewUtils.getKeyBoardVisbility() ? 1 : 2;
    }

    /**
     * 设置键盘隐藏监听
     * 
     * @param onKeyBoardHideListener
     */
    public void setOnKeyBoardVisbilityChangeListener(T9_LinearLayout.OnKeyBoardHideListener onKeyBoardHideListener) {
        // viewUtils is created in initData, so this must be called after the data has loaded.
        viewUtils.setOnKeyBoardVisbilityChangeListener(onKeyBoardHideListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        is_hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both analytics services use TAG as the page name, and each start here pairs with the end
        // call in onPause.
        StatService.onPageStart(getActivity(), TAG);
        MobclickAgent.onPageStart(TAG); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void destroy() {
        // Guards against destroy running before initData opened the Realm, or after the Realm was
        // closed.
        if (null != realm && !realm.isClosed()) {
            realm.close();
        }
    }
}
