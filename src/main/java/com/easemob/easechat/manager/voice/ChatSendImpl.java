/*
 * Sends a voice message to one peer through the Hyphenate chat client and attaches the sender's
 * uid, name and header image as JSON attributes. The constructor reads the sender's uid from the
 * app config and looks up that user's profile in the local Realm store. send() then builds the
 * message through build_EMMessage and build_message_content and hands it to the chat manager. If
 * the constructor returns early, a later send() sends nothing.
 */
package com.easemob.easechat.manager.voice;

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
    private String you_jid;         //他人jid
    private String local_voice_path;    //文件地址
    private int local_voice_length;    //语音长度
    private String my_uid;          //自己uid
    private String my_name;         //自己昵称
    private String my_head_img;     //自己头像地址
    private static final String message_type = "20";     //消息type为 20
    private EMCallBack emCallBack;

    private String time;            //此消息创建时间 毫秒

    /**
     * 发送语音消息
     *
     * @param local_voice_path  文件地址
     * @param local_voice_length  语音时长 秒数
     * @param you_jid           他人jid
     * @param emCallBack 回调
     */
    public ChatSendImpl(@NonNull String local_voice_path,@NonNull int local_voice_length, @NonNull String you_jid, EMCallBack emCallBack) {

        // Each early return below leaves every field unset, including you_jid, and that is how
        // send() later tells a failed instance from a usable one.
        if (JavaUtil.isNull(local_voice_path) || JavaUtil.isNull(local_voice_length) || JavaUtil.isNull(you_jid)) {
            return;
        }
        if (MainApplication.systemConfigCopy == null) {
            return;
        }
        final String my_uid = MainApplication.systemConfigCopy.getUid();
        if (JavaUtil.isNull(my_uid)) {
            return;
        }
        // Every path after this line closes the Realm instance, and the name and header image are
        // read into locals before the close.
        Realm realm = Realm.getDefaultInstance();
        User my_user = realm.where(User.class).equalTo("uid", my_uid).findFirst();
        if (my_user == null) {
            realm.close();
            return;
        }

        final String my_name = my_user.getName();
        final String my_head_img = my_user.getHeader_img();

        if (JavaUtil.isNull(my_name) || JavaUtil.isNull(my_head_img)) {
            realm.close();
            return;
        }
        realm.close();
        this.you_jid = you_jid;
        this.local_voice_path = local_voice_path;
        this.local_voice_length = local_voice_length;
        this.my_uid = my_uid;
        this.my_name = my_name;
        this.my_head_img = my_head_img;
        this.emCallBack=emCallBack;

    }

    @Override
    public void send() {
        // you_jid is assigned only on the constructor's last lines, so this check skips sending
        // whenever any profile check failed.
        if(you_jid!=null){
            EMMessage txtSendMessage;
            try {
                txtSendMessage = build_EMMessage();
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if(emCallBack!=null){
                txtSendMessage.setMessageStatusCallback(emCallBack);
            }
            EMClient.getInstance().chatManager().sendMessage(txtSendMessage);
        }
    }

    @NonNull
    private EMMessage build_EMMessage() throws JSONException {
        // Building the content first also sets the time field as a side effect.
        final JSONObject message_content = build_message_content();
        final int message_type = Type._20.value();
        EMMessage txtSendMessage = EMMessage.createVoiceSendMessage(local_voice_path,local_voice_length, you_jid);
        txtSendMessage.setAttribute("message_content", message_content);
        //默认推送显示标题
        txtSendMessage.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", my_name + ":[语音消息]"));

        // This numeric type comes from Type._20, and this local hides the static string field of
        // the same name.
        txtSendMessage.setAttribute("message_type", message_type);

        return txtSendMessage;
    }

    private JSONObject build_message_content() throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        // The timestamp is kept as text. If it is longer than 13 characters after removing dots,
        // only the first 13 are kept. Otherwise the clock is read again, so a 13-digit value is
        // replaced by a second reading that may be a millisecond later.
        time = System.currentTimeMillis() + "";
        time = time.replace(".", "");
        if (time.length() > 13) {
            time = time.substring(0, 13);
        } else {
            time = System.currentTimeMillis() + "";
        }

        // friend_id holds the sender's own uid.
        jsonObject.put("friend_id", my_uid);
        jsonObject.put("time", time);
        jsonObject.put("name", my_name);
        jsonObject.put("header_img", my_head_img);

        return jsonObject;
    }


}
