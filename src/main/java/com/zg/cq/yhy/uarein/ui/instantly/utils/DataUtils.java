/*
 * Holds the contact list for the dial search and filters it for each keypad input, matching the
 * pinyin of names through T9Util or the digits of numbers. parseContacts loads the base list
 * first. synt9Search then fills mSearchContacts, sorts it and reports through SearchCallback. An
 * input of seven or more digits also starts one caller-location request, whose answer goes to
 * OnCheckCallerlocListener. The first input that finds nothing is remembered, so later inputs
 * containing it skip the search. keyword is static, so all instances share it, and each
 * constructor resets it.
 */
package com.zg.cq.yhy.uarein.ui.instantly.utils;

import android.util.Log;

import com.t9search.core.model.PinyinSearchUnit;
import com.t9search.core.util.T9Util;
import com.zg.cq.yhy.uarein.ui.instantly.entity.Contacts;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.system_callerloc.System_Callerloc;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.system_callerloc.System_Callerloc_Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.arnx.jsonic.JSON;
import net.arnx.jsonic.JSONException;

import okhttp3.Call;

public class DataUtils {
    private static final String TAG = "DataUtils";
    /** 通讯录联系人列表 */
    private List<Contacts> mBaseContacts = null;
    private List<Contacts> mSearchContacts = null;

    /**
     * The last searched input; a caller-location answer and synrefresh both read it.
     */
    private static String keyword;

    /**
     * 返回数据的回调
     */
    private SearchCallback searchCallback = null;

    /**
     * 加载数据的回调
     */
    private LoadCallback loadCallback = null;

    /**
     * The first input that produced no result, or empty when none is recorded.
     */
    private StringBuffer mFirstNoSearchResultInput = null;

    public DataUtils(LoadCallback loadCb) {
        this.loadCallback = loadCb;
        // The result list is created here and is otherwise cleared and refilled in place, so
        // getSearchContacts keeps returning the same object.
        mSearchContacts = Collections.synchronizedList(new ArrayList<Contacts>());
        keyword = null;

        if (null == mFirstNoSearchResultInput) {
            mFirstNoSearchResultInput = new StringBuffer();
        } else {
            mFirstNoSearchResultInput.delete(0, mFirstNoSearchResultInput.length());
        }
    }

    public void setSearchCallback(SearchCallback searchCb) {
        this.searchCallback = searchCb;
    }

    /**
     * 加载本地data
     */
    public List<Contacts> getmBaseContacts() {
        // Before a list is loaded, callers get a new empty list rather than null.
        return (null == mBaseContacts) ? new ArrayList<Contacts>() : mBaseContacts;
    }

    /**
     * 输入拨号，显示的联系人搜索结果
     * 
     * @return
     */
    public List<Contacts> getSearchContacts() {
        return mSearchContacts;
    }

    /**
     * 解析数据，1.验证数据有效性
     */
    public void parseContacts(List<Contacts> list) {
        // Clearing empties the previous list object itself, because the synchronized wrapper
        // writes through to the list it wraps.
        clearContacts();

        // 数据错误，通知UI
        if (null == list) {
            loadCallback.onError();
            return;
        }

        // An empty list is reported as an error, the same as null, and leaves the base list empty.
        if (list.size() < 1) {
            loadCallback.onError();
            return;
        }

        // 通过验证
        mBaseContacts = Collections.synchronizedList(list);
        LogUtils.d("mBaseContacts.size() == " + mBaseContacts.size());
        // 返回数据给ui
        loadCallback.onResponse();
    }

    /**
     * 清空通讯录数据
     */
    public void clearContacts() {
        if (mBaseContacts != null) {
            mBaseContacts.clear();
        }
        mFirstNoSearchResultInput.delete(0, mFirstNoSearchResultInput.length());
    }

    /**
     * 搜索通讯录数据
     * 
     * @param search 搜索参数
     */
    public synchronized void synt9Search(String search) {

        // An input that JavaUtil.isNull treats as empty clears the results, enables the location
        // lookup again and clears any shown location.
        if (JavaUtil.isNull(search)) {
            searchCallback.onNoResult();
            mSearchContacts.clear();
            is_check_callerloc_able = true;
            if (null != onCheckCallerlocListener) {
                onCheckCallerlocListener.onCheckCallerloc("");
            }
        } else {

            // The location request fires once per run of input at seven or more digits: typing
            // 1381234 queries it, 13812345 does not query again, and going back to six digits
            // clears the shown location and allows a new query.
            if (is_check_callerloc_able && search.length() >= 7) {
                is_check_callerloc_able = false;
                check_callerloc(search);
            } else if (search.length() < 7) {
                is_check_callerloc_able = true;
                if (null != onCheckCallerlocListener) {
                    onCheckCallerlocListener.onCheckCallerloc("");
                }
            }

            keyword = search;

            // 关键字为空时显示全部联系人
            if (null == keyword) {
                mSearchContacts.clear();
                mSearchContacts.addAll(getmBaseContacts());

                mFirstNoSearchResultInput.delete(0, mFirstNoSearchResultInput.length());
                Log.i(TAG, "null==search,mFirstNoSearchResultInput.length()="
                        + mFirstNoSearchResultInput.length());
            }
            // 搜索联系人，根据姓名拼音或号码进行匹配
            else {
                List<Contacts> temp = new ArrayList<Contacts>();
                temp.addAll(getmBaseContacts());

                if (mFirstNoSearchResultInput.length() > 0) {

                    // If the input that first found nothing is contained in the new input, for
                    // example 99 recorded and 991 typed, matching and callbacks are skipped and
                    // the earlier empty result stays.
                    if (keyword.contains(mFirstNoSearchResultInput.toString())) {
                        Log.i(TAG, "no need  to search,null!=search,mFirstNoSearchResultInput.length()="
                                + mFirstNoSearchResultInput.length() + "[" + mFirstNoSearchResultInput.toString() + "];"
                                + "searchlen=" + keyword.length() + "[" + keyword + "]");

                        return; // not need do synt9Search.
                    } else {
                        Log.i(TAG, "delete  mFirstNoSearchResultInput, null!=search,mFirstNoSearchResultInput.length()="
                                + mFirstNoSearchResultInput.length() + "[" + mFirstNoSearchResultInput.toString() + "];"
                                + "searchlen=" + keyword.length() + "[" + keyword + "]");
                        // The input no longer contains the recorded one, for example after going
                        // back from 99 to 9, so the record is dropped and a real search runs.
                        mFirstNoSearchResultInput.delete(0, mFirstNoSearchResultInput.length());
                    }
                }

                if (null != mSearchContacts) {
                    mSearchContacts.clear();
                } else {
                    mSearchContacts = Collections.synchronizedList(new ArrayList<Contacts>());
                }

                // step 1: match each contact.
                int contactsCount = temp.size();
                for (int i = 0; i < contactsCount; i++) {
                    PinyinSearchUnit pinyinSearchUnit = mBaseContacts.get(i).getNamePinyinSearchUnits();
                    Contacts contacts = temp.get(i);
                    // A name match is tried first, so a contact that matches both by pinyin and by
                    // number is listed once, as a name match.
                    if (true == T9Util.match(pinyinSearchUnit, keyword)) {
                        contacts.setSearchByType(Contacts.SearchByType.SearchByName); // search by name, default.
                        contacts.setMatchKeywords(pinyinSearchUnit.getMatchKeyword().toString());

                        contacts.setMatchStartIndex(contacts.getName().indexOf(pinyinSearchUnit.getMatchKeyword().toString()));
                        contacts.setMatchLength(contacts.getMatchKeywords().length());

                        mSearchContacts.add(contacts);
                    } else if (contacts.getNumber().contains(keyword)) {
                        contacts.setSearchByType(Contacts.SearchByType.SearchByPhoneNumber); // search by phone number.
                        contacts.setMatchKeywords(keyword);

                        // For keyword 138 on 13800001111 this stores start 0 and length 3.
                        contacts.setMatchStartIndex(contacts.getNumber().indexOf(keyword));
                        contacts.setMatchLength(keyword.length());

                        mSearchContacts.add(contacts);
                    }
                }

                if (mSearchContacts.size() <= 0) {
                    // 记录首次无结果的输入
                    if (mFirstNoSearchResultInput.length() <= 0) {
                        mFirstNoSearchResultInput.append(keyword);
                        Log.i(TAG, "no search result,null!=search,mFirstNoSearchResultInput.length()="
                                + mFirstNoSearchResultInput.length() + "[" + mFirstNoSearchResultInput.toString() + "];"
                                + "searchlen=" + keyword.length() + "[" + keyword + "]");
                    }
                } else {
                    // Results are sorted only when there are any, using the ordering that Contacts
                    // defines.
                    Collections.sort(mSearchContacts, Contacts.mSearchComparator);
                }
                // 返回搜索结果
                if (null != searchCallback && mSearchContacts.size() > 0) {
                    searchCallback.onResult();
                } else if (null != searchCallback) {
                    searchCallback.onNoResult();
                }

            }
        }
    }

    /**
     * 是否可以查询手机的归属地
     */
    private boolean is_check_callerloc_able = true;
    /**
     * 手机的归属地监听器
     */
    private OnCheckCallerlocListener onCheckCallerlocListener;

    /**
     * 查询号码归属地
     *
     * @param number
     */
    private void check_callerloc(final String number) {
        NetAction.system_callerloc(new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                LogUtils.i("----------------------查询归属地成功----------------------");
                System_Callerloc_Data data = null;
                try {
                    // A body that fails to decode leaves data null, so nothing is shown.
                    data = JSON.decode(response, System_Callerloc_Data.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System_Callerloc temp = null == data ? null : data.getData();
                // The answer is used only while it is still current: the listener is set, the flag
                // is still cleared, and the current keyword still starts with the queried number.
                // Going below seven digits, or typing a different prefix, drops it.
                if (null != temp && null != onCheckCallerlocListener && !is_check_callerloc_able
                        && null != keyword && keyword.startsWith(number)) {
                    // The shown text is the area and the type fields joined by one space.
                    String callerloc = temp.getMobileArea() + " " + temp.getMobileType();
                    onCheckCallerlocListener.onCheckCallerloc(callerloc);
                }
            }

            @Override
            public void unNormal(String response, int id) {
                // A failure body is decoded only to log its code and message.
                Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("查询归属地失败 code " + code + " code_str " + code_str);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        }, number);
    }

    /**
     * 刷新提交输入拨号搜索
     */
    public synchronized void synrefresh() {
        // 提交搜索
        synt9Search(keyword);
    }

    /**
     * 设置手机的归属地监听器
     */
    public void setOnCheckCallerlocListener(OnCheckCallerlocListener onCheckCallerlocListener) {
        // The listener can be set at any time, because a pending location answer reads it only
        // when the answer arrives.
        this.onCheckCallerlocListener = onCheckCallerlocListener;
    }

    /**
     * 加载数据的回调
     */
    public interface LoadCallback {
        /**
         * 加载数据成功
         */
        void onResponse();

        /**
         * 加载数据错误
         */
        void onError();
    }

    /**
     * Called after each search: onResult when mSearchContacts has entries, and onNoResult when it
     * is empty or the input was cleared.
     */
    public interface SearchCallback {

        void onNoResult();

        void onResult();

    }

    /**
     * 手机的归属地监听器
     */
    public interface OnCheckCallerlocListener {
        /**
         * 查询手机的归属地
         */
        void onCheckCallerloc(String callerloc);
    }
}
