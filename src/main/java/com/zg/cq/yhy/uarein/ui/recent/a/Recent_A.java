/*
 * Shows a one-to-one chat with the contact whose id arrives as the "friend_id" extra, and lets the
 * user send text, voice and contact cards or place a call. initData checks the ids and resolves
 * the other side. Ids without "-" become a registered User, and ids containing "-" become a local
 * contact parsed from the id. It then sets up the title, input menu and adapter. Sends and their
 * callbacks, incoming messages, contact database changes and a returned card screen all funnel
 * into loadRecord, which reloads the whole history into the adapter. Listeners added in initData
 * are removed in destroy, and each close through finish marks the conversation read.
 */
package com.zg.cq.yhy.uarein.ui.recent.a;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.easemob.easechat.entity.Content;
import com.easemob.easechat.manager.ChatBridge;
import com.easemob.easeui.domain.Ease_Emoj_icon;
import com.easemob.easeui.widget.Ease_Chat_Extend_Menu;
import com.easemob.easeui.widget.Ease_Chat_Input_Menu;
import com.easemob.easeui.widget.Ease_Voice_Recorder_View;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.recent.ad.Record_Chat_AD;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User_Phone;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.tools.CallUtils;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

/**
 * 1 对 1
 */

public class Recent_A extends BaseActivity {
    private static final String TAG = "1对1聊天";
    /**
     * Adapter that renders the messages loaded by loadRecord and plays voice clips, which stopVoic
     * halts before leaving or calling.
     */
    private Record_Chat_AD chat_ad;
    private ListView chat_slv;
    private InputMethodManager imm;
    private ImageView common_right_iv;
    private TextView title_name;
    private Button a_recent_invite_btn;
    /**
     * Raw friend_id extra: an id containing "-" marks a local phone contact, anything else a
     * registered user's uid. It also keys the conversation used for history, incoming-message
     * matching and the read mark.
     */
    private String you_uid;
    private User you_user;
    /**
     * Number and name parsed out of a local-contact id; they stay null for registered users.
     */
    private String local_you_uid;
    private String local_you_name;
    /**
     * Signed-in user read from Realm; its name and uid fill the SMS invitation text.
     */
    private User my_user;
    //录音
    protected Ease_Voice_Recorder_View voice_recorder;
    //输入菜单
    protected Ease_Chat_Input_Menu inputMenu;
    static final int ITEM_PHOTO = 1;
    static final int ITEM_CAMERA = 2;
    static final int ITEM_MINGPIAN = 3;
    /**
     * These three arrays are read by the same index in registerExtendMenuItem, so entry i of each
     * belongs to one menu item: card, camera, photo, in that order.
     */
    protected int[] itemStrings = {R.string.app_chat_take_card,R.string.app_chat_take_photograph,R.string.app_chat_take_photo};

    protected int[] itemdrawables = {R.mipmap.ease_chat_mp_selector,R.mipmap.ease_chat_pz_selector,R.mipmap.ease_chat_zp_selector};
    protected int[] itemIds = {ITEM_MINGPIAN,ITEM_CAMERA, ITEM_PHOTO};

    @Override
    protected int getLayoutId() {
        return R.layout.a_recent_chat_window;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        common_right_iv = (ImageView) findViewById(R.id.common_topbar_right);
        title_name = (TextView) findViewById(R.id.common_topbar_middle);
        a_recent_invite_btn = (Button) findViewById(R.id.a_recent_invite_btn);

        voice_recorder = (Ease_Voice_Recorder_View) findViewById(R.id.a_recent_voice_recorder);
        inputMenu = (Ease_Chat_Input_Menu) findViewById(R.id.a_recent_input_menu);

        chat_slv = (ListView) findViewById(R.id.a_recent_chat_lv);

        common_right_iv.setVisibility(View.VISIBLE);
        common_right_iv.setImageResource(R.mipmap.a_recent_chat_call);

        onClick();
    }

    @Override
    protected void initData() {
        //检测数据的有效性
        if (MainApplication.systemConfigCopy==null||JavaUtil.isNull(MainApplication.systemConfigCopy.getUid())) {
            finish(RESULT_CANCELED, getIntent());
            return;
        }
        you_uid = getIntent().getStringExtra("friend_id");
        if (JavaUtil.isNull(you_uid)) {
            finish(RESULT_CANCELED, getIntent());
            return;
        }

        //添加数据库监听
        contacts_list  = realm.where(Contacts.class).findAll();
        contacts_list.addChangeListener(contacts_onChangeListenerData);
        SystemConfig systemConfig = MainApplication.systemConfig;
        if(systemConfig!=null){
            my_user = realm.where(User.class).equalTo("uid", systemConfig.getUid()).findFirst();
        }
        if (!you_uid.contains("-")) {
            you_user = NetAction.userSearch_SearchByFid(realm, null, you_uid);
        } else {
            //本地联系人：从 id 中截取号码和名字
            you_user = null;
            // Example: for "-42_Li" the first "_" is at index 3, so the number is "42" (taken from
            // index 1) and the name is "Li". The id must contain "_" after its first character for
            // these substrings to work.
            int index = you_uid.indexOf("_");
            local_you_uid = you_uid.substring(1, index);
            local_you_name = you_uid.substring(index + 1, you_uid.length());
        }

        // Title and input menu both read you_user and the local fields set just above, so they
        // must run after that branch.
        initTitleName();
        initEase();//初始化环信相关数据

        chat_ad = new Record_Chat_AD(this,this,realm);
        chat_slv.setAdapter(chat_ad);
        // The listener is removed again in destroy.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        loadRecord();
    }

    private RealmResults<Contacts> contacts_list;

    /**
     * Rebuilds the whole list on every call instead of appending. It fetches up to 10000 messages
     * of the conversation with no start id, replaces the adapter data and scrolls to the last row.
     */
    private void loadRecord() {
        String start_msgid = null;

        int pagesize = 10000;

        List<EMMessage> list = ChatBridge.Record.getRecord(you_uid, start_msgid,pagesize);
        chat_ad.setList(list);
        chat_ad.notifyDataSetChanged();
        chat_slv.setSelection(chat_ad.getCount() - 1);
    }

    /**
     * A registered user with a name shows it and keeps it current through a Realm listener that
     * ignores empty names. Otherwise the parsed local name is shown, or an empty title.
     */
    private void initTitleName() {
        if(you_user!=null&& !JavaUtil.isNull(you_user.getName())){
            title_name.setText(you_user.getName());

            you_user.addChangeListener(new RealmChangeListener<User>() {
                @Override
                public void onChange(User element) {
                    if(!JavaUtil.isNull(element.getName())){
                        title_name.setText(element.getName());
                    }
                }
            });

        }else{
            title_name.setText(JavaUtil.isNull(local_you_name)?"":local_you_name);
        }
    }

    private void onClick() {
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any voice playback before the chat closes with RESULT_OK.
                chat_ad.stopVoic();
                finish(RESULT_OK, getIntent());
            }
        });

        common_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chat_ad.stopVoic();
                // Local contacts are called by their number. Registered users are called by uid
                // together with the first entry of their phone list; while that list is empty (the
                // user not fetched) the tap does nothing.
                if (you_uid.contains("-")) {
                    CallUtils.callByPhone(Recent_A.this, local_you_uid, local_you_name, emCallBack);
                } else {
                    if (JavaUtil.isNull(you_user.getPhone_list())) {
                        return;
                    }
                    String you_jid = you_user.getUid();
                    CallUtils.callByUid(Recent_A.this, ((User_Phone) you_user.getPhone_list().get(0)).getPhone(), you_jid, emCallBack);
                }

            }
        });

        a_recent_invite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the SMS app addressed to the local contact's number. The body is built
                // from three string resources around the signed-in user's name and a link made of
                // the H5 base url plus their uid. The button is only visible for local contacts.
                Uri uri = Uri.parse("smsto:"+local_you_uid);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body",BaseActivity.getActivity().getString(R.string.app_personal_info_card_to_send_sms_first)+my_user.getName()+BaseActivity.getActivity().getString(R.string.app_personal_info_card_to_send_sms_second)+NetAction.getH5Url()+my_user.getUid()+BaseActivity.getActivity().getString(R.string.app_personal_info_card_to_send_sms_third));
                BaseActivity.getActivity().startActivity(it);
            }
        });

    }

    /**
     * 初始化输入菜单，本地联系人只显示邀请按钮
     */
    private void initEase() {

        inputMenu.setShowBigEmoj(true);
        if (you_user != null) {
            LogUtils.e("you_user == " + you_user.toString());
        } else {
            LogUtils.e("you_uid == " + you_uid);
        }

        // Local contacts get no chat input here, so the recorder and input menu are hidden and
        // only the invite button shows. The input listeners, which read you_user, are set up only
        // for registered users.
        if (you_uid.contains("-")) {
            voice_recorder.setVisibility(View.GONE);
            inputMenu.setVisibility(View.GONE);
            a_recent_invite_btn.setVisibility(View.VISIBLE);
        } else {
            initInputMenu();

        }


    }

    private void initInputMenu() {
        registerExtendMenuItem();
        inputMenu.init(null);
        // Hides the soft keyboard for the menu's window once the menu is built.
        imm.hideSoftInputFromWindow(inputMenu.getWindowToken(), 0);
        inputMenu.setChatInputMenuListener(new Ease_Chat_Input_Menu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                //发送文字信息
                String my_descript = content.trim();
                String you_jid = you_user.getUid();
                ChatBridge.Send.text(my_descript,you_jid,emCallBack);
                // Reloads right after the send call; emCallBack reloads again once the send
                // succeeds or fails.
                loadRecord();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // 发送语音
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new Ease_Voice_Recorder_View.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        String you_jid = you_user.getUid();
                        ChatBridge.Send.voice(voiceFilePath, voiceTimeLength,you_jid,emCallBack);
                        loadRecord();
                    }
                });
            }

            @Override
            public void onBigExpressionClicked(Ease_Emoj_icon emojicon) {//发送表情 todo

            }
        });
    }

    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            // A new listener is built per item, but it only acts on ITEM_MINGPIAN. That opens the
            // card picker for this friend with request code 10021, which is answered in
            // onActivityResult.
            final Ease_Chat_Extend_Menu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener  = new Ease_Chat_Extend_Menu.EaseChatExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View view) {
                    switch (itemId) {
                        case ITEM_MINGPIAN:// 名片
                            Intent card_recommend = new Intent(BaseActivity.getContext(),Recent_Card_Recommend_A.class);
                            card_recommend.putExtra("friend_id",you_user.getUid());
                            startActivityForResult(card_recommend,10021);
                            break;

                        default:
                            break;
                    }
                }
            };
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, so a held key does not finish twice; it matches the
        // top-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            chat_ad.stopVoic();
            finish(RESULT_OK, getIntent());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish(int resultCode, Intent data) {
        // Every close through this override first marks the conversation with you_uid as read
        // (there is none yet for a chat without messages).
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(this.you_uid);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        super.finish(resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,TAG);
        MobclickAgent.onPageStart(TAG);//统计页面;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,TAG);
        MobclickAgent.onPageEnd(TAG);//统计页面;
    }

    @Override
    protected void destroy() {
        // Undoes the two registrations made in initData. The null check covers an initData that
        // closed early, before contacts_list was created.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        if(contacts_list!=null&&!JavaUtil.isNull(contacts_onChangeListenerData)){
            contacts_list.removeChangeListener(contacts_onChangeListenerData);
        }
    }

    private EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {

            if (JavaUtil.isNull(messages) || JavaUtil.isNull(you_uid)) {
                return;
            }
            // Each message's content is decoded from JSON into Content, and its friend_id is
            // compared with you_uid. The first match schedules one reload on the UI thread, where
            // the adapter and ListView must be touched. The loop then stops because one reload
            // covers the whole batch.
            for (EMMessage emMessage : messages) {
                String json_content = ChatBridge.getMessage_content(emMessage);
                Content mContents = JSONIC.decode(json_content, Content.class);
                if (JavaUtil.compareStr(you_uid, mContents.getFriend_id())) {
                    LogUtils.e("环信消息", "收到消息 you_uid == " + you_uid + "    messages == " + messages.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadRecord();
                        }
                    });
                    break;
                }
            }

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // The remaining callbacks only log.
            LogUtils.e("环信消息", "收到透传消息 you_uid == " + you_uid + "    messages == " + messages.toString());
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            LogUtils.e("环信消息", "收到已读回执 you_uid == " + you_uid + "    messages == " + messages.toString());
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
            LogUtils.e("环信消息", "收到已送达回执 you_uid == " + you_uid + "    messages == " + messages.toString());
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            LogUtils.e("环信消息", "消息状态变动 you_uid == " + you_uid + "    message == " + message.toString());
        }
    };

    /**
     * Shared by text and voice sends and by calls. Success and error both reload the record on the
     * UI thread; progress only logs.
     */
    private EMCallBack emCallBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            LogUtils.e("环信消息", "onSuccess()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadRecord();
                }
            });
        }

        @Override
        public void onError(int i, String s) {
            LogUtils.e("环信消息", "onError() i == " + i + "  s == " + s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadRecord();
                }
            });
        }

        @Override
        public void onProgress(int i, String s) {
            LogUtils.e("环信消息", "onProgress() s == " + s);
        }
    };

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    //通讯录数据改变
    private RealmChangeListener contacts_onChangeListenerData = new  RealmChangeListener<RealmResults<Contacts>>(){

        @Override
        public void onChange(RealmResults<Contacts> element) {
            // Reloads only while the contact table still has rows; a change that empties it is
            // ignored.
            if(!JavaUtil.isNull(element)&&element.size()!=0){
                LogUtils.e("通讯录","联系人又变化，需要刷新【聊天详情】 element.size() == "+element.size());
                loadRecord();
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            // 10021 is the card picker started from the extend menu. It returns RESULT_OK after a
            // card send whether that send succeeded or failed, and the record then reloads.
            case 10021:
                if(resultCode==RESULT_OK){
                    loadRecord();
                }

                break;
        }

    }


}
