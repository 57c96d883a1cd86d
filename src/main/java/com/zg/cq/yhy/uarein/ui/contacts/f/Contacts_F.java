/*
 * Shows the user's address-book contacts from Realm as a sorted, letter-indexed list. A toggle
 * switches it to only the entries bound to another account, and from the list the user can call,
 * open a card preview, or scan a code. initView builds the views once and wires every listener.
 * initData then loads a standalone copy of all contacts, registers two Realm change listeners and
 * runs updataData followed by setData, the same pair each listener reruns on a change. updataData
 * sorts the shared contacts_all list and rebuilds contact_friend, and setData reads both to fill
 * the adapter, the empty-state views and the side letter bar for the current mSwitchType; destroy
 * detaches the listeners and closes the Realm instance opened here.
 */
package com.zg.cq.yhy.uarein.ui.contacts.f;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.f.BaseFragment;
import com.zg.cq.yhy.uarein.ui.contacts.a.Contacts_Search_A;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_F_AD;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.realm.contacts.RealmBridge;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Version;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.tools.CallUtils;
import com.zg.cq.yhy.uarein.utils.tools.CardOperator;
import com.zg.cq.yhy.uarein.widget.BladeView;
import com.zg.cq.yhy.uarein.widget.SwipeCallListView;
import com.zg.cq.yhy.uarein.widget.scan.decode.CaptureActivity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.zg.cq.yhy.uarein.utils.JavaUtil.compareStr;
import static com.zg.cq.yhy.uarein.utils.JavaUtil.isNull;

/**
 * Contacts tab fragment; it also acts as the adapter's PhoneCallListener, since initData passes
 * this to Contacts_F_AD, so call requests from list rows come back to onPhoneCall.
 */
public class Contacts_F extends BaseFragment implements Contacts_F_AD.PhoneCallListener {
    private static final String TAG = "联系人";

    private FrameLayout f_contacts_list_ll;
    private SwipeCallListView mDataList_lv; // 联系人
    private ImageView switchbtn_iv;
    private BladeView f_contacts_sb; // 右侧字母导航

    /**
     * Chooses which list setData shows; the switch click flips it between 1 and 2 and resetSwitch
     * forces it back to 1.
     */
    private int mSwitchType = 1; // 1：联系人，2：好友

    private RelativeLayout switchbtn;
    private View line_v;
    /**
     * Thumb X positions for the two switch states, computed in initAnima from the thumb's measured
     * width.
     */
    private int switchMoveOriginal_X;
    private int switchMoveFinal_X;

    private Contacts_F_AD contacts_f_ad;

    /**
     * Sorted in place by updataData. It holds standalone copies after initData or a version
     * change, but the live managed objects after a data change, because that listener adds the
     * query results themselves.
     */
    private List<Contacts> contacts_all;
    public User user;
    private Context mContext;

    private Dialog dianhua_dialog;

    /**
     * 27 labels, "#" then A to Z, in the same order as ALL_CHARACTER; its length sizes the counts
     * array.
     */
    private String[] sections = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Contacts whose bind_uid is set, is not "0" and is not the signed-in user's uid; cleared and
     * refilled by each updataData.
     */
    private List<Contacts> contact_friend;

    /**
     * Per-letter tallies, indexed by a contact's position in ALL_CHARACTER.
     */
    private int[] counts;

    private List<Contacts> list_copy_contacts = new ArrayList<>();

    private PopupWindow madd_pop;

    private Dialog dialog;
    private View inflate;
    private TextView blank_invite;
    private TextView blank_setup;
    private View blank_area;
    private View blank_friend;
    private View blank_contacts;
    private RelativeLayout common_topbar_right;
    private View search_btn;
    /**
     * Opened by initData with Realm.getDefaultInstance() and closed in destroy; the user and
     * version lookups use the inherited realm instead.
     */
    private Realm realm_contact;
    private boolean isLoad;
    /**
     * Set by initView; initData only does its work while isPrepared and isVisible are true and
     * isLoad is false.
     */
    private boolean isPrepared;
    private View m_pengyou_add_red_v;

    /**
     * A group spell's index in this string is its counts slot, e.g. "#" gives 0 and "C" gives 3.
     */
    private static final String ALL_CHARACTER = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Live query results that carry contacts_onChangeListenerData; replaced on every version
     * change.
     */
    private RealmResults<Contacts> contacts_list;
    private Contacts_Version contacts_version;

    /**
     * Static flag that gates resetSwitch; resetSwitch sets it to true.
     */
    public static boolean is_fragment_visable = false;

    /**
     * Fires when Contacts rows change. Null or empty results are ignored, so this path never
     * blanks the list. updataData must run before setData because setData reads the sorted
     * contacts_all and the friend list that updataData produces.
     */
    private RealmChangeListener contacts_onChangeListenerData = new RealmChangeListener<RealmResults<Contacts>>() {
        @Override
        public void onChange(RealmResults<Contacts> element) {
            if (!isNull(element) && element.size() != 0) {
                LogUtils.e("通讯录", "联系人又变化，需要刷新【联系人】 element.size() == " + element.size());
                if (!isNull(contacts_all)) {
                    contacts_all.clear();
                }
                contacts_all.addAll(element);
                updataData();
                setData();
            }
        }
    };

    /**
     * Changes to the system config trigger nothing in this fragment.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    /**
     * Fires when this version's Contacts_Version row changes. The data listener is moved off the
     * old results onto a fresh query so only the current results stay registered, then a
     * standalone copy is reloaded and both refresh steps rerun.
     */
    private RealmChangeListener contacts_onChangeListener = new RealmChangeListener<Contacts_Version>() {
        @Override
        public void onChange(Contacts_Version element) {
            contacts_list.removeChangeListener(contacts_onChangeListenerData);
            contacts_list = realm_contact.where(Contacts.class).findAll();
            contacts_list.addChangeListener(contacts_onChangeListenerData);
            contacts_all = realm_contact.copyFromRealm(contacts_list);
            updataData();
            setData();
        }
    };

    @Override
    protected View initView() {
        // The layout is inflated only once; later calls return the same view tree, so listeners
        // and measurements are not applied twice.
        if (inflate == null) {
            mContext = getActivity();
            inflate = View.inflate(mContext, R.layout.f_contacts, null);

            // Marks the views as ready so that a later initData call can load data.
            isPrepared = true;
            isVisible = true;

            f_contacts_list_ll = (FrameLayout) inflate.findViewById(R.id.f_contacts_list_ll);
            search_btn = inflate.findViewById(R.id.f_contacts_search_fl);
            search_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, Contacts_Search_A.class);
                    // Request code 10000; onActivityResult only handles 10022, so this fragment
                    // does nothing with the search screen's result.
                    startActivityForResult(intent, 10000);
                }
            });
            mDataList_lv = (SwipeCallListView) inflate.findViewById(R.id.f_contacts_list_ptrlv);
            switchbtn_iv = (ImageView) inflate.findViewById(R.id.f_contacts_switchbtn_iv);
            switchbtn = (RelativeLayout) inflate.findViewById(R.id.f_contacts_switchbtn_rl);
            line_v = inflate.findViewById(R.id.f_contacts_switchbtn_v);
            f_contacts_sb = (BladeView) inflate.findViewById(R.id.f_contacts_navigation_sb);
            common_topbar_right = (RelativeLayout) inflate.findViewById(R.id.common_topbar_right);
            blank_area = inflate.findViewById(R.id.f_contact_blank);
            blank_friend = inflate.findViewById(R.id.f_contact_blank_friend_ll);
            blank_contacts = inflate.findViewById(R.id.f_contact_blank_contacts_ll);
            blank_invite = (TextView) inflate.findViewById(R.id.f_contact_blank_invite_tv);
            blank_setup = (TextView) inflate.findViewById(R.id.f_contact_blank_setup_tv);

            // Sizes the switch track and places the thumb before any toggle animates it.
            initAnima();

            setListener();
        }

        return inflate;
    }

    private void setListener() {

        f_contacts_sb.setOnItemClickListener(new BladeView.OnItemClickListener() {

            @Override
            public void onItemClick(String s) {
                //联系人跳到哪一个字母
                int section = s.charAt(0);
                int position = contacts_f_ad.getPositionForSection(section);
                // The adapter returns -1 when it has no row for the letter, and the list then
                // keeps its current position.
                if (position != -1) {
                    mDataList_lv.setSelection(position);
                }
            }
        });

        //切换显示
        switchbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the mode between 1 and 2, then refreshes the list, scrolls to the top and
                // slides the thumb over 500 ms to the matching X.
                mSwitchType = (mSwitchType == 1) ? 2 : 1;
                if (mSwitchType == 1) {
                    setData();
                    mDataList_lv.setSelection(0);
                    switchbtn_iv.animate().x(switchMoveOriginal_X).setDuration(500).setInterpolator(new LinearInterpolator());
                } else if (mSwitchType == 2) {
                    setData();
                    mDataList_lv.setSelection(0);
                    switchbtn_iv.animate().x(switchMoveFinal_X).setDuration(500).setInterpolator(new LinearInterpolator());
                }
            }
        });

        common_topbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap; the tidy, delete and add rows are hidden, so
                // only the scan row is shown.
                View addpop = LayoutInflater.from(mContext).inflate(R.layout.pop_f_contacts_more, null);
                addpop.findViewById(R.id.pop_contacts_tidy_ll).setVisibility(View.GONE);
                addpop.findViewById(R.id.pop_contacts_delete_ll).setVisibility(View.GONE);
                addpop.findViewById(R.id.pop_contacts_add_ll).setVisibility(View.GONE);
                addpop.findViewById(R.id.pop_contacts_scan_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //扫描二维码
                        Intent openCameraIntent = new Intent(UIUtils.getContext(), CaptureActivity.class);
                        // 10022 is the request code that onActivityResult matches for scan
                        // results.
                        startActivityForResult(openCameraIntent, 10022);
                        madd_pop.dismiss();
                    }
                });

                m_pengyou_add_red_v = addpop.findViewById(R.id.pop_f_contacts_add_red_v);

                madd_pop = new PopupWindow(addpop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Setting a background drawable together with focusable lets touches outside the
                // popup and the back key close it.
                madd_pop.setBackgroundDrawable(new BitmapDrawable());
                madd_pop.setFocusable(true);
                madd_pop.showAsDropDown(v);
                ((Home_A) getActivity()).setBackgroundCover(true);

                madd_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ((Home_A) getActivity()).setBackgroundCover(false);
                    }
                });
            }
        });

        mDataList_lv.setPullFromLeftToRightListener(new SwipeCallListView.pullFromLeftToRightListener() {

            @Override
            public void onPullFromLeftToRight(int position) {
                //打电话
                Contacts item = contacts_f_ad.getItem(position);

                // A contact bound to an account is called by uid using its first number; any other
                // contact goes through onPhoneCall.
                String bind_uid = item.getBind_uid();
                if (!compareStr(bind_uid, "0") && !isNull(bind_uid)) {
                    Contacts contacts = (Contacts) item;
                    if (!isNull(contacts) && !isNull(contacts.getField())) {
                        // Only the first number in the phone list is used for a bound contact.
                        if (!isNull(contacts.getField().getPhone()) && !isNull(contacts.getField().getPhone().get(0))) {
                            String phone = contacts.getField().getPhone().get(0).getValue();
                            CallUtils.callByUid(mContext, phone, bind_uid, null);
                        }
                    }

                } else {
                    // onPhoneCall dials directly when there is a single number and shows a chooser
                    // for several.
                    onPhoneCall(item.getGroup_name(), item.getField().getPhone());
                }
            }
        });

        //名片预览
        mDataList_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 启动个人名片预览页面
                 */
                Contacts contacts = (Contacts) parent.getItemAtPosition(position);
                CardOperator.getInstance(mContext).showCard(contacts);
            }
        });

        blank_invite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // "smsto:" with no recipient opens the message composer, with the body prefilled
                // as the user's name plus a string resource.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", user.getName() + mContext.getString(R.string.app_personal_info_card_to_send_sms));
                mContext.startActivity(intent);
            }
        });

        blank_setup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the system settings screen from the empty-state view.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    /**
     * Slides the sheet down to target_Y over 200 ms and then dismisses dianhua_dialog; the cancel
     * and backdrop taps pass the popup height, which is just below its bottom edge.
     */
    private void phoneList_Out_Animator(final View view, int target_Y) {
        view.animate().y(target_Y).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A view's property animator keeps its listener for later animations, so it is
                // cleared here so that this end action does not run again.
                view.animate().setListener(null);
                dianhua_dialog.dismiss();
            }
        });
    }

    /**
     * Slide-up counterpart used when the chooser opens; it clears its listener the same way but
     * dismisses nothing.
     */
    private void phoneList_In_Animator(final View view, int target_Y) {
        view.animate().y(target_Y).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate().setListener(null);
            }
        });
    }

    private void initAnima() {
        // An UNSPECIFIED measure gives the thumb's natural size before any layout pass has run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        switchbtn_iv.measure(w, h);
        int height = switchbtn_iv.getMeasuredHeight();
        int width = switchbtn_iv.getMeasuredWidth();
        ViewGroup.LayoutParams lp = switchbtn.getLayoutParams();
        // The track is three thumbs wide and two thumbs high, e.g. a 40 by 30 thumb gives a 120 by
        // 60 track.
        lp.width = width * 3;
        lp.height = height * 2;
        switchbtn.setLayoutParams(lp);

        lp = line_v.getLayoutParams();
        // Integer division happens before the multiply, e.g. a width of 45 gives 4 * 9 = 36.
        lp.width = width / 10 * 9;
        line_v.setLayoutParams(lp);

        // For a width of 40 the thumb sits at x = 20 in mode 1 and at x = 40 in mode 2.
        switchMoveOriginal_X = width / 2;
        switchMoveFinal_X = width;

        switchbtn_iv.setX(switchMoveOriginal_X);
    }

    @Override
    protected void initData() {
        // Runs only after initView has prepared the views, while the fragment counts as visible,
        // and while isLoad is false.
        if (isPrepared && isVisible && !isLoad) {
            SystemConfig systemConfig = MainApplication.systemConfig;
            // user stays null when there is no system config; the invite button reads user's name.
            if (systemConfig != null)
                user = realm.where(User.class).equalTo("uid", systemConfig.getUid())
                        .findFirst();

            if (realm_contact == null)
                realm_contact = Realm.getDefaultInstance();

            contacts_list = realm_contact.where(Contacts.class).findAll();
            // copyFromRealm gives a standalone in-memory list that can be cleared, refilled and
            // sorted in place, while the change listener goes on the managed results.
            contacts_all = realm_contact.copyFromRealm(contacts_list);

            contacts_list.addChangeListener(contacts_onChangeListenerData);

            // The version row is keyed by the app's version code. If no row exists,
            // RealmBridge.setVersion() is called and the query is repeated before the listener is
            // attached.
            contacts_version = realm.where(Contacts_Version.class).equalTo("id", MainApplication.versionCode).findFirst();
            if (JavaUtil.isNull(contacts_version)) {
                RealmBridge.setVersion();
                contacts_version = realm.where(Contacts_Version.class).equalTo("id", MainApplication.versionCode).findFirst();
            }
            contacts_version.addChangeListener(contacts_onChangeListener);

            contact_friend = new ArrayList<Contacts>();
            // One count slot per section label.
            counts = new int[sections.length];

            // The adapter must exist before setData runs, since setData pushes the chosen list
            // into it.
            contacts_f_ad = new Contacts_F_AD(mContext, this, this);
            mDataList_lv.setAdapter(contacts_f_ad);
            updataData();

            setData();
        }
    }

    private void updataData() {
        if (!isNull(contact_friend)) {
            contact_friend.clear();
        }

        // Sorting comes first so that equal group spells sit next to each other, which the letter
        // de-duplication in setData relies on.
        Collections.sort(contacts_all, new MyComparator());

        // Only slot 0 is set to zero here before the tally.
        counts[0] = 0;
        for (Contacts contacts : contacts_all) {
            String firstCharacter = contacts.getGroup_spell();

            // A null or empty group spell is counted under "#", slot 0.
            if (isNull(firstCharacter)) {
                firstCharacter = "#";
            }

            // indexOf works on the whole spell string, e.g. "B" gives 2. A spell that is not in
            // ALL_CHARACTER, such as lowercase "b", gives -1 and is not counted.
            int index = ALL_CHARACTER.indexOf(firstCharacter);
            if (index >= 0) {
                counts[index]++;
            }

            // Unbound contacts (bind_uid "0") and the signed-in user's own entry are left out of
            // the friend list.
            if (!isNull(contacts.getBind_uid()) && !compareStr(contacts.getBind_uid(),
                    "0") && !compareStr(contacts.getBind_uid(), MainApplication.systemConfigCopy.getUid())) {
                contact_friend.add(contacts);
            }
        }
    }

    @Override
    public void onPhoneCall(String name, RealmList<Contacts_Value> phones) {
        // A null phone list does nothing.
        if (isNull(phones)) {
            return;
        }

        //只有一个电话号码
        if (phones.size() == 1) {
            if (!isNull(phones.get(0))) {
                String phone = phones.get(0).getValue();
                CallUtils.callByPhone(mContext, phone, name, null);
            }

        } else {
            // With several numbers (or none) a bottom sheet is built that lists one tappable row
            // per number.
            final View showpop = LayoutInflater.from(mContext).inflate(R.layout.pop_f_contacts_phone_call_list, null);


            final View container = showpop.findViewById(R.id.container);
            LinearLayout phone_ll = (LinearLayout) showpop.findViewById(R.id.phone_container);
            TextView cancel = (TextView) showpop.findViewById(R.id.cancel_btn);
            View bg = showpop.findViewById(R.id.bg);

            View.OnClickListener onClick = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {

                        case R.id.pop_phone_tv:
                            // Tapping a number closes the dialog at once, without the slide, and
                            // dials the number stored in the row's tag.
                            dianhua_dialog.dismiss();
                            String phone = (String) view.getTag();
                            CallUtils.callByPhone(mContext, phone, name, null);

                            break;
                        case R.id.cancel_btn:


                            // Cancel and backdrop taps slide the sheet below the popup's height;
                            // the animator dismisses the dialog when the slide ends.
                            phoneList_Out_Animator(container, showpop.getHeight());
                            break;
                        case R.id.bg:

                            phoneList_Out_Animator(container, showpop.getHeight());
                            break;
                        default:

                            break;
                    }
                }
            };

            // The container is emptied before the number rows are added.
            phone_ll.removeAllViews();

            if (!isNull(phones)) {
                int size = phones.size();
                for (int i = 0; i < size; i++) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.pop_f_contacts_phone_call_list_item, null);
                    TextView tv = (TextView) v.findViewById(R.id.pop_phone_tv);
                    // The tag carries the number to the shared click handler.
                    tv.setTag(phones.get(i).getValue());
                    tv.setOnClickListener(onClick);
                    tv.setText(phones.get(i).getValue());

                    // Rows get rounded backgrounds by position, e.g. three numbers give first,
                    // middle and last styles.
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

                    // A divider is added before every row except the first, so n rows get n - 1
                    // dividers.
                    if (i > 0) {
                        View line = LayoutInflater.from(mContext).inflate(R.layout.pop_f_contacts_phone_call_list_divider_line, null);
                        phone_ll.addView(line);
                    }
                    phone_ll.addView(v);
                }
            }

            cancel.setOnClickListener(onClick);
            bg.setOnClickListener(onClick);

            // A new dialog is created on each call; the field points at the newest one, which the
            // out-animator dismisses.
            dianhua_dialog = new Dialog(mContext, R.style.MyDialog);

            dianhua_dialog.setContentView(showpop);

            Window window = dianhua_dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window fills the screen so the backdrop view can catch outside taps; the sheet's
            // position comes from the Y set below.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            window.setAttributes(lp);

            //点击空白处消失
            dianhua_dialog.show();

            // Heights are not known until layout has run, so the sheet is placed on the first
            // global layout.
            showpop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {

                    // The sheet starts just below the bottom edge and slides up by its own height,
                    // e.g. from 1920 to 1320 for a 1920-high popup and a 600-high sheet.
                    container.setY(showpop.getHeight());

                    phoneList_In_Animator(container, showpop.getHeight() - container.getHeight());

                    // The listener removes itself so that later layouts do not restart the slide.
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        }
    }

    private void setData() {
        // newCar holds the last letter added; both loops share it.
        String newCar = "";

        ArrayList<String> list_char = new ArrayList<String>();
        ArrayList<String> list_char_friend = new ArrayList<String>();

        // Collapses runs of equal group spells into one sidebar letter each, e.g. sorted A, A, B,
        // D, D gives [A, B, D]. contact_friend is filled from the sorted list in order, so the
        // same collapse works for it.
        for (Contacts contacts : contacts_all) {

            String firstCharacter = contacts.getGroup_spell();

            //首字母相等的去掉
            if (isNull(list_char)) {
                list_char.add(firstCharacter);
                newCar = firstCharacter;

            } else {
                if (!compareStr(firstCharacter, newCar)) {
                    list_char.add(firstCharacter);
                    newCar = firstCharacter;
                }
            }

        }

        for (Contacts contacts : contact_friend) {

            String firstCharacter = contacts.getGroup_spell();

            //首字母相等的去掉
            if (isNull(list_char_friend)) {
                list_char_friend.add(firstCharacter);
                newCar = firstCharacter;

            } else {
                if (!compareStr(firstCharacter, newCar)) {
                    list_char_friend.add(firstCharacter);
                    newCar = firstCharacter;
                }
            }

        }

        // Mode 1 shows all contacts, and the contacts empty-state appears when the list is empty.
        if (mSwitchType == 1) {
            contacts_f_ad.setList(contacts_all);

            if (isNull(contacts_all)) {
                blank_area.setVisibility(View.VISIBLE);
                blank_contacts.setVisibility(View.VISIBLE);
                blank_friend.setVisibility(View.GONE);
                f_contacts_list_ll.setVisibility(View.GONE);
            } else {
                blank_area.setVisibility(View.GONE);
                blank_contacts.setVisibility(View.GONE);
                blank_friend.setVisibility(View.GONE);
                f_contacts_list_ll.setVisibility(View.VISIBLE);
            }

            // The sidebar only lists letters that actually occur in the shown list.
            f_contacts_sb.setdata(list_char);
        } else if (mSwitchType == 2) {
            // Mode 2 shows the friend list, and the friend empty-state appears when the list is
            // empty.
            contacts_f_ad.setList(contact_friend);

            if (isNull(contact_friend)) {
                blank_area.setVisibility(View.VISIBLE);
                blank_contacts.setVisibility(View.GONE);
                blank_friend.setVisibility(View.VISIBLE);
                f_contacts_list_ll.setVisibility(View.GONE);
            } else {
                blank_area.setVisibility(View.GONE);
                blank_contacts.setVisibility(View.GONE);
                blank_friend.setVisibility(View.GONE);
                f_contacts_list_ll.setVisibility(View.VISIBLE);
            }

            f_contacts_sb.setdata(list_char_friend);
        }
    }

    /**
     * 排序
     */
    public class MyComparator implements Comparator<Contacts> {

        @Override
        public int compare(Contacts c1, Contacts c2) {
            // Null contacts sort first, then contacts with no group spell, then the rest by
            // uppercased spell, so case does not split a group. For example, "b" against "A"
            // compares "B" with "A" and puts "A" first.
            if (c1 == null && c2 == null) {
                return 0;
            } else if (c1 == null && c2 != null) {
                return -1;
            } else if (c1 != null && c2 == null) {
                return 1;
            } else {
                if (isNull(c1.getGroup_spell()) && isNull(c2.getGroup_spell())) {
                    return 0;
                } else if (isNull(c1.getGroup_spell()) && !isNull(c2.getGroup_spell())) {
                    return -1;
                } else if (!isNull(c1.getGroup_spell()) && isNull(c2.getGroup_spell())) {
                    return 1;
                } else {
                    // The same null checks are repeated on the uppercased strings before they are
                    // compared.
                    if (isNull(c1.getGroup_spell().toUpperCase()) && isNull(c2.getGroup_spell().toUpperCase())) {
                        return 0;
                    } else if (isNull(c1.getGroup_spell().toUpperCase()) && !isNull(c2.getGroup_spell().toUpperCase())) {
                        return -1;
                    } else if (!isNull(c1.getGroup_spell().toUpperCase()) && isNull(c2.getGroup_spell().toUpperCase())) {
                        return 1;
                    } else {
                        return c1.getGroup_spell().toUpperCase().compareTo(c2.getGroup_spell().toUpperCase());
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void resetSwitch() {
        // Acts only while is_fragment_visable is false. It returns the view to all contacts, snaps
        // the thumb back without animation and sets the flag, so repeated calls do nothing until
        // the flag is cleared again.
        if (!is_fragment_visable) {
            mSwitchType = 1;
            setData();
            switchbtn_iv.setX(switchMoveOriginal_X);
            is_fragment_visable = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts page timing in both the Baidu and Umeng analytics with TAG as the page name;
        // onPause ends it.
        StatService.onPageStart(getActivity(), TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(getActivity(), TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void destroy() {

        // Both listeners are detached before realm_contact is closed. contacts_version belongs to
        // the inherited realm, which is not closed here.
        if (!isNull(contacts_onChangeListener)) {
            contacts_version.removeChangeListener(contacts_onChangeListener);
        }

        if (!isNull(contacts_onChangeListenerData)) {
            contacts_list.removeChangeListener(contacts_onChangeListenerData);
        }

        if (!isNull(realm_contact))
            realm_contact.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10022:
                if (resultCode == Activity.RESULT_OK) {
                    // A scan result of type 1 carries a uid whose card is then shown; a missing
                    // type reads as 0, and other types do nothing.
                    int type = data.getIntExtra("type", 0);
                    switch (type) {
                        case 1:
                            String uid = data.getStringExtra("uid");
                            CardOperator.getInstance(mContext).showCard(uid);
                            break;
                    }

                }
                break;
        }
    }

}
