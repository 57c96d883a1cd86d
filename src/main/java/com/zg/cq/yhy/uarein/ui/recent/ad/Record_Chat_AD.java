/*
 * Adapter that turns a list of chat messages into rows, with received messages on the left half of
 * the row and sent messages on the right. getView inflates a row or reuses a recycled one, hides
 * every part of it, and then dispatches on the message type to the text, voice, call or card
 * builder. Each builder decodes the message's JSON content, picks an avatar from that content or
 * from a matching Realm contact, and reveals only the parts for its side. The field mViewHolder
 * points at the holder of the row being bound, so findView, hindView and every builder act on
 * whichever row getView set last. Voice play state is read from static fields of
 * Ease_ChatRow_VoicePlay_ClickListener. clipit is a separate helper that masks a bitmap into a
 * bubble shape with a small side tail.
 */
package com.zg.cq.yhy.uarein.ui.recent.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easechat.entity.Type;
import com.easemob.easechat.entity.call.CallContent;
import com.easemob.easechat.entity.card.CardContent;
import com.easemob.easechat.entity.text.TextContent;
import com.easemob.easechat.entity.voice.VoiceContent;
import com.easemob.easechat.manager.ChatBridge;
import com.easemob.easeui.widget.chatrow.Ease_ChatRow_VoicePlay_ClickListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.tools.CardOperator;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class Record_Chat_AD extends BaseAdapter {
    /**
     * Rows are bound straight from this list; a null list is treated as empty by getCount.
     */
    public List<EMMessage> mDataList = new ArrayList<EMMessage>();

    /**
     * Reference to this adapter, so code inside the anonymous click listeners can hand over the
     * adapter, where 'this' would mean the listener.
     */
    private Record_Chat_AD madpater;

    public Context mContext;

    public BaseActivity baseActivity;

    /**
     * Replaced with a new listener on every voice click; it only keeps the most recently created
     * one.
     */
    private Ease_ChatRow_VoicePlay_ClickListener mEase_ChatRow_VoicePlay_ClickListener;

    /**
     * Used for contact lookups both while binding and later inside click handlers, so it must stay
     * open for as long as rows can be bound or clicked.
     */
    private Realm realm;

    public Record_Chat_AD(Context context, BaseActivity baseActivity,
                          Realm realm) {
        this.realm = realm;

        this.baseActivity = baseActivity;

        this.mContext = context;

        this.madpater = this;
    }

    /**
     * Swaps in the caller's list by reference without notifying the view; the caller has to call
     * notifyDataSetChanged for the change to show.
     */
    public void setList(List<EMMessage> mList) {
        mDataList = mList;
    }

    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public EMMessage getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // reaches the list and throws there.
        return (position >= getCount()) ? null : mDataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Order matters: the holder must be set before hindView and buildview use it, and every part
     * must be hidden before the builders run, because a recycled row still shows whatever a
     * different message turned on.
     */
    public View getView(int position, View view, ViewGroup parent) {
        if (view != null) {
            mViewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.ad_chat_record, parent, false);
            mViewHolder = new ViewHolder();
            findView(view);
            view.setTag(mViewHolder);
        }

        hindView(position);

        buildview(view, position);

        return view;
    }

    /**
     * Holder of the row currently being bound. getView resets it on every call, so it is only
     * valid during that call and must not be read from click handlers that fire later.
     */
    ViewHolder mViewHolder;

    /**
     * Caches the child views of one inflated row. The chat_left_il and chat_right_il groups each
     * hold an avatar plus text, voice, card and call-record parts, and the row's own tag keeps the
     * holder for reuse.
     */
    public static class ViewHolder {
        private LinearLayout chat_left_il;
        private ImageView ad_chat_left_head_iv;
        private TextView ad_chat_record_left_tv;
        private LinearLayout ad_chat_record_left_voice_ll;
        private ImageView ad_chat_record_left_voice_iv;
        private TextView ad_chat_record_left_voice_tv;
        private View ad_chat_record_left_red_v;
        private CardView ad_chat_record_left_mp_rfl;
        private ImageView ad_chat_record_left_mp_iv;
        private TextView ad_chat_record_left_mp_tv;
        private LinearLayout ad_chat_record_left_thjl_ll;

        private LinearLayout chat_right_il;
        private ImageView ad_chat_right_head_iv;
        private TextView ad_chat_record_right_tv;
        private ImageView ad_chat_recent_right_faile;
        private LinearLayout ad_chat_record_right_thjl_ll;
        private LinearLayout ad_chat_record_right_voice_ll;
        private TextView ad_chat_record_right_voice_tv;
        private ImageView ad_chat_record_right_voice_iv;
        private CardView ad_chat_record_right_mp_rfl;
        private ImageView ad_chat_record_right_mp_iv;
        private TextView ad_chat_record_right_mp_tv;
        private TextView ad_chat_record_time_tv;
    }

    /**
     * Runs once per inflated row and fills the current holder; the ids must exist in the layout,
     * or the casts and later setVisibility calls fail.
     */
    private void findView(View view) {
        mViewHolder.chat_left_il = (LinearLayout) view
                .findViewById(R.id.chat_left_il);
        mViewHolder.ad_chat_left_head_iv = (ImageView) view
                .findViewById(R.id.ad_chat_left_head_iv);
        mViewHolder.ad_chat_record_left_tv = (TextView) view
                .findViewById(R.id.ad_chat_record_left_tv);
        mViewHolder.ad_chat_record_time_tv = (TextView) view
                .findViewById(R.id.ad_chat_record_time_tv);
        mViewHolder.ad_chat_record_left_thjl_ll = (LinearLayout) view
                .findViewById(R.id.ad_chat_record_left_thjl_ll);

        mViewHolder.ad_chat_record_left_voice_ll = (LinearLayout) view
                .findViewById(R.id.ad_chat_record_left_voice_ll);
        mViewHolder.ad_chat_record_left_voice_iv = (ImageView) view
                .findViewById(R.id.ad_chat_record_left_voice_iv);
        mViewHolder.ad_chat_record_left_red_v = (View) view
                .findViewById(R.id.ad_chat_record_left_red_v);
        mViewHolder.ad_chat_record_left_voice_tv = (TextView) view
                .findViewById(R.id.ad_chat_record_left_voice_tv);

        mViewHolder.ad_chat_record_left_mp_rfl = (CardView) view
                .findViewById(R.id.ad_chat_record_left_mp_rfl);
        mViewHolder.ad_chat_record_left_mp_iv = (ImageView) view
                .findViewById(R.id.ad_chat_record_left_mp_iv);
        mViewHolder.ad_chat_record_left_mp_tv = (TextView) view
                .findViewById(R.id.ad_chat_record_left_mp_tv);

        mViewHolder.chat_right_il = (LinearLayout) view
                .findViewById(R.id.chat_right_il);
        mViewHolder.ad_chat_right_head_iv = (ImageView) view
                .findViewById(R.id.ad_chat_right_head_iv);
        mViewHolder.ad_chat_record_right_tv = (TextView) view
                .findViewById(R.id.ad_chat_record_right_tv);
        mViewHolder.ad_chat_recent_right_faile = (ImageView) view.findViewById(R.id.ad_chat_recent_right_faile);
        mViewHolder.ad_chat_record_right_thjl_ll = (LinearLayout) view
                .findViewById(R.id.ad_chat_record_right_thjl_ll);

        mViewHolder.ad_chat_record_right_voice_ll = (LinearLayout) view
                .findViewById(R.id.ad_chat_record_right_voice_ll);
        mViewHolder.ad_chat_record_right_voice_tv = (TextView) view
                .findViewById(R.id.ad_chat_record_right_voice_tv);
        mViewHolder.ad_chat_record_right_voice_iv = (ImageView) view
                .findViewById(R.id.ad_chat_record_right_voice_iv);

        mViewHolder.ad_chat_record_right_mp_rfl = (CardView) view
                .findViewById(R.id.ad_chat_record_right_mp_rfl);
        mViewHolder.ad_chat_record_right_mp_iv = (ImageView) view
                .findViewById(R.id.ad_chat_record_right_mp_iv);
        mViewHolder.ad_chat_record_right_mp_tv = (TextView) view
                .findViewById(R.id.ad_chat_record_right_mp_tv);

    }

    /**
     * Resets a row to fully hidden, covering both sides, the time label, the voice unread marker
     * and the failure icon. A builder then makes visible only what its message needs, and a
     * message whose type no builder handles stays fully hidden.
     */
    private void hindView(int position) {
        mViewHolder.chat_left_il.setVisibility(View.GONE);
        mViewHolder.chat_right_il.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_time_tv.setVisibility(View.GONE);
        mViewHolder.ad_chat_left_head_iv.setVisibility(View.GONE);
        mViewHolder.ad_chat_right_head_iv.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_left_tv.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_right_tv.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_left_voice_ll.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_right_voice_ll.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_left_red_v.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_left_mp_rfl.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_right_mp_rfl.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_left_thjl_ll.setVisibility(View.GONE);
        mViewHolder.ad_chat_record_right_thjl_ll.setVisibility(View.GONE);
        mViewHolder.ad_chat_recent_right_faile.setVisibility(View.GONE);
    }

    /**
     * Reads the numeric message type through ChatBridge and maps it with Type.valueOf. Three of
     * the types share the text builder; types with no case fall to default, so the row stays
     * blank.
     */
    private void buildview(View view, int postion) {
        EMMessage item = getItem(postion);

        int message_type = ChatBridge.getMessage_type(item);
        switch (Type.valueOf(message_type)) {
            case _2:
                buildText(item);
                break;
            case _4:
                buildText(item);
                break;
            case _20:
                buildVoice(view, item);
                break;
            case _87:
                buildCall(item);
                break;
            case _88:
                buildCard(item);
                break;
            case _5:
                buildText(item);
                break;
            default:
                break;
        }

    }

    /**
     * Call records show only an avatar and the call-record block on the sender's side. The avatar
     * starts as the header image carried in the message and is replaced by the local contact's
     * group header when that contact exists and the header is non-empty.
     */
    private void buildCall(EMMessage item) {
        String message_content_json = ChatBridge.getMessage_content(item);
        CallContent message_content = JSONIC.decode(message_content_json,
                CallContent.class);
        // Realm's findFirst returns null when no contact has this bind_uid, which the null check
        // below relies on.
        Contacts contacts = realm.where(Contacts.class)
                .equalTo("bind_uid", message_content.getFriend_id())
                .findFirst();

        String header_img = message_content.getHeader_img();
        if (contacts != null) {
            if (!JavaUtil.isNull(contacts.getGroup_header()))
                header_img = contacts.getGroup_header();
        }

        // RECEIVE goes to the left side; any other direction, including sent, goes to the right.
        if (item.direct() == EMMessage.Direct.RECEIVE) {
            build_content(mViewHolder.chat_left_il);
            build_headimg(mViewHolder.ad_chat_left_head_iv, header_img,
                    message_content.getFriend_id());
            mViewHolder.ad_chat_record_left_thjl_ll.setVisibility(View.VISIBLE);
        } else {
            build_content(mViewHolder.chat_right_il);
            build_headimg(mViewHolder.ad_chat_right_head_iv, header_img,
                    message_content.getFriend_id());
            mViewHolder.ad_chat_record_right_thjl_ll
                    .setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same avatar and side choice as call records, then the voice block for that side. The row
     * view is passed down so the click handlers can find their own child views later.
     */
    private void buildVoice(final View view, final EMMessage item) {
        String message_content_json = ChatBridge.getMessage_content(item);
        VoiceContent message_content = JSONIC.decode(message_content_json,
                VoiceContent.class);

        Contacts contacts = realm.where(Contacts.class)
                .equalTo("bind_uid", message_content.getFriend_id())
                .findFirst();

        String header_img = message_content.getHeader_img();
        if (contacts != null) {
            if (!JavaUtil.isNull(contacts.getGroup_header()))
                header_img = contacts.getGroup_header();
        }

        if (item.direct() == EMMessage.Direct.RECEIVE) {
            build_content(mViewHolder.chat_left_il);
            build_headimg(mViewHolder.ad_chat_left_head_iv, header_img,
                    message_content.getFriend_id());

            build_left_voice(view, item);

        } else {
            build_content(mViewHolder.chat_right_il);
            build_headimg(mViewHolder.ad_chat_right_head_iv, header_img,
                    message_content.getFriend_id());
            build_right_voice(view, item);
        }
    }

    /**
     * Runs only when the body really is a voice body; otherwise the side and avatar are shown with
     * no voice block. The width and label come from the body's length in seconds, and the icon's
     * animation depends on whether this message is the one now playing.
     */
    private void build_right_voice(final View view, final EMMessage item) {
        EMMessageBody obj = item.getBody();
        if (obj instanceof EMVoiceMessageBody) {
            EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) obj;

            mViewHolder.ad_chat_record_right_voice_ll
                    .setVisibility(View.VISIBLE);
            int time = emVoiceMessageBody.getLength();
            // The same LayoutParams object is changed in place by voice_width and then set back,
            // so the view picks up the new width.
            android.view.ViewGroup.LayoutParams templp = mViewHolder.ad_chat_record_right_voice_iv
                    .getLayoutParams();
            voice_width(templp, time);
            mViewHolder.ad_chat_record_right_voice_iv.setLayoutParams(templp);
            // The seconds label is set for a positive length and cleared otherwise.
            if (time > 0) {
                String timeless = time + "''";
                mViewHolder.ad_chat_record_right_voice_tv.setText(timeless);
            } else {
                mViewHolder.ad_chat_record_right_voice_tv.setText("");
            }
            // While this message is playing, the running drawable is stopped and started again so
            // a recycled row shows the animation. Otherwise the resource is reset to the still
            // play icon before stopping, so a row reused from a playing message does not keep
            // animating.
            if (isPlay(item.getMsgId())) {
                // The cast assumes the drawable in the ImageView is an AnimationDrawable.
                AnimationDrawable anim = (AnimationDrawable) mViewHolder.ad_chat_record_right_voice_iv
                        .getDrawable();
                anim.stop();
                anim.start();
            } else {
                mViewHolder.ad_chat_record_right_voice_iv
                        .setImageResource(R.drawable.ease_voice_right_play);
                AnimationDrawable anim = (AnimationDrawable) mViewHolder.ad_chat_record_right_voice_iv
                        .getDrawable();
                anim.stop();
            }

            mViewHolder.ad_chat_record_right_voice_iv
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looked up through the captured row view rather than mViewHolder,
                            // because by click time mViewHolder may belong to another row.
                            ImageView ad_chat_record_right_voice_iv = (ImageView) view
                                    .findViewById(R.id.ad_chat_record_right_voice_iv);

                            // Right-side rows pass null where left-side rows pass the unread
                            // marker view.
                            mEase_ChatRow_VoicePlay_ClickListener = new Ease_ChatRow_VoicePlay_ClickListener(
                                    item, ad_chat_record_right_voice_iv, null,
                                    madpater, baseActivity);
                            mEase_ChatRow_VoicePlay_ClickListener.onClick(v);
                        }
                    });
        }
    }

    /**
     * Mirrors build_right_voice for received messages, using the left play icon and the left
     * views.
     */
    private void build_left_voice(final View view, final EMMessage item) {
        EMMessageBody obj = item.getBody();
        if (obj instanceof EMVoiceMessageBody) {
            EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) obj;

            mViewHolder.ad_chat_record_left_voice_ll.setVisibility(View.VISIBLE);
            int time = emVoiceMessageBody.getLength();
            android.view.ViewGroup.LayoutParams templp = mViewHolder.ad_chat_record_left_voice_iv
                    .getLayoutParams();
            voice_width(templp, time);
            mViewHolder.ad_chat_record_left_voice_iv.setLayoutParams(templp);
            if (time > 0) {
                String timeless = time + "''";
                mViewHolder.ad_chat_record_left_voice_tv.setText(timeless);
            } else {
                mViewHolder.ad_chat_record_left_voice_tv.setText("");
            }

            if (isPlay(item.getMsgId())) {
                AnimationDrawable anim = (AnimationDrawable) mViewHolder.ad_chat_record_left_voice_iv
                        .getDrawable();
                anim.stop();
                anim.start();
            } else {
                mViewHolder.ad_chat_record_left_voice_iv
                        .setImageResource(R.drawable.ease_voice_left_play);
                AnimationDrawable anim = (AnimationDrawable) mViewHolder.ad_chat_record_left_voice_iv
                        .getDrawable();
                anim.stop();
            }

            mViewHolder.ad_chat_record_left_voice_iv
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageView ad_chat_record_left_voice_iv = (ImageView) view
                                    .findViewById(R.id.ad_chat_record_left_voice_iv);
                            // The left side also hands over the unread marker view, which hindView
                            // hides on every bind.
                            View ad_chat_record_left_red_v = (View) view
                                    .findViewById(R.id.ad_chat_record_left_red_v);
                            mEase_ChatRow_VoicePlay_ClickListener = new Ease_ChatRow_VoicePlay_ClickListener(
                                    item, ad_chat_record_left_voice_iv,
                                    ad_chat_record_left_red_v, madpater,
                                    baseActivity);
                            mEase_ChatRow_VoicePlay_ClickListener.onClick(v);
                        }
                    });
        }
    }

    /**
     * True only when both the static playing id and this message id are non-empty, the static
     * isPlaying flag is set, and JavaUtil.compareStr matches the two ids; otherwise false.
     */
    private boolean isPlay(String playMsgId) {
        if (JavaUtil.isNull(Ease_ChatRow_VoicePlay_ClickListener.playMsgId) || JavaUtil.isNull(playMsgId))
            return false;
        else {
            if (Ease_ChatRow_VoicePlay_ClickListener.isPlaying) {
                return JavaUtil.compareStr(Ease_ChatRow_VoicePlay_ClickListener.playMsgId, playMsgId);
            }
            return false;
        }
    }

    /**
     * Sets the voice icon's width from its length in seconds, with the maximum at 13/30 of the
     * screen width and the start at 8/20 of that maximum. Lengths from 1 to 5 get the start width,
     * lengths from 6 to 20 grow in steps, and any other value, including 0, negatives and anything
     * over 20, gets the full maximum. Integer division truncates at each step.
     */
    private void voice_width(android.view.ViewGroup.LayoutParams templp,
                             int time) {
        int zong_width = BaseActivity.app_widthPixels * 13 / 30;

        int start_lenth = zong_width * 8 / 20;

        // Example for a 1080 pixel wide screen: the maximum is 1080*13/30 = 468 and the start is
        // 468*8/20 = 187. A 10 second clip gets 187 + (468-187)*5/15 = 187 + 93 = 280, and a 20
        // second clip gets 187 + 281 = 468.
        if (time <= 5 && time >= 1) {
            templp.width = start_lenth;
        } else if (time <= 20 && time >= 6) {
            templp.width = start_lenth + (zong_width - start_lenth)
                    * (time - 5) / 15;
        } else {
            templp.width = zong_width;
        }
    }

    /**
     * Shows the sender's avatar the same way as the other builders, plus a card for the shared
     * user. The card's image and name start from the message content and are replaced by non-empty
     * values from the user that NetAction finds in Realm for the card uid.
     */
    private void buildCard(EMMessage item) {
        String message_content_json = ChatBridge.getMessage_content(item);
        CardContent message_content = JSONIC.decode(message_content_json,
                CardContent.class);
        Contacts contacts = realm.where(Contacts.class)
                .equalTo("bind_uid", message_content.getFriend_id())
                .findFirst();

        String header_img = message_content.getHeader_img();
        if (contacts != null) {
            if (!JavaUtil.isNull(contacts.getGroup_header()))
                header_img = contacts.getGroup_header();
        }

        // The second argument is passed as null, so this call works only from the given Realm
        // instance and the card uid.
        User card_user = NetAction.userSearch_SearchByFid(realm, null,
                message_content.getCard_uid());
        String card_header_img = message_content.getCard_header_img();
        String card_name = message_content.getCard_name();
        if (card_user != null) {
            // 对方有更新的名片信息时使用最新的头像和名字
            if (!JavaUtil.isNull(card_user.getHeader_img()))
                card_header_img = card_user.getHeader_img();
            if (!JavaUtil.isNull(card_user.getName()))
                card_name = card_user.getName();
        }

        if (item.direct() == EMMessage.Direct.RECEIVE) {
            build_content(mViewHolder.chat_left_il);
            build_headimg(mViewHolder.ad_chat_left_head_iv, header_img,
                    message_content.getFriend_id());

            build_card(mViewHolder.ad_chat_record_left_mp_rfl,
                    mViewHolder.ad_chat_record_left_mp_iv,
                    mViewHolder.ad_chat_record_left_mp_tv, card_header_img,
                    card_name, message_content.getCard_uid());
        } else {
            build_content(mViewHolder.chat_right_il);
            build_headimg(mViewHolder.ad_chat_right_head_iv, header_img,
                    message_content.getFriend_id());

            build_card(mViewHolder.ad_chat_record_right_mp_rfl,
                    mViewHolder.ad_chat_record_right_mp_iv,
                    mViewHolder.ad_chat_record_right_mp_tv, card_header_img,
                    card_name, message_content.getCard_uid());
        }
    }

    /**
     * Shows one side's card with the given image and name. Clicking it looks up the contact again
     * at click time, so the current Realm data is used: a found contact is shown directly,
     * otherwise the card is opened from the uid alone.
     */
    private void build_card(CardView cardView, ImageView imageView,
                            TextView textView, String imgurl, String name,
                            final String uid) {
        cardView.setVisibility(View.VISIBLE);
        ImageOperater.showHeaderImg(imgurl, imageView);
        textView.setText(name);
        cardView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Contacts contacts = realm
                        .where(Contacts.class)
                        .equalTo("bind_uid",
                                uid)
                        .findFirst();
                if (contacts != null)
                    CardOperator.getInstance(mContext).showCard(contacts);
                else
                    CardOperator.getInstance(mContext).showCard(uid);
            }
        });
    }

    /**
     * Handles every type mapped to text. The JSON content is used only to pick the avatar; the
     * text shown comes from the message body, cast to EMTextMessageBody and turned into a
     * spannable string by BaseActivity.
     */
    private void buildText(EMMessage item) {
        String message_content_json = ChatBridge.getMessage_content(item);
        TextContent message_content = JSONIC.decode(message_content_json,
                TextContent.class);

        Contacts contacts = realm.where(Contacts.class)
                .equalTo("bind_uid", message_content.getFriend_id())
                .findFirst();

        String header_img = message_content.getHeader_img();
        if (contacts != null) {
            if (!JavaUtil.isNull(contacts.getGroup_header()))
                header_img = contacts.getGroup_header();
        }

        if (item.direct() == EMMessage.Direct.RECEIVE) {
            build_content(mViewHolder.chat_left_il);
            build_headimg(mViewHolder.ad_chat_left_head_iv, header_img,
                    message_content.getFriend_id());

            // The cast fails with ClassCastException if a message of a text-mapped type carries a
            // different kind of body.
            build_text(
                    mViewHolder.ad_chat_record_left_tv,
                    BaseActivity.convertNormalStringToSpannableString(mContext,
                            ((EMTextMessageBody) item.getBody()).getMessage())

            );
        } else {
            build_content(mViewHolder.chat_right_il);
            build_headimg(mViewHolder.ad_chat_right_head_iv, header_img,
                    message_content.getFriend_id());

            build_text(
                    mViewHolder.ad_chat_record_right_tv,
                    BaseActivity.convertNormalStringToSpannableString(mContext,
                            ((EMTextMessageBody) item.getBody()).getMessage())

            );
        }
    }

    private void build_content(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void build_text(TextView textView, CharSequence charSequence) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(charSequence);
    }

    /**
     * Shows an avatar and makes it clickable. The contact is looked up again when the avatar is
     * clicked, not at bind time, and the uid is captured as final for the listener.
     */
    private void build_headimg(ImageView imgview, String imgurl,
                               final String uid) {
        imgview.setVisibility(View.VISIBLE);
        ImageOperater.showHeaderImg(imgurl, imgview);
        imgview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Contacts contacts = realm
                        .where(Contacts.class)
                        .equalTo("bind_uid",
                                uid)
                        .findFirst();
                if (contacts != null)
                    CardOperator.getInstance(mContext).showCard(contacts);
                else
                    CardOperator.getInstance(mContext).showCard(uid);
            }
        });
    }

    /**
     * Stops whatever voice the static current listener is playing; it does nothing when no
     * listener is registered.
     */
    public void stopVoic() {
        if (Ease_ChatRow_VoicePlay_ClickListener.currentPlayListener != null) {
            Ease_ChatRow_VoicePlay_ClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, holding a bubble-shaped mask
     * filled with the input's pixels. direct 0 puts the tail on the right and direct 1 puts it on
     * the left; any other value draws no mask, so SRC_IN leaves the whole output transparent.
     * Shapes use fixed pixel offsets, so the input should be more than 15 pixels wide and 30 tall.
     */
    public Bitmap clipit(Bitmap bitmapimg, int direct) {
        android.graphics.Bitmap output = android.graphics.Bitmap.createBitmap(
                bitmapimg.getWidth(), bitmapimg.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(output);
        android.graphics.Paint paint = new android.graphics.Paint();
        android.graphics.Rect rect = new android.graphics.Rect(0, 0,
                bitmapimg.getWidth(), bitmapimg.getHeight());
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so that only the mask drawn next can let the
        // source through.
        canvas.drawARGB(0, 0, 0, 0);
        // The mask's color does not reach the output; under SRC_IN only its coverage decides which
        // source pixels are kept.
        paint.setColor(-12434878);
        // For a 100x80 bitmap the body is (0,10)-(85,80) and the tail triangle is (85,10),
        // (100,20), (85,30), so the top 10 rows and the corners beside the tail stay transparent.
        if (direct == 0) {
            canvas.drawRect(0, 10, bitmapimg.getWidth() - 15,
                    bitmapimg.getHeight(), paint);
            Path path = new Path();
            path.moveTo(bitmapimg.getWidth() - 15, 10);
            path.lineTo(bitmapimg.getWidth(), 20);
            path.lineTo(bitmapimg.getWidth() - 15, 30);
            path.lineTo(bitmapimg.getWidth() - 15, 10);
            canvas.drawPath(path, paint);
        }
        if (direct == 1) {
            // The body runs from x 15 to width and from y 10 to height. For a 100x80 bitmap that
            // is (15,10)-(100,80), and the tail triangle is (15,10), (0,20), (15,30).
            canvas.drawRect(15, 10, bitmapimg.getWidth(),
                    bitmapimg.getHeight(), paint);
            Path path = new Path();
            path.moveTo(15, 10);
            path.lineTo(0, 20);
            path.lineTo(15, 30);
            path.lineTo(15, 10);
            canvas.drawPath(path, paint);
        }

        // SRC_IN keeps the source bitmap only where the mask was drawn, scaled by the mask's
        // alpha, so the input picture takes on the bubble shape.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(
                android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapimg, rect, rect, paint);
        return output;
    }

}
