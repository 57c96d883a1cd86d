/*
 * Sends a silent text message whose body is 呼出电话, tagged with message_type Type._87 and a JSON
 * message_content carrying the sender's uid, name, avatar address and send time. The constructor
 * reads the current uid from MainApplication.systemConfigCopy, looks that user up in the default
 * Realm, and stores fields only if every value is present; otherwise you_jid stays null. send()
 * treats a null you_jid as the signal to do nothing. Otherwise it builds the message through
 * build_EMMessage and build_message_content, attaches the optional callback and hands the message
 * to the chat manager.
 */
package com.easemob.easechat.manager.call;

import android.support.annotation.NonNull;

import com.easemob.easechat.entity.Type;
import com.easemob.easechat.manager.IChatSend;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSendImpl implements IChatSend {
    private static final String TAG = "ChatSendImpl";
    /*对方([你]的聊天唯一id)的环信id*/
    private String you_jid;
    /*我跟对方聊天的描述*/
    private String my_descript;
    /*发送时间system.current*/
    private String time;
    /*我的uid*/
    private String my_uid;
    private String my_name;
    private String my_head_img;
    private EMCallBack emCallBack;
    public ChatSendImpl(@NonNull String you_jid, EMCallBack emCallBack) {
        // The bracketed text survives only when a check below returns early, and then send() never
        // uses it; a successful construction replaces it with the unbracketed text.
        my_descript = "[呼出电话]";
        if(JavaUtil.isNull(you_jid)){
            return;
        }
        if(MainApplication.systemConfigCopy == null){
            return;
        }
        String my_uid = MainApplication.systemConfigCopy.getUid();
        if(JavaUtil.isNull(my_uid)){
            return;
        }
        // The Realm is closed on every path after it is opened, so the name and avatar are read
        // into local strings before the close.
        final Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).equalTo("uid", my_uid).findFirst();
        if(user == null){
            realm.close();
            return;
        }
        String my_name = user.getName();
        String my_head_img = user.getHeader_img();
        if(JavaUtil.isNull(my_name) || JavaUtil.isNull(my_head_img)){
            realm.close();
            return;
        }
        realm.close();

        /*赋值属性*/
        this.you_jid = you_jid;
        this.my_descript = "呼出电话";
        this.my_uid = my_uid;
        this.my_name = my_name;
        this.my_head_img = my_head_img;
        this.emCallBack = emCallBack;
    }


    @Override
    public void send() {
        if(you_jid == null){
            return;
        }
        EMMessage emMessage;
        try {
            emMessage = build_EMMessage();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if(emCallBack != null){
            emMessage.setMessageStatusCallback(emCallBack);
        }
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }

    /*构建消息message*/
    @NonNull
    private EMMessage build_EMMessage() throws JSONException {
        /*消息content*/
        JSONObject json_content = build_message_content();

        /*消息type呼出电话消息*/
        final int message_type = Type._87.value();

        /*新建一个EMMessage*/
        EMMessage emMessage = EMMessage.createTxtSendMessage(my_descript, you_jid);
        emMessage.setAttribute("message_content", json_content);
        emMessage.setAttribute("message_type", message_type);
        /*静默消息标记*/
        emMessage.setAttribute("em_ignore_notification", true);
        return emMessage;
    }
    /*构建消息content*/
    private JSONObject build_message_content() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        /*此处赋值system time*/
        time = "" + System.currentTimeMillis();
        time = time.replace(".", "");
        time = (time.length() > 13 ? time.substring(0, 13) : ("" + System.currentTimeMillis()));
        jsonObject.put("friend_id",   my_uid);
        jsonObject.put("time",        time);
        jsonObject.put("name",        my_name);
        jsonObject.put("header_img",  my_head_img);
        return jsonObject;
    }
}
