/*
 * Shows a person's business card in a full-screen dialog. The card is built either from a local
 * Realm contact or from a user record looked up by uid, and it has a front face and a back face
 * that flip with a pair of animators. getInstance keeps one shared instance and, while no card is
 * visible, rebinds it to the given context: it re-inflates the layout, reloads the animators and
 * recreates the dialog. showCard opens a Realm, and bindData fills the views, picks a card type
 * and wires click handlers through setListener. The dialog's dismiss listener clears the shared
 * flag, detaches the contact change listener and closes that Realm. The static is_dialog_show flag
 * blocks a second card from opening until the current one is dismissed or its lookup fails.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.a.Contacts_Edit_A;
import com.zg.cq.yhy.uarein.ui.recent.a.Recent_A;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User_Phone;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid.UserSearch_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid.UserSearch_List;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid.UserSearch_User;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

public class CardOperator {

    /**
     * The single shared instance. getInstance creates it lazily on first use, and nothing in this
     * class ever resets it to null.
     */
    private static CardOperator instance;
    /**
     * Static guard for the whole card flow. showCard sets it to true before binding. It is cleared
     * on dismiss, on a failed or empty lookup, and on a network error. While it is true,
     * getInstance skips reinitialisation, so the views under a visible card are never swapped out.
     */
    private static boolean is_dialog_show = false;
    private Context mContext;
    /**
     * Realm opened by each showCard call. The dismiss listener closes it, or a failure path closes
     * it when no dialog is showing. bindData(UserSearch_User) checks isClosed first, so a lookup
     * that returns after teardown binds nothing.
     */
    private Realm realm;
    /**
     * Screen width in pixels, read from the current activity. initMpContentView uses it to size
     * both card faces.
     */
    private int screenWidth;
    /**
     * Animator that rotates the current face away. Its target is reassigned on every flip, so one
     * set serves both directions.
     */
    private AnimatorSet mRightOutSet;
    /**
     * Animator that brings the other face in. It is always started together with mRightOutSet, and
     * its end listener restores clickability.
     */
    private AnimatorSet mLeftInSet;
    private View card_container;
    private View card_front;
    private View card_back;
    /**
     * 1 means the front is, or is becoming, the visible face; 2 means the back. The animator
     * listeners read it to choose which face to reveal at the start of a flip and which to hide at
     * the end, so it must be set before the animators start.
     */
    private int switch_type = 1;
    private Dialog mDialog;
    private TextView back_name_tv;
    private ImageView back_header_iv;
    private TextView back_position_tv;
    private View card_back_user;
    private TextView back_user_industry_tv;
    private TextView back_user_company_tv;
    private TextView back_user_address_tv;
    private TextView back_user_hometown_tv;
    private TextView back_user_birth_tv;
    private TextView back_user_lunar_tv;
    private TextView back_user_constellation_tv;
    private TextView back_user_sketch_tv;
    private View back_user_industry;
    private View back_user_company;
    private View back_user_address;
    private View back_user_hometown;
    private View back_user_birth;
    private View back_user_sketch;
    private View card_back_unuser;
    private TextView front_name_tv;
    private TextView front_position_tv;
    private TextView front_company_tv;
    private ImageView front_messge_iv;
    private ImageView front_call_iv;
    private ImageView front_header_iv;
    private View front_add_friend;
    private View front_isfriend;
    /**
     * Uid of the person on the card. The click handlers from setListener read it, and so does the
     * contact change listener when it re-queries the bound contact.
     */
    private String mUid;
    private View contentView;
    private View back_unuser_phone;
    private View back_unuser_email;
    private View back_unuser_company;
    private TextView back_unuser_company_tv;
    private View back_unuser_brith;
    private TextView back_unuser_brith_tv;
    private TextView back_unuser_lunar_new_year_tv;
    private TextView back_unuser_constellation_tv;
    private View back_unuser_address;
    private LinearLayout back_unuser_phone_ll;
    private LinearLayout back_unuser_email_ll;
    private LinearLayout back_unuser_address_ll;
    private View back_unuser_edit_btn;
    private View back_unuser_invite_btn;
    /**
     * Live query over every contact, held only while a type 2 card from a local contact is open.
     * Holding it keeps contacts_onChangeListenerData registered. It is released and nulled on
     * dismiss.
     */
    private RealmResults<Contacts> contacts_list;
    /**
     * Fires whenever the contacts table changes, as long as the result is not empty. It re-reads
     * the contact whose bind_uid equals mUid and rebinds with isUpDate true, which refreshes texts
     * and images but leaves the current face as it is.
     */
    private RealmChangeListener contacts_onChangeListenerData = new RealmChangeListener<RealmResults<Contacts>>() {
        @Override
        public void onChange(RealmResults<Contacts> element) {
            if (!JavaUtil.isNull(element) && element.size() != 0) {
                if (realm != null) {
                    Contacts mContacts = realm.where(Contacts.class).equalTo("bind_uid", mUid).findFirst();
                    bind_user_data(mContacts, true);
                }
            }
        }
    };
    /**
     * The local contact behind the current card. The type 3 invite and edit handlers read it when
     * clicked, so it must be set before those buttons can be tapped.
     */
    private Contacts mContacts;
    private View back_user_phone;
    private LinearLayout back_user_phone_ll;
    /**
     * Number used by the call and SMS handlers. It holds the contact's first phone, the search
     * result's phone, or null when the contact has no phone.
     */
    private String mPhone;

    /**
     * Returns the shared instance. The context is replaced and the views rebuilt only when no card
     * is showing. A call made during display returns the instance untouched, so the visible dialog
     * keeps its views and Realm.
     */
    public static CardOperator getInstance(Context mContext) {
        if (instance == null) {
            instance = new CardOperator();
        }
        if (!is_dialog_show) {
            instance.mContext = mContext;
            // initMP must run before initDialog, because initDialog puts the contentView created
            // inside initMP into the new dialog.
            instance.initMP();
            instance.initDialog();
        }
        return instance;
    }

    /**
     * Sets the flag first, so repeated taps during binding are ignored. The Realm is opened before
     * bindData because the type 2 path queries it and registers a change listener on it. show()
     * runs even when mContacts is null, in which case bindData leaves the views untouched.
     */
    public void showCard(final Contacts mContacts) {
        if (!is_dialog_show) {
            is_dialog_show = true;
            realm = Realm.getDefaultInstance();
            bindData(mContacts);
            show();
        }
    }

    /**
     * The parameter shadows the mUid field; the field is only set later, inside bindData. The
     * lookup returns a locally known User right away and also reports to the callback. Both paths
     * end in bindData(UserSearch_User), so the card can be bound twice. The dialog is not shown
     * here: it appears from the header image callbacks inside bindData.
     */
    public void showCard(String mUid) {
        if (!is_dialog_show) {
            is_dialog_show = true;
            realm = Realm.getDefaultInstance();

            User user = NetAction.userSearch_SearchByFid(realm, new NetCallback() {
                @Override
                public void onNormal(String response, int id) {
                    LogUtils.i("---------------------获取用户信息成功---------------------");
                    LogUtils.i("response " + response);
                    UserSearch_User userSearch_user = null;

                    // When the response lacks a data object or a list, userSearch_user stays null.
                    // bindData treats null as a failed lookup and resets the flag.
                    UserSearch_Data mUserSearch_data = JSON.decode(response, UserSearch_Data.class);
                    UserSearch_List userSearch_list = mUserSearch_data == null ? null : mUserSearch_data.getData();
                    if (userSearch_list != null) {
                        userSearch_user = userSearch_list.getList();
                    }

                    bindData(userSearch_user);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Clears the flag so another card can be opened. The Realm is closed only when
                    // no dialog is showing. A dialog already opened from the locally returned User
                    // closes the Realm itself on dismiss.
                    is_dialog_show = false;
                    if (!mDialog.isShowing()) {
                        realm.close();
                    }
                }

                @Override
                public void unNormal(String response, int id) {
                    // Same flag and Realm handling as onError. The server's code and message are
                    // decoded only for logging.
                    is_dialog_show = false;
                    if (!mDialog.isShowing()) {
                        realm.close();
                    }
                    Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                    String code = base_entity.getCode();
                    String code_str = base_entity.getCode_str();
                    LogUtils.i("获取用户信息失败 code  " + code + " code_str " + code_str);
                }
            }, mUid);

            // The returned record is used only when it has a header image. Otherwise the card
            // waits for the network callback to bind and show it.
            if (user != null) {
                if (!JavaUtil.isNull(user.getHeader_img())) {
                    UserSearch_User userSearch_user = decode_User_to_UserSearch(user);
                    bindData(userSearch_user);
                }
            }
        }
    }

    /**
     * Screen width must be read first, because initMpContentView sizes the faces from it. The
     * animators are loaded last and target the freshly inflated faces only when a flip starts.
     */
    private void initMP() {
        getWindowParams();
        initMpContentView();
        setAnimators();
    }

    @SuppressLint("InflateParams")
    private void initDialog() {
        // Assigning -1, the value of MATCH_PARENT, to both width and height makes the dialog
        // window fill the screen. This way a tap on the transparent area lands on card_container,
        // which dismisses the card.
        mDialog = new Dialog(mContext, R.style.card_dialog);
        mDialog.setContentView(contentView);
        mDialog.getWindow().getAttributes().width = -1;
        mDialog.getWindow().getAttributes().height = -1;
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The normal teardown path. The contact change listeners are removed before the Realm
        // closes; otherwise a later change could run onChange, which queries the closed Realm.
        // Nulling contacts_list lets the next card start without a stale query.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                is_dialog_show = false;
                if (contacts_list != null) {
                    contacts_list.removeChangeListeners();
                    contacts_list = null;
                }
                if (realm != null) {
                    realm.close();
                }
            }
        });
    }

    private void show() {
        mDialog.show();
    }

    @SuppressLint("InflateParams")
    private void initMpContentView() {
        // Inflated with no parent. The card faces still get layout params from their parent inside
        // the layout, so the size overrides below can write to them.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.com_business_card, null);

        //content
        card_container = contentView.findViewById(R.id.card_business_rl);
        card_front = contentView.findViewById(R.id.card_front);
        card_back = contentView.findViewById(R.id.card_back);
        // Camera distance is set once at inflation, before any flip uses rotationY.
        setCameraDistance(card_front, card_back);
        // The card is three quarters of the screen wide, with a 7:10 width-to-height ratio.
        // Integer division happens before each multiply. For example, 1080 px gives 1080/4=270,
        // 270*3=810 wide, then 810/7=115, 115*10=1150 high.
        int width = (screenWidth / 4) * 3;
        int height = (width / 7) * 10;
        card_front.getLayoutParams().width = width;
        card_front.getLayoutParams().height = height;
        card_back.getLayoutParams().width = width;
        card_back.getLayoutParams().height = height;

        //back
        back_name_tv = (TextView) contentView.findViewById(R.id.card_back_name_tv);
        back_header_iv = (ImageView) contentView.findViewById(R.id.card_back_header_iv);
        back_position_tv = (TextView) contentView.findViewById(R.id.card_back_position_tv);
        card_back_user = contentView.findViewById(R.id.card_back_user);
        back_user_phone_ll = (LinearLayout) contentView.findViewById(R.id.card_back_user_phone_ll);

        back_user_company = contentView.findViewById(R.id.card_back_user_company);
        back_user_company_tv = (TextView) contentView.findViewById(R.id.card_back_user_company_tv);
        back_user_address = contentView.findViewById(R.id.card_back_user_address);
        back_user_address_tv = (TextView) contentView.findViewById(R.id.card_back_user_address_tv);
        back_user_birth = contentView.findViewById(R.id.card_back_user_brithday);
        back_user_lunar_tv = (TextView) contentView.findViewById(R.id.card_back_user_lunar_new_year_tv);
        back_user_constellation_tv = (TextView) contentView.findViewById(R.id.card_back_user_constellation_tv);
        back_user_birth_tv = (TextView) contentView.findViewById(R.id.card_back_user_brithday_tv);
        back_user_phone = contentView.findViewById(R.id.card_back_user_phone);
        back_user_industry = contentView.findViewById(R.id.card_back_user_industry);
        back_user_industry_tv = (TextView) contentView.findViewById(R.id.card_back_user_industry_tv);
        back_user_sketch = contentView.findViewById(R.id.card_back_user_sketch);
        back_user_sketch_tv = (TextView) contentView.findViewById(R.id.card_back_user_sketch_tv);
        back_user_hometown = contentView.findViewById(R.id.card_back_user_hometown);
        back_user_hometown_tv = (TextView) contentView.findViewById(R.id.card_back_user_hometown_tv);
        card_back_unuser = contentView.findViewById(R.id.card_back_unuser);

        back_unuser_phone = contentView.findViewById(R.id.card_back_unuser_phone);
        back_unuser_phone_ll = (LinearLayout) contentView.findViewById(R.id.card_back_unuser_phone_ll);
        back_unuser_email = contentView.findViewById(R.id.card_back_unuser_email);
        back_unuser_email_ll = (LinearLayout) contentView.findViewById(R.id.card_back_unuser_email_ll);
        back_unuser_company = contentView.findViewById(R.id.card_back_unuser_company);
        back_unuser_company_tv = (TextView) contentView.findViewById(R.id.card_back_unuser_company_tv);
        back_unuser_brith = contentView.findViewById(R.id.card_back_unuser_brith);
        back_unuser_brith_tv = (TextView) contentView.findViewById(R.id.card_back_unuser_brith_tv);
        back_unuser_lunar_new_year_tv = (TextView) contentView.findViewById(R.id.card_back_unuser_lunar_new_year_tv);
        back_unuser_constellation_tv = (TextView) contentView.findViewById(R.id.card_back_unuser_constellation_tv);
        back_unuser_address = contentView.findViewById(R.id.card_back_unuser_address);
        back_unuser_address_ll = (LinearLayout) contentView.findViewById(R.id.card_back_unuser_address_ll);

        back_unuser_invite_btn = contentView.findViewById(R.id.card_back_unuser_invite_tv);
        back_unuser_edit_btn = contentView.findViewById(R.id.card_back_unuser_edit_tv);

        //front
        front_header_iv = (ImageView) contentView.findViewById(R.id.card_front_header_iv);
        front_name_tv = (TextView) contentView.findViewById(R.id.card_front_name_tv);
        front_position_tv = (TextView) contentView.findViewById(R.id.card_front_position_tv);
        front_messge_iv = (ImageView) contentView.findViewById(R.id.card_front_messge_iv);
        front_call_iv = (ImageView) contentView.findViewById(R.id.card_front_call_iv);
        front_company_tv = (TextView) contentView.findViewById(R.id.card_front_company_tv);
        front_add_friend = contentView.findViewById(R.id.card_front_add_friend);
        front_isfriend = contentView.findViewById(R.id.card_front_isfriend);
    }

    /**
     * The container click dismisses the card, so a tap outside the faces closes it. Type 1 is a
     * user who is not a friend, type 2 a friend or the signed-in user, type 3 a contact with no
     * account. Handlers are only ever added, never removed. A view therefore keeps the handler
     * from the last card type that set it until getInstance re-inflates the layout.
     */
    private void setListener(final int type) {
        card_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        switch (type) {
            case 1://not friend
                front_add_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //非我本人
                        if (!JavaUtil.compareStr(mUid, MainApplication.systemConfigCopy.getUid())) {
                            // Every outcome, success, refusal or error, dismisses the dialog. The
                            // card is not redrawn as a friend card.
                            NetAction.friends_DirectAddFriendByFid(new NetCallback() {
                                @Override
                                public void onNormal(String response, int id) {
                                    LogUtils.i("--------------------加好友成功-------------------");
                                    mDialog.dismiss();
                                }

                                @Override
                                public void unNormal(String result, int id) {
                                    Base_Entity base_entity = JSON.decode(result, Base_Entity.class);
                                    String code = base_entity.getCode();
                                    String code_str = base_entity.getCode_str();
                                    LogUtils.i("加好友失败 code  " + code + " code_str " + code_str);
                                    mDialog.dismiss();
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mDialog.dismiss();
                                }
                            }, mUid);
                        }
                    }
                });
                break;

            case 2:
                // A front tap sets switch_type to 2 before starting, so the start listener reveals
                // the back and the end listener hides the front. The two sets are started together
                // so the faces rotate in step.
                card_front.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch_type = 2;
                        mRightOutSet.setTarget(card_front);
                        mLeftInSet.setTarget(card_back);
                        mRightOutSet.start();
                        mLeftInSet.start();
                    }
                });
                // The mirror flip: switch_type 1 with the out and in targets swapped returns the
                // card to its front face.
                card_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch_type = 1;
                        mRightOutSet.setTarget(card_back);
                        mLeftInSet.setTarget(card_front);
                        mRightOutSet.start();
                        mLeftInSet.start();
                    }
                });
                front_messge_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens Recent_A, passing mUid as friend_id, then closes the card.
                        Intent mIntent = new Intent(mContext, Recent_A.class);
                        mIntent.putExtra("friend_id", mUid);
                        mContext.startActivity(mIntent);
                        mDialog.dismiss();
                    }
                });
                front_call_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes mPhone, which stays null for a contact card whose contact has no
                        // phone.
                        CallUtils.callByUid(mContext, mPhone, mUid, null);
                        mDialog.dismiss();
                    }
                });
                break;

            case 3:
                //非注册用户 邀请 编辑按钮的点击事件
                back_unuser_invite_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Texts the contact's first phone number only. The message body is the
                        // signed-in user's name, or "" when Realm has no local User for that uid,
                        // followed by the string resource. The dialog is dismissed whether or not
                        // an SMS screen was opened.
                        if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getPhone())) {

                            //发送短信
                            String phone = mContacts.getField().getPhone().get(0).getValue();
                            Uri smsToUri = Uri.parse("smsto:" + phone);
                            User mUser = realm.where(User.class).equalTo("uid", MainApplication.systemConfigCopy.getUid()).findFirst();
                            String name = mUser == null ? "" : mUser.getName();
                            String uid = MainApplication.systemConfigCopy.getUid();

                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            intent.putExtra("sms_body", name + mContext.getString(R.string.app_personal_info_card_to_send_sms));
                            mContext.startActivity(intent);
                        }
                        mDialog.dismiss();
                    }
                });
                back_unuser_edit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the contact editor for mContacts by its cid, then closes the card.
                        Intent mIntent = new Intent(mContext, Contacts_Edit_A.class);
                        mIntent.putExtra("cid", mContacts.getCid());
                        mContext.startActivity(mIntent);
                        mDialog.dismiss();
                    }
                });
                break;
        }

    }

    /**
     * Copies the display fields of a local User into the search-result shape, so locally returned
     * records and network results share one binding path. The phone is the first entry of the
     * phone list, or "" when JavaUtil.isNull rejects the list or that entry. A null user yields an
     * empty object.
     */
    private UserSearch_User decode_User_to_UserSearch(User user) {
        UserSearch_User userSearch_user = new UserSearch_User();

        if (user != null) {
            userSearch_user.setUid(user.getUid());
            userSearch_user.setHeader_img(user.getHeader_img());
            userSearch_user.setName(user.getName());
            userSearch_user.setCalling_str(user.getCalling_str());
            userSearch_user.setCompany_name(user.getCompany_name());
            userSearch_user.setIndustry_str(user.getIndustry_str());
            userSearch_user.setNowlive_city_id_str(user.getNowlive_city_id_str());
            userSearch_user.setSketch(user.getSketch());
            userSearch_user.setHometown_city_id_str(user.getHometown_city_id_str());
            userSearch_user.setBirthday_str(user.getBirthday_str());
            userSearch_user.setShengxiao_id(user.getShengxiao_id());
            userSearch_user.setXingzuo_id(user.getXingzuo_id());

            String phone = "";
            if (!JavaUtil.isNull(user.getPhone_list())) {
                if (!JavaUtil.isNull(user.getPhone_list().get(0))) {
                    phone = user.getPhone_list().get(0).getPhone();
                }
            }
            userSearch_user.setPhone(phone);
        }

        return userSearch_user;
    }

    /**
     * 通讯录里面的联系人显示名片
     */
    private void bindData(Contacts mContacts) {
        // A null contact leaves every view as it was.
        if (mContacts != null) {
            this.mUid = mContacts.getBind_uid();
            this.mContacts = mContacts;
            // A bind_uid of "0" or none marks a contact with no account. Those get type 3 and a
            // back-only card.
            boolean isUser = !JavaUtil.compareStr(mUid, "0") && !JavaUtil.isNull(mUid);

            int type;
            if (isUser) {
                type = 2;
            } else {
                type = 3;
            }

            switch (type) {
                case 2:
                    // Handlers are wired before the views are filled, so they read mUid and
                    // mContacts as set just above.
                    setListener(type);

                    // mPhone is the contact's first phone, or null when the contact has none.
                    mPhone = null;
                    if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getPhone()) && !JavaUtil.isNull(mContacts.getField().getPhone().get(0))) {
                        mPhone = mContacts.getField().getPhone().get(0).getValue();
                    }
                    // The query spans every contact, not just the bound one, so any contact change
                    // triggers the listener. The listener then re-queries by mUid. This needs the
                    // Realm opened in showCard.
                    contacts_list = realm.where(Contacts.class).findAll();
                    contacts_list.addChangeListener(contacts_onChangeListenerData);

                    // The card opens front first. isUpDate false makes bind_user_data reset both
                    // faces to that state.
                    switch_type = 1;
                    bind_user_data(mContacts, false);
                    break;

                case 3:
                    setListener(type);
                    // A contact without an account shows only the back face. switch_type 2 records
                    // that the back is the one in front.
                    switch_type = 2;
                    bind_unuser_data(mContacts);
                    break;
            }
        }
    }

    /**
     * With isUpDate false, used for the first bind, the faces are reset to front-visible with the
     * user back panel selected. With true, used by the change listener, visibility and rotation
     * are left alone so a refresh never flips the card under the user.
     */
    private void bind_user_data(Contacts mContacts, boolean isUpDate) {
        if (mContacts != null) {

            if (!isUpDate) {
                card_front.setAlpha(1f);
                card_front.setRotationY(0F);
                card_front.setClickable(true);
                card_front.setVisibility(View.VISIBLE);
                card_back.setVisibility(View.GONE);
                card_back_user.setVisibility(View.VISIBLE);
                card_back_unuser.setVisibility(View.GONE);
            }

            //front
            ImageOperater.showHeaderImg_without_onLoading(mContacts.getGroup_header(), front_header_iv, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (isUpDate) {
                        card_front.invalidate();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            front_name_tv.setText(mContacts.getGroup_name());
            front_position_tv.setText(mContacts.getGroup_job());

            front_company_tv.setVisibility(View.GONE);
            if (!JavaUtil.isNull(mContacts.getGroup_company())) {
                front_company_tv.setVisibility(View.VISIBLE);
                front_company_tv.setText(mContacts.getGroup_company());
            }

            // Cards opened from a local contact always show the friend marker, never the
            // add-friend control.
            front_add_friend.setVisibility(View.GONE);
            front_isfriend.setVisibility(View.VISIBLE);

            //back
            ImageOperater.showHeaderImg_without_onLoading(mContacts.getGroup_header(), back_header_iv);
            back_name_tv.setText(mContacts.getGroup_name());
            back_position_tv.setText(mContacts.getGroup_job());

            // Each back field is hidden first and shown only when it has a value. The same views
            // are reused across cards and refreshes, so skipping the hide would leave the previous
            // person's data visible.
            back_user_phone.setVisibility(View.GONE);
            // Cleared before adding, so repeated refreshes do not stack duplicate phone rows.
            back_user_phone_ll.removeAllViews();
            if (!JavaUtil.isNull(mPhone)) {
                back_user_phone.setVisibility(View.VISIBLE);
                View phoneItemView = LayoutInflater.from(mContext).inflate(R.layout.card_business_user_item_phone, null);
                TextView phone_tv = (TextView) phoneItemView.findViewById(R.id.card_phone_tv);
                phone_tv.setText(mPhone);
                back_user_phone_ll.addView(phoneItemView);
                phoneItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtils.callByUid(mContext, mPhone, mUid, null);
                        mDialog.dismiss();
                    }
                });

                //card_friend_back_send_sms
                ImageView friend_back_send_sms_iv = (ImageView) phoneItemView.findViewById(R.id.card_friend_back_send_sms);
                friend_back_send_sms_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri smsToUri = Uri.parse("smsto:" + mPhone);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        mContext.startActivity(intent);
                        mDialog.dismiss();
                    }
                });
            }
            //行业
            back_user_industry.setVisibility(View.GONE);
            if (!JavaUtil.isNull(mContacts) && !JavaUtil.isNull(mContacts.getIndustry())) {
                back_user_industry.setVisibility(View.VISIBLE);
                back_user_industry_tv.setText(mContacts.getIndustry());
            }
            //out
            back_user_company.setVisibility(View.GONE);
            if (!JavaUtil.isNull(mContacts.getGroup_company())) {
                back_user_company.setVisibility(View.VISIBLE);
                back_user_company_tv.setText(mContacts.getGroup_company());
            }
            //out
            back_user_address.setVisibility(View.GONE);
            // Only address entries whose key equals the localized card_work_place string are
            // shown. If several match, each non-empty value overwrites the text, so the last one
            // wins.
            if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getAddress())) {
                RealmList<Contacts_Value> addressList = mContacts.getField().getAddress();
                for (Contacts_Value temp : addressList) {
                    if (temp != null) {
                        String key = temp.getKey();
                        if (JavaUtil.compareStr(mContext.getString(R.string.card_work_place), key)) {
                            String address = temp.getValue();
                            if (!JavaUtil.isNull(address)) {
                                back_user_address.setVisibility(View.VISIBLE);
                                back_user_address_tv.setText(address);
                            }
                        }

                    }
                }
            }

            //out 备忘录
            back_user_sketch.setVisibility(View.GONE);

            // The memo comes from the local User with the same uid when it has one. Otherwise a
            // lookup is sent and its callback fills the memo whenever the response arrives.
            User user = realm.where(User.class).equalTo("uid", mContacts.getBind_uid()).findFirst();
            if (user != null && !JavaUtil.isNull(user.getSketch())) {
                back_user_sketch.setVisibility(View.VISIBLE);
                back_user_sketch_tv.setText(user.getSketch());
            } else {
                //网络获取值
                NetAction.userSearch_SearchByFid(new NetCallback() {
                    @Override
                    public void onNormal(String response, int id) {
                        LogUtils.i("---------------------获取用户信息成功---------------------");
                        UserSearch_User userSearch_user = null;
                        UserSearch_Data mUserSearch_data = JSON.decode(response, UserSearch_Data.class);
                        UserSearch_List userSearch_list = mUserSearch_data == null ? null : mUserSearch_data.getData();
                        if (userSearch_list != null) {
                            userSearch_user = userSearch_list.getList();
                        }
                        // The memo row stays hidden when the result, its list, or the sketch text
                        // is missing.
                        if (userSearch_user != null && !JavaUtil.isNull(userSearch_user.getSketch())) {
                            back_user_sketch.setVisibility(View.VISIBLE);
                            back_user_sketch_tv.setText(userSearch_user.getSketch());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void unNormal(String response, int id) {
                        Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                        String code = base_entity.getCode();
                        String code_str = base_entity.getCode_str();
                        LogUtils.i("获取用户信息失败 code  " + code + " code_str " + code_str);
                    }
                }, mContacts.getBind_uid());
            }


            //out 家乡
            back_user_hometown.setVisibility(View.GONE);
            // Same key-matching loop as the work address, but matching the card_home_town string.
            if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getAddress())) {
                RealmList<Contacts_Value> addressList = mContacts.getField().getAddress();
                for (Contacts_Value temp : addressList) {
                    if (temp != null) {
                        String key = temp.getKey();
                        if (JavaUtil.compareStr(mContext.getString(R.string.card_home_town), key)) {
                            String address = temp.getValue();
                            if (!JavaUtil.isNull(address)) {
                                back_user_hometown.setVisibility(View.VISIBLE);
                                back_user_hometown_tv.setText(address);
                            }
                        }

                    }
                }
            }


            //out 生日
            back_user_birth.setVisibility(View.GONE);
            // Only the first birthday entry is read. The zodiac and constellation texts come from
            // the contact and appear only together with a birthday.
            if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getBirthday())) {
                Contacts_Value Birthday = mContacts.getField().getBirthday().get(0);
                String str = Birthday == null ? "" : Birthday.getValue();
                if (!JavaUtil.isNull(str)) {
                    back_user_birth.setVisibility(View.VISIBLE);
                    back_user_birth_tv.setText(mContacts.getField().getBirthday().get(0).getValue());
                    back_user_lunar_tv.setText(mContacts.getShengxiao());
                    back_user_constellation_tv.setText(mContacts.getXingzuo());
                }
            }
        }
    }

    /**
     * Brings the back face forward with the non-user panel, matching switch_type 2 set by the
     * caller.
     */
    private void bind_unuser_data(Contacts mContacts) {
        //设置成背面朝前
        card_back.setAlpha(1f);
        card_back.setRotationY(0F);
        card_back.setClickable(true);
        card_front.setVisibility(View.GONE);
        card_back.setVisibility(View.VISIBLE);
        card_back_user.setVisibility(View.GONE);
        card_back_unuser.setVisibility(View.VISIBLE);

        // A contact with no account has no header image, so the default card header is used.
        back_header_iv.setImageResource(R.mipmap.ic_default_card_header);

        back_name_tv.setText(mContacts.getGroup_name());
        back_position_tv.setText(mContacts.getGroup_job());

        //phone
        back_unuser_phone.setVisibility(View.GONE);
        back_unuser_phone_ll.removeAllViews();
        // The section is shown when the first phone has a value. Every non-null phone then gets
        // its own row, whose handlers capture that row's number. A row tap calls without closing
        // the card, while its SMS icon opens messaging and dismisses.
        if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getPhone()) && !JavaUtil.isNull(mContacts.getField().getPhone().get(0).getValue())) {
            back_unuser_phone.setVisibility(View.VISIBLE);

            for (Contacts_Value phone_value : mContacts.getField().getPhone()) {
                if (phone_value != null) {
                    final String phone = phone_value.getValue();

                    View phoneItemView = LayoutInflater.from(mContext).inflate(R.layout.card_business_unuser_item_phone, null);
                    TextView phone_tv = (TextView) phoneItemView.findViewById(R.id.card_phone_tv);
                    phone_tv.setText(phone);
                    back_unuser_phone_ll.addView(phoneItemView);
                    phoneItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AndroidUtil.call(mContext, phone, 0);
                        }
                    });

                    View msg_iv = phoneItemView.findViewById(R.id.card_msg_iv);
                    msg_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri smsToUri = Uri.parse("smsto:" + phone);
                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            mContext.startActivity(intent);
                            mDialog.dismiss();
                        }
                    });
                }
            }
        }
        //email
        back_unuser_email.setVisibility(View.GONE);
        back_unuser_email_ll.removeAllViews();
        // Shown when the first email has a value. A null entry returns from the whole method, so
        // in that case the company, birthday and address sections keep whatever they showed
        // before.
        if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getEmail()) && !JavaUtil.isNull(mContacts.getField().getEmail().get(0).getValue())) {
            back_unuser_email.setVisibility(View.VISIBLE);
            for (Contacts_Value email_value : mContacts.getField().getEmail()) {
                if (email_value != null) {
                    final String email = email_value.getValue();

                    View emailItemView = LayoutInflater.from(mContext).inflate(R.layout.card_business_unuser_item_email, null);
                    TextView email_tv = (TextView) emailItemView.findViewById(R.id.card_email_tv);
                    email_tv.setText(email);
                    back_unuser_email_ll.addView(emailItemView);
                } else {
                    return;
                }
            }
        }

        //company
        back_unuser_company.setVisibility(View.GONE);
        // Company is shown only when the contact has one.
        if (!JavaUtil.isNull(mContacts.getGroup_company())) {
            back_unuser_company.setVisibility(View.VISIBLE);
            back_unuser_company_tv.setText(mContacts.getGroup_company());
        }

        //brithday
        back_unuser_brith.setVisibility(View.GONE);
        // The birthday row uses the first entry, and shows the contact's zodiac and constellation
        // alongside it.
        if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getBirthday()) && !JavaUtil.isNull(mContacts.getField().getBirthday().get(0).getValue())) {
            back_unuser_brith.setVisibility(View.VISIBLE);
            back_unuser_brith_tv.setText(mContacts.getField().getBirthday().get(0).getValue());
            back_unuser_lunar_new_year_tv.setText(mContacts.getShengxiao());
            back_unuser_constellation_tv.setText(mContacts.getXingzuo());
        }

        //address
        back_unuser_address.setVisibility(View.GONE);
        back_unuser_address_ll.removeAllViews();
        // Unlike the user card, every non-null address is listed whatever its key. Only the first
        // entry's value decides whether the section appears.
        if (!JavaUtil.isNull(mContacts.getField()) && !JavaUtil.isNull(mContacts.getField().getAddress()) && !JavaUtil.isNull(mContacts.getField().getAddress().get(0).getValue())) {
            back_unuser_address.setVisibility(View.VISIBLE);
            for (Contacts_Value address_value : mContacts.getField().getAddress()) {
                if (address_value != null) {
                    String address = address_value.getValue();

                    View addressItemView = LayoutInflater.from(mContext).inflate(R.layout.card_business_unuser_item_address, null);
                    TextView address_tv = (TextView) addressItemView.findViewById(R.id.card_address_tv);
                    address_tv.setText(address);
                    back_unuser_address_ll.addView(addressItemView);
                }
            }
        }

    }

    /**
     * 搜索用户 网络判断数据
     */
    private void bindData(UserSearch_User mUserSearch_user) {
        Log.i("tag", " showCard 搜索用户显示名片 网络用户信息绑定数据");

        // A null result counts as a failed lookup. The flag is cleared, and the Realm is closed
        // unless a dialog is already up and will close it on dismiss.
        if (mUserSearch_user == null) {
            Log.i("tag", " showCard 搜索用户显示名片 网络用户信息绑定数据 null");
            is_dialog_show = false;
            if (!mDialog.isShowing()) {
                realm.close();
            }
        } else {
            // The Realm may already be closed when a network result arrives after teardown.
            // Querying it here would fail, so nothing is bound.
            if (realm.isClosed()) {
                return;
            }
            this.mUid = mUserSearch_user.getUid();
            mPhone = mUserSearch_user.getPhone();

            Contacts mLocalContact = realm.where(Contacts.class).equalTo("bind_uid", mUid).findFirst();
            // Type comes from whether a local contact is bound to this uid. For example, a uid
            // with no local contact gives 1 and shows the add-friend control.
            int type = mLocalContact == null ? 1 : 2;//1 not friend   2 is friend

            //我本人
            if (JavaUtil.compareStr(MainApplication.systemConfigCopy.getUid(), mUid)) {
                type = 2;
            }

            if (type == 1) {
                front_add_friend.setVisibility(View.VISIBLE);
                front_isfriend.setVisibility(View.GONE);
            } else if (type == 2) {
                front_add_friend.setVisibility(View.GONE);
                front_isfriend.setVisibility(View.VISIBLE);
            }

            setListener(type);

            // Resets the card to front-visible with the user back panel. A previous card may have
            // left it flipped or showing the non-user panel.
            switch_type = 1;
            card_front.setAlpha(1f);
            card_front.setRotationY(0F);
            card_front.setClickable(true);
            card_front.setVisibility(View.VISIBLE);
            card_back.setVisibility(View.GONE);
            card_back_user.setVisibility(View.VISIBLE);
            card_back_unuser.setVisibility(View.GONE);

            //front
            //加载出图片后 再show名片
            ImageOperater.showHeaderImg(mUserSearch_user.getHeader_img(), front_header_iv, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    show();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    show();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            front_name_tv.setText(mUserSearch_user.getName());
            front_position_tv.setText(mUserSearch_user.getCalling_str());

            front_company_tv.setVisibility(View.GONE);
            if (!JavaUtil.isNull(mUserSearch_user.getCompany_name())) {
                front_company_tv.setVisibility(View.VISIBLE);
                front_company_tv.setText(mUserSearch_user.getCompany_name());
            }

            //back user
            if (type == 2) {
                ImageOperater.showHeaderImg(mUserSearch_user.getHeader_img(), back_header_iv);
                back_name_tv.setText(mUserSearch_user.getName());
                back_position_tv.setText(mUserSearch_user.getCalling_str());

                //phone
                back_user_phone_ll.removeAllViews();
                View phoneItemView = LayoutInflater.from(mContext).inflate(R.layout.card_business_user_item_phone, null);
                TextView phone_tv = (TextView) phoneItemView.findViewById(R.id.card_phone_tv);
                ImageView friend_back_send_sms_iv = (ImageView) phoneItemView.findViewById(R.id.card_friend_back_send_sms);
                phone_tv.setText(mUserSearch_user.getPhone());
                back_user_phone_ll.addView(phoneItemView);
                phoneItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtils.callByUid(mContext, mPhone, mUid, null);
                        mDialog.dismiss();
                    }
                });
                friend_back_send_sms_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the search result's phone, the same value stored in mPhone at bind
                        // time.
                        Uri smsToUri = Uri.parse("smsto:" + mUserSearch_user.getPhone());
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        mContext.startActivity(intent);
                        mDialog.dismiss();
                    }
                });

                //行业
                back_user_industry.setVisibility(View.GONE);
                if (!JavaUtil.isNull(mUserSearch_user.getIndustry_str())) {
                    back_user_industry.setVisibility(View.VISIBLE);
                    back_user_industry_tv.setText(mUserSearch_user.getIndustry_str());
                }

                back_user_company.setVisibility(View.GONE);
                if (!JavaUtil.isNull(mUserSearch_user.getCompany_name())) {
                    back_user_company.setVisibility(View.VISIBLE);
                    back_user_company_tv.setText(mUserSearch_user.getCompany_name());
                }

                back_user_address.setVisibility(View.GONE);
                // The back address shows the current city string from the search result, not an
                // address list.
                if (!JavaUtil.isNull(mUserSearch_user.getNowlive_city_id_str())) {
                    back_user_address.setVisibility(View.VISIBLE);
                    back_user_address_tv.setText(mUserSearch_user.getNowlive_city_id_str());
                }

                //out 备忘录
                back_user_sketch.setVisibility(View.GONE);

                if (!JavaUtil.isNull(mUserSearch_user.getSketch())) {
                    back_user_sketch.setVisibility(View.VISIBLE);
                    back_user_sketch_tv.setText(mUserSearch_user.getSketch());
                }

                back_user_hometown.setVisibility(View.GONE);
                if (!JavaUtil.isNull(mUserSearch_user.getHometown_city_id_str())) {
                    back_user_hometown.setVisibility(View.VISIBLE);
                    back_user_hometown_tv.setText(mUserSearch_user.getHometown_city_id_str());
                }

                back_user_birth.setVisibility(View.GONE);
                if (!JavaUtil.isNull(mUserSearch_user.getBirthday_str())) {
                    back_user_birth.setVisibility(View.VISIBLE);
                    back_user_birth_tv.setText(mUserSearch_user.getBirthday_str());
                    // The zodiac and constellation ids are shown as text as they stand, and only
                    // together with a birthday.
                    back_user_lunar_tv.setText(mUserSearch_user.getShengxiao_id());
                    back_user_constellation_tv.setText(mUserSearch_user.getXingzuo_id());
                }
            }
        }
    }

    /**
     * The distance is scaled by screen density, so the flip looks the same across screens. For
     * example, density 3.0 gives 16000*3=48000. A larger camera distance flattens the perspective
     * of the rotationY flip.
     */
    private void setCameraDistance(View front, View back) {
        int distance = 16000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        front.setCameraDistance(scale);
        back.setCameraDistance(scale);
    }

    private void getWindowParams() {
        DisplayMetrics dm = new DisplayMetrics();
        // Screen width is read from UIUtils.getActivity(), not from mContext. That activity must
        // be available when getInstance runs.
        UIUtils.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    private void setAnimators() {
        // Both animator resources must have a set as their root, or these casts fail. Each
        // reinitialisation loads new sets, and listeners are attached only to those.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_anim_in);

        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // At flip start both faces become unclickable, so a second tap cannot restart the
                // animators mid-flip. The incoming face is made visible so it can rotate into
                // view. The container is disabled too, so a stray tap does not dismiss the card
                // halfway.
                if (switch_type == 1) {
                    card_back.setClickable(false);
                    card_front.setClickable(false);
                    card_front.setVisibility(View.VISIBLE);//回翻正面
                } else {
                    card_front.setClickable(false);
                    card_back.setClickable(false);
                    card_back.setVisibility(View.VISIBLE);//回翻反面
                }
                card_container.setClickable(false);
            }
        });

        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end only the face now in front is re-enabled, and the one that rotated
                // away is hidden. The container becomes clickable again, so tapping outside
                // dismisses once more.
                if (switch_type == 1) {
                    card_front.setClickable(true);
                    card_back.setVisibility(View.GONE);//回翻反面 后隐藏反面的ui
                } else {
                    card_back.setClickable(true);
                    card_front.setVisibility(View.GONE);//回翻正面 后隐藏正面的ui
                }
                card_container.setClickable(true);
            }
        });
    }


}
