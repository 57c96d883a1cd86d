/*
 * Sends a plain text message whose body is the caller's description, tagged with message_type
 * Type._4, a JSON message_content naming the sender and the send time, and an em_apns_ext push
 * title. The constructor requires a non-empty description and target, a current uid in
 * MainApplication.systemConfigCopy, and a matching Realm User with a name and avatar; any gap
 * leaves you_jid null. send() checks for that null first, builds the message via build_EMMessage
 * and build_message_content, sets the optional status callback and queues the message with the
 * chat manager.
 */
package com.easemob.easechat.manager.text;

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
    public ChatSendImpl(
            String my_descript,
            @NonNull String you_jid,
            EMCallBack emCallBack
    ) {
        // The description becomes the message body and the target the recipient, so an empty
        // description is refused here and no message is built.
        if(JavaUtil.isNull(my_descript)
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
        // The Realm instance is closed before each return below and after the reads; only the
        // String values read from the user are kept in fields.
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
        this.my_descript    = my_descript;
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

    /*构建消息message*/
    @NonNull
    private EMMessage build_EMMessage() throws JSONException {
        /*消息content*/
        JSONObject json_content = build_message_content();

        /*消息type文本消息*/
        final int message_type = Type._4.value();

        /*新建一个EMMessage*/
        EMMessage emMessage = EMMessage.createTxtSendMessage(my_descript, you_jid);
        emMessage.setAttribute("message_content", json_content);
        // For the description hello from a sender named N, the push title is N:hello.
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
        jsonObject.put("friend_id",   my_uid);
        jsonObject.put("time",        time);
        jsonObject.put("name",        my_name);
        jsonObject.put("header_img",  my_head_img);

        return jsonObject;
    }
}
