/*
 * Sends a contact card: a text message with body [名片] whose message_content holds the sender's
 * uid, name, avatar and time, plus the recommended person's uid, name and avatar under card_ keys,
 * and whose message_type is Type._88. The constructor rejects the whole card if any argument, or
 * the sender's own uid, name or avatar, is missing. That leaves you_jid null, so send() silently
 * skips it. A built message also carries an em_apns_ext object whose em_push_title is the sender's
 * name, a colon and [名片].
 */
package com.easemob.easechat.manager.card;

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

    private String you_uid;
    private String he_name;
    private String he_header_img;
    private String he_uid;
    /*我的uid*/
    private String my_uid;
    private String my_name;
    private String my_head_img;
    private EMCallBack emCallBack;
    public ChatSendImpl(String you_uid, String he_name, String he_header_img, String he_uid, @NonNull String you_jid, EMCallBack emCallBack) {
        // Unlike the call sender, this bracketed text is kept as the message body and push title,
        // since the constructor never overwrites it.
        my_descript = "[名片]";
        // All four card arguments and the target must be non-empty; one missing value drops the
        // card rather than sending a partial one.
        if(JavaUtil.isNull(you_uid)
                || JavaUtil.isNull(he_name)
                || JavaUtil.isNull(he_header_img)
                || JavaUtil.isNull(he_uid)
                || JavaUtil.isNull(you_jid)){
            return;
        }
        if(MainApplication.systemConfigCopy == null){
            return;
        }
        String my_uid = MainApplication.systemConfigCopy.getUid();
        if(JavaUtil.isNull(my_uid)){
            return;
        }
        // Every early return after this point closes the Realm first, and the name and avatar are
        // read into locals before the final close.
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
        this.you_jid        = you_jid;
        this.you_uid        = you_uid;
        this.he_name        = he_name;
        this.he_header_img  = he_header_img;
        this.he_uid         = he_uid;
        this.my_uid         = my_uid;
        this.my_name        = my_name;
        this.my_head_img    = my_head_img;
        this.emCallBack     = emCallBack;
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

    /*名片消息标识*/
    private static final String message_type = "88";
    /*构建消息message*/
    @NonNull
    private EMMessage build_EMMessage() throws JSONException {
        /*消息content*/
        JSONObject json_content = build_message_content();

        /*消息type名片消息*/
        final int message_type = Type._88.value();

        /*新建一个EMMessage*/
        EMMessage emMessage = EMMessage.createTxtSendMessage(my_descript, you_jid);

        emMessage.setAttribute("message_content", json_content);
        // For a sender name N the push title reads N:[名片].
        emMessage.setAttribute(
                "em_apns_ext", new JSONObject().put("em_push_title", my_name + ":" + my_descript)
        );
        emMessage.setAttribute("message_type", message_type);
        return emMessage;
    }
    /*构建消息content*/
    private JSONObject build_message_content() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        /*此处赋值system time*/
        time = "" + System.currentTimeMillis();
        time = time.replace(".", "");
        time = (time.length() > 13 ? time.substring(0, 13) : ("" + System.currentTimeMillis()));
        jsonObject.put("friend_id",      my_uid);
        jsonObject.put("time",           time);
        jsonObject.put("name",           my_name);
        jsonObject.put("header_img",     my_head_img);
        /*我推荐给对方的内容*/
        jsonObject.put("card_uid",       he_uid);
        jsonObject.put("card_name",      he_name);
        jsonObject.put("card_header_img",he_header_img);

        return jsonObject;
    }
}
