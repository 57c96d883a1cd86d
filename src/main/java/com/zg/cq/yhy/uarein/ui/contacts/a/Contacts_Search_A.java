/*
 * Implements a contact search screen over the stored Contacts. initData takes a detached, sorted
 * copy of all of them, and a Realm change listener refreshes that copy. Each edit of the search
 * field rebuilds searchList by filtering the copy, either by group name or by phone-number prefix,
 * and hands the results to the Contacts_Search_AD adapter. The mode comes from the first character
 * typed, and a leading 0086 or +86 is stripped in number mode. Tapping a row opens the contact
 * card, while a left-to-right swipe or the adapter's PhoneCallListener callback places a call. A
 * name match with several numbers instead opens a bottom dialog that slides in to list them, and
 * search_type, set by the text watcher, decides which call path runs.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_Search_AD;
import com.zg.cq.yhy.uarein.ui.contacts.o.Contacts_Search_O;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.tools.CallUtils;
import com.zg.cq.yhy.uarein.utils.tools.CardOperator;
import com.zg.cq.yhy.uarein.widget.SwipeCallListView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity serves as the adapter's PhoneCallListener, so list rows can ask it to dial; the
 * layout, view setup and data setup come from the overridden hooks getLayoutId, initView and
 * initData.
 */
public class Contacts_Search_A extends BaseActivity implements Contacts_Search_AD.PhoneCallListener {
    /**
     * Page name reported to both analytics services when the page starts in onResume and ends in
     * onPause.
     */
    private static final String TAG = "联系人搜索";
    private Context mContext;
    private ImageView delete_iv;
    private EditText search_et;
    private TextView cancel_tv;
    private SwipeCallListView cclv;
    private Contacts_Search_AD mDataList_ad;
    /**
     * Results of the latest search; cleared and refilled in place on every text change, and this
     * same list object is handed to the adapter, so swipe positions index into it directly.
     */
    private ArrayList<Contacts_Search_O> searchList = new ArrayList<>();
    /**
     * Live query over every Contacts row; it is kept mainly to carry the change listener, which
     * destroy removes again.
     */
    private RealmResults<Contacts> contacts_list;
    /**
     * Detached, sorted snapshot that every search reads; replaced as a whole whenever the live
     * results change.
     */
    private List<Contacts> contacts_copy_list;
    /**
     * Dialog listing several numbers of one contact; held in a field so both a row tap and the
     * slide-out animation can dismiss it.
     */
    private Dialog phone_Dialog;
    private TextView a_contacts_search_show_tv;
    /**
     * Mode of the most recent non-empty search, SEARCH_NAME or SEARCH_NUM; swipes and call
     * requests read it later, so it reflects the text at the time of the last edit.
     */
    private int search_type;
    public static final int SEARCH_NAME = 1;
    public static final int SEARCH_NUM = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.a_contacts_search;
    }

    @Override
    protected void initView() {
        findView();
        setListener();
        // mContext is assigned after the listeners are attached, which works because the listeners
        // only read it when they fire.
        mContext = getActivity();
        // The show label and the delete icon start hidden; the text watcher makes them visible
        // once the field has text.
        a_contacts_search_show_tv.setVisibility(View.INVISIBLE);
        delete_iv.setVisibility(View.INVISIBLE);
        // The keyboard toggle is posted with a 50 ms delay rather than called directly, so it runs
        // after the current setup has finished.
        search_et.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOrHideSoftInput();
            }
        }, 50);
    }

    @Override
    protected void initData() {
        // The activity is passed both as context and as the PhoneCallListener for the adapter's
        // call requests.
        mDataList_ad = new Contacts_Search_AD(this, this);
        cclv.setAdapter(mDataList_ad);
        // Uses the inherited realm field, opening the default instance only if it is still null.
        if (realm == null) realm = Realm.getDefaultInstance();
        contacts_copy_list = new ArrayList<>();
        // findAll returns live results; registering the listener here means later writes to
        // Contacts run contacts_onChangeListener, which rebuilds the copy.
        contacts_list = realm.where(Contacts.class).findAll();
        contacts_list.addChangeListener(contacts_onChangeListener);
        // A separate local instance, shadowing the field, is opened just for the copy and closed
        // right after.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyFromRealm produces plain objects detached from Realm, so the search loops can read
        // them after this instance is closed.
        contacts_copy_list = realm.copyFromRealm(contacts_list);
        realm.commitTransaction();
        realm.close();
        // Sorting by group spelling fixes the result order, since both search loops walk this list
        // front to back and append matches as they go.
        Collections.sort(contacts_copy_list, new MyComparator());
    }

    private void findView() {
        search_et = (EditText) findViewById(R.id.a_contacts_search_et);
        delete_iv = (ImageView) findViewById(R.id.a_contacts_search_delete_iv);
        cancel_tv = (TextView) findViewById(R.id.a_contacts_search_cancel_tv);
        cclv = (SwipeCallListView) findViewById(R.id.cclv);
        a_contacts_search_show_tv = (TextView) findViewById(R.id.a_contacts_search_show_tv);
    }

    private void setListener() {
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying searchList first means every keystroke yields a fresh result set; for
                // empty text the adapter simply receives the empty list.
                JavaUtil.clearList(searchList);
                if (s.length() == 0) {
                    mDataList_ad.setList(searchList);
                    a_contacts_search_show_tv.setVisibility(View.INVISIBLE);
                } else {
                    a_contacts_search_show_tv.setVisibility(View.VISIBLE);
                    String firstS = "";
                    if (s.toString().length() > 0) {
                        firstS = s.toString().substring(0, 1);
                    }
                    int soffset = 0;
                    // firstS is a single character, so this string range test is a plain digit
                    // check; a leading digit or "+" (as in +86) switches to phone-number search.
                    if ((firstS.compareTo("0") >= 0 && firstS.compareTo("9") <= 0) || firstS.equals("+")) {//开头为数字
                        search_type = SEARCH_NUM;//电话号
                        // Example: "+861380" sets soffset to 3 and searches for "1380", and
                        // "00861380" sets it to 4; any other leading digits are matched as typed.
                        if (s.length() >= 4 && s.toString().substring(0, 4).equals("0086")) {
                            soffset = 4;
                        } else if (s.length() >= 3 && s.toString().substring(0, 3).equals("+86")) {
                            soffset = 3;
                        }
                    } else {//开头非数字
                        search_type = SEARCH_NAME;//姓名
                    }
                    final CharSequence sequence;
                    // sequence is the text actually matched and later given to the adapter through
                    // setEnter; in name mode soffset is 0, so it is the whole input.
                    sequence = s.subSequence(soffset, s.length());
                    // Name mode keeps every contact whose group name contains the text anywhere,
                    // case-sensitively, giving at most one result per contact.
                    if (search_type == SEARCH_NAME) {//按姓名搜索
                        for (int i = 0; i < contacts_copy_list.size(); i++) {
                            String name = contacts_copy_list.get(i).getGroup_name();
                            if (name != null && name.contains(sequence)) {
                                //userType 1:普通用户，2: 通用户
                                Contacts contacts = contacts_copy_list.get(i);
                                int user_type;
                                // A bind_uid of "0" or none marks user type 1; any other value is type 2.
                                if (JavaUtil.compareStr(contacts.getBind_uid(), "0") || JavaUtil.isNull(contacts.getBind_uid())) {
                                    user_type = 1;
                                } else {
                                    user_type = 2;
                                }
                                Contacts_Search_O search_o = new Contacts_Search_O();
                                search_o.setContacts(contacts_copy_list.get(i));
                                search_o.setUser_type(user_type);
                                // Phone data is attached only when the contact has a field object
                                // with a phone list; otherwise the result carries no number.
                                if (!JavaUtil.isNull(contacts.getField()) && !JavaUtil.isNull(contacts.getField().getPhone())) {
                                    RealmList<Contacts_Value> phones = contacts.getField().getPhone();
                                    // Type 1 results keep every non-null number so that a swipe
                                    // can offer a choice; type 2 results keep only the first
                                    // number, which is later used together with bind_uid.
                                    if (user_type == 1) {
                                        ArrayList<String> phonelist = new ArrayList<>();
                                        for (Contacts_Value phone_value : phones) {
                                            if (phone_value != null) {
                                                phonelist.add(phone_value.getValue());
                                            }
                                        }
                                        search_o.setPhoneList(phonelist);
                                    } else if (user_type == 2) {
                                        if (!JavaUtil.isNull(phones) && !JavaUtil.isNull(phones.get(0))) {
                                            String phone = phones.get(0).getValue();
                                            search_o.setPhone(phone);
                                        }
                                    }
                                }
                                searchList.add(search_o);
                            }
                        }
                    } else if (search_type == SEARCH_NUM) {//按号码搜索
                        // Number mode matches by prefix: a number qualifies when it is at least as
                        // long as the query and starts with it, so query "138" matches "1381234"
                        // but not "0138".
                        for (int i = 0; i < contacts_copy_list.size(); i++) {
                            Contacts contact = contacts_copy_list.get(i);
                            if (!JavaUtil.isNull(contact) && !JavaUtil.isNull(contact.getField()) && !JavaUtil.isNull(contact.getField().getPhone())) {
                                RealmList<Contacts_Value> phones = contact.getField().getPhone();
                                int user_type;
                                // The same bind_uid rule as in name mode decides the user type.
                                if (JavaUtil.compareStr(contact.getBind_uid(), "0") || JavaUtil.isNull(contact.getBind_uid())) {
                                    user_type = 1;
                                } else {
                                    user_type = 2;
                                }
                                // A type 1 contact yields one result per matching number, so the
                                // same contact can appear several times, each with its own phone.
                                if (user_type == 1) {
                                    for (int j = 0; j < phones.size(); j++) {
                                        String num = phones.get(j).getValue();
                                        if (!JavaUtil.isNull(num) && num.length() >= sequence.length()) {
                                            if (JavaUtil.compareStr(num.substring(0, sequence.length()), sequence.toString())) {
                                                Contacts_Search_O search_o = new Contacts_Search_O();
                                                search_o.setUser_type(user_type);
                                                search_o.setContacts(contact);
                                                search_o.setPhone(num);
                                                searchList.add(search_o);
                                            }
                                        }
                                    }
                                } else if (user_type == 2) {
                                    // For a type 2 contact only the first stored number is tested
                                    // against the query.
                                    String num = phones.get(0).getValue();
                                    if (!JavaUtil.isNull(num) && num.length() >= sequence.length()) {
                                        if (JavaUtil.compareStr(num.substring(0, sequence.length()), sequence.toString())) {
                                            Contacts_Search_O search_o = new Contacts_Search_O();
                                            search_o.setUser_type(user_type);
                                            search_o.setContacts(contact);
                                            search_o.setPhone(num);
                                            searchList.add(search_o);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Mode, results and matched text are all handed over; how they are rendered is
                    // left to Contacts_Search_AD.
                    mDataList_ad.setSearchType(search_type);
                    mDataList_ad.setList(searchList);
                    mDataList_ad.setEnter(sequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit, so the delete icon follows whether
                // the field is empty.
                if (s.length() > 0) {
                    delete_iv.setVisibility(View.VISIBLE);
                } else {
                    delete_iv.setVisibility(View.INVISIBLE);
                }
            }
        });
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher with an empty string, which empties the
                // results and hides the label and the icon.
                search_et.setText("");
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0, getIntent());
            }
        });
        //触摸列表时隐藏键盘
        cclv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                // Returning false leaves the touch unconsumed, so scrolling, swipes and item
                // clicks still reach the list.
                return false;
            }
        });

        cclv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter, so the item is the Contacts_Search_O
                // shown in that row.
                Contacts_Search_O item = (Contacts_Search_O) parent.getItemAtPosition(position);
                Contacts contacts = item.getContacts();
                CardOperator.getInstance(mContext).showCard(contacts);
            }
        });
        cclv.setPullFromLeftToRightListener(new SwipeCallListView.pullFromLeftToRightListener() {
            @Override
            public void onPullFromLeftToRight(int position) {
                // The position indexes searchList directly, relying on the adapter displaying that
                // same list in the same order.
                Contacts_Search_O item = searchList.get(position);
                // The call route depends on mode and user type. In name mode, type 1 may need to
                // choose among several numbers. In number mode, type 1 dials the matched number.
                // Type 2 in either mode goes through CallUtils.callByUid with bind_uid and the
                // stored phone.
                if (search_type == SEARCH_NAME) {
                    if (item.getUser_type() == 1) {
                        onPhoneCall(item.getPhoneList());
                    } else if (item.getUser_type() == 2) {
                        Contacts contacts = item.getContacts();
                        String bind_uid = contacts.getBind_uid();
                        String phone = item.getPhone();
                        CallUtils.callByUid(mContext, phone, bind_uid, null);
                    }
                } else if (search_type == SEARCH_NUM) {
                    if (item.getUser_type() == 1) {
                        AndroidUtil.call(mContext, item.getPhone(), 0);
                    } else if (item.getUser_type() == 2) {
                        Contacts contacts = item.getContacts();
                        String bind_uid = contacts.getBind_uid();
                        String phone = item.getPhone();
                        CallUtils.callByUid(mContext, phone, bind_uid, null);
                    }
                }
            }
        });
    }

    @Override
    public void onPhoneCall(final ArrayList<String> phones) {
        // In number mode only the first entry is dialled; in name mode a single number is dialled
        // directly, and otherwise the chooser dialog is built.
        if (!JavaUtil.isNull(phones)) {
            if (search_type == SEARCH_NUM) {
                if (!JavaUtil.isNull(phones.get(0))) {
                    String phone = phones.get(0);
                    AndroidUtil.call(mContext, phone, 0);
                }
            } else {
                if (phones.size() == 1) {
                    if (!JavaUtil.isNull(phones.get(0))) {
                        String phone = phones.get(0);
                        AndroidUtil.call(mContext, phone, 0);
                    }
                } else {
                    View.OnClickListener onClick;
                    LinearLayout phone_ll;
                    // The popup is inflated without a parent; its container view is the sliding
                    // panel and bg is the backdrop behind it.
                    final View showpop = LayoutInflater.from(mContext).inflate(R.layout.pop_f_contacts_phone_call_list, null);
                    final View container = showpop.findViewById(R.id.container);
                    phone_ll = (LinearLayout) showpop.findViewById(R.id.phone_container);
                    TextView cancel = (TextView) showpop.findViewById(R.id.cancel_btn);
                    View bg = showpop.findViewById(R.id.bg);
                    // One listener serves every row and both buttons. A number row dismisses the
                    // dialog at once and dials the number stored in its tag. The backdrop and
                    // cancel button slide the panel down first and dismiss when that animation
                    // ends.
                    onClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.pop_phone_tv:
                                    phone_Dialog.dismiss();
                                    String phone = (String) v.getTag();
                                    AndroidUtil.call(mContext, phone, 0);
                                    break;
                                case R.id.bg:
                                    // Sliding to the popup's full height moves the panel's top
                                    // edge to the bottom of the popup, out of sight.
                                    phoneList_Out_Animator(container, showpop.getHeight());
                                    break;
                                case R.id.cancel_btn:
                                    phoneList_Out_Animator(container, showpop.getHeight());
                                    break;
                            }
                        }
                    };
                    phone_ll.removeAllViews();
                    // 显示电话号码
                    if (!JavaUtil.isNull(phones)) {
                        int size = phones.size();
                        int i = 0;
                        for (; i < size; i++) {
                            View v = LayoutInflater.from(mContext).inflate(
                                    R.layout.pop_f_contacts_phone_call_list_item, null);
                            TextView tv = (TextView) v
                                    .findViewById(R.id.pop_phone_tv);
                            tv.setTag(phones.get(i));
                            tv.setOnClickListener(onClick);
                            tv.setText(phones.get(i));// 赋值
                            // Backgrounds give the list rounded ends: for three numbers the rows
                            // get the first, middle and last item drawables in that order.
                            if (size > 1) {
                                if (i == 0) {
                                    tv.setBackgroundResource(R.drawable.selector_pop_f_contacts_phone_call_list_first_item);
                                } else if (i == size - 1) {
                                    tv.setBackgroundResource(R.drawable.selector_pop_f_contacts_phone_call_list_last_item);
                                } else {
                                    tv.setBackgroundResource(R.drawable.selector_pop_f_contacts_phone_call_list_item);
                                }
                            } else if (size == 1) {
                                tv.setBackgroundResource(R.drawable.selector_com_dialog_shape);
                            }
                            // A divider goes before every row except the first, so n numbers give
                            // n minus 1 dividers.
                            if (i > 0) {
                                // 分割线
                                View line = LayoutInflater.from(mContext).inflate(R.layout.pop_f_contacts_phone_call_list_divider_line, null);
                                phone_ll.addView(line);
                            }
                            phone_ll.addView(v);
                        }
                    }
                    cancel.setOnClickListener(onClick);
                    bg.setOnClickListener(onClick);
                    // The dialog fills the screen and is anchored at the bottom, so the popup's bg
                    // view covers the screen and the panel can slide within it.
                    phone_Dialog = new Dialog(mContext, R.style.MyDialog);
                    phone_Dialog.setContentView(showpop);
                    Window window = phone_Dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//可设置dialog的位置
                    window.setAttributes(lp);
                    phone_Dialog.show();

                    // 监听弹出布局
                    showpop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onGlobalLayout() {
                            container.setY(showpop.getHeight());
                            phoneList_In_Animator(container, (showpop.getHeight() - container.getHeight()));
                            // 监听结束，销毁监听器
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Slides the view to target_Y over 200 ms at constant speed, then clears the listener and
     * dismisses the dialog; used by the cancel and backdrop taps.
     */
    private void phoneList_Out_Animator(final View view, final int target_Y) {
        view.animate().y(target_Y).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the listener keeps it from firing again when a later animation runs on
                // the same view's animator.
                view.animate().setListener(null);
                phone_Dialog.dismiss();
            }
        });
    }

    /**
     * Same linear 200 ms slide as the exit animation, but it leaves the dialog open; used for the
     * slide-in.
     */
    private void phoneList_In_Animator(final View view, final int target_Y) {
        view.animate().y(target_Y).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate().setListener(null);
            }
        });
    }


    /*
     * 自定义排序
     */
    public class MyComparator implements Comparator<Contacts> {
        /**
         * Orders contacts by group_spell, ignoring case. A null contact sorts before a non-null
         * one, and a spelling that JavaUtil.isNull reports sorts before a present one. Two such
         * empty values compare as 0. For example, "wang" and "Li" compare as "WANG" against "LI",
         * so Li comes first.
         */
        @Override
        public int compare(Contacts c1, Contacts c2) {
            int res = 0;
            if (c1 != null || c2 != null) {
                if (c1 == null && c2 != null) {
                    res = -1;
                } else if (c1 != null && c2 == null) {
                    res = 1;
                } else if (!JavaUtil.isNull(c1.getGroup_spell()) || !JavaUtil.isNull(c2.getGroup_spell())) {
                    if (JavaUtil.isNull(c1.getGroup_spell()) && !JavaUtil.isNull(c2.getGroup_spell())) {
                        res = -1;
                    } else if (!JavaUtil.isNull(c1.getGroup_spell()) && JavaUtil.isNull(c2.getGroup_spell())) {
                        res = 1;
                    } else {
                        // The same isNull test is repeated on the upper-cased spellings before the
                        // final String comparison.
                        if (!JavaUtil.isNull(c1.getGroup_spell().toUpperCase()) || !JavaUtil.isNull(c2.getGroup_spell().toUpperCase())) {
                            if (JavaUtil.isNull(c1.getGroup_spell().toUpperCase()) && !JavaUtil.isNull(c2.getGroup_spell().toUpperCase())) {
                                res = -1;
                            } else if (!JavaUtil.isNull(c1.getGroup_spell().toUpperCase()) && JavaUtil.isNull(c2.getGroup_spell().toUpperCase())) {
                                res = 1;
                            } else {
                                res = c1.getGroup_spell().toUpperCase().compareTo(c2.getGroup_spell().toUpperCase());
                            }
                        }
                    }
                }
            }
            return res;
        }
    }

    /**
     * 显示或隐藏输入法
     */
    private void showOrHideSoftInput() {
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so the
        // delayed call shows the keyboard only if it was hidden at that moment.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Rebuilds and re-sorts the detached copy the same way initData does, so the next keystroke
     * searches current data; results already in searchList stay until the text changes again.
     */
    private RealmChangeListener contacts_onChangeListener = new RealmChangeListener<RealmResults<Contacts>>() {

        @Override
        public void onChange(RealmResults<Contacts> element) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            contacts_copy_list = realm.copyFromRealm(element);
            realm.commitTransaction();
            realm.close();
            Collections.sort(contacts_copy_list, new MyComparator());
        }
    };


    /**
     * Left empty, so system configuration changes have no effect on this screen.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for both analytics services starts here and ends in onPause under the same
        // TAG.
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void destroy() {
        // Detaches the change listener so Realm stops calling back into this activity once it is
        // destroyed.
        if (!JavaUtil.isNull(contacts_list))
            contacts_list.removeChangeListener(contacts_onChangeListener);

    }
}
