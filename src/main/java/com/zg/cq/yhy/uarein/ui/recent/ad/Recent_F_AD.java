package com.zg.cq.yhy.uarein.ui.recent.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easechat.entity.Content;
import com.easemob.easechat.entity.Type;
import com.easemob.easechat.manager.ChatBridge;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;
import com.zg.cq.yhy.uarein.utils.tools.TimeUtils;
import com.zg.cq.yhy.uarein.widget.SwipCallandDelListView;

import io.realm.Realm;

import java.util.List;

/**
 * 最近聊天会话列表：头像、名称、最后一条消息、时间、未读数；
 * 右滑拨号由 SwipCallandDelListView 回调页面，左滑露出删除键删除会话
 */
public class Recent_F_AD extends BaseAdapter {
    private static final String TAG = "Recent_F_AD";

    /**
     * 直接保存页面传入的列表（页面按位置读同一个列表），删除会话时从中移除
     */
    private List<EMConversation> mDataList;

    private Context mContext;

    private Realm realm;

    private SwipCallandDelListView mListView;

    public Recent_F_AD(Context context, Realm realm) {
        this.mContext = context;
        this.realm = realm;
    }

    public void setListView(SwipCallandDelListView listView) {
        this.mListView = listView;
    }

    public void setList(List<EMConversation> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return position >= getCount() ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_recent_f, parent, false);
            mViewHolder = new ViewHolder();
            findView(mViewHolder, convertView);
        }
        // 复用的行可能还停在滑开的位置
        convertView.scrollTo(0, 0);

        final EMConversation conversation = getItem(position);
        String user_name = conversation.getUserName();
        EMMessage lastMessage = conversation.getLastMessage();

        /***** 名称、头像 *******/
        String name = null;
        String header_img = null;
        if (user_name.contains("-")) {
            // 本地联系人："-号码_名字"
            int index = user_name.indexOf("_");
            name = index >= 0 ? user_name.substring(index + 1) : user_name;
        } else {
            Contacts contacts = realm.where(Contacts.class).equalTo("bind_uid", user_name).findFirst();
            if (contacts != null) {
                name = contacts.getGroup_name();
                header_img = contacts.getGroup_header();
            }
            User user = realm.where(User.class).equalTo("uid", user_name).findFirst();
            if (user != null) {
                if (JavaUtil.isNull(name)) name = user.getName();
                if (JavaUtil.isNull(header_img)) header_img = user.getHeader_img();
            }
            // 对方发来的消息里带着对方的名字和头像
            if (lastMessage != null && lastMessage.direct() == EMMessage.Direct.RECEIVE
                    && (JavaUtil.isNull(name) || JavaUtil.isNull(header_img))) {
                Content content = JSONIC.decode(ChatBridge.getMessage_content(lastMessage), Content.class);
                if (content != null) {
                    if (JavaUtil.isNull(name)) name = content.getName();
                    if (JavaUtil.isNull(header_img)) header_img = content.getHeader_img();
                }
            }
            if (JavaUtil.isNull(name)) name = user_name;
        }
        mViewHolder.name_tv.setText(name);
        ImageOperater.showHeaderImg(header_img, mViewHolder.head_iv);

        /***** 最后一条消息、时间 *******/
        if (lastMessage != null) {
            mViewHolder.msg_tv.setText(getMessageDigest(lastMessage));
            mViewHolder.time_tv.setText(TimeUtils.get_ChatList_TimeStr(mContext, lastMessage.getMsgTime()));
        } else {
            mViewHolder.msg_tv.setText("");
            mViewHolder.time_tv.setText("");
        }

        /***** 未读数 *******/
        int unread = conversation.getUnreadMsgCount();
        if (unread > 0) {
            mViewHolder.unread_tv.setText(unread > 99 ? "99+" : String.valueOf(unread));
            mViewHolder.unread_tv.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.unread_tv.setVisibility(View.GONE);
        }

        /***** 删除会话 *******/
        mViewHolder.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListView != null) {
                    mListView.resetItems();
                }
                if (mDataList != null) {
                    mDataList.remove(conversation);
                }
                notifyDataSetChanged();
                EMClient.getInstance().chatManager().deleteConversation(conversation.getUserName(), true);
            }
        });
        return convertView;
    }

    /**
     * 会话列表里显示的消息摘要
     */
    private CharSequence getMessageDigest(EMMessage message) {
        switch (Type.valueOf(ChatBridge.getMessage_type(message))) {
            case _20:
                return mContext.getString(R.string.ease_recent_voice);
            case _87:
                return mContext.getString(R.string.ease_recent_call);
            case _88:
                return mContext.getString(R.string.ease_recent_card);
            default:
                EMMessageBody body = message.getBody();
                if (body instanceof EMTextMessageBody) {
                    return BaseActivity.convertNormalStringToSpannableString(mContext,
                            ((EMTextMessageBody) body).getMessage());
                }
                return "";
        }
    }

    private void findView(ViewHolder viewHolder, View convertView) {
        viewHolder.head_iv = (ImageView) convertView.findViewById(R.id.ad_recent_head_iv);
        viewHolder.unread_tv = (TextView) convertView.findViewById(R.id.ad_recent_unread_tv);
        viewHolder.name_tv = (TextView) convertView.findViewById(R.id.ad_recent_name_tv);
        viewHolder.time_tv = (TextView) convertView.findViewById(R.id.ad_recent_time_tv);
        viewHolder.msg_tv = (TextView) convertView.findViewById(R.id.ad_recent_msg_tv);
        viewHolder.delete_tv = (TextView) convertView.findViewById(R.id.ad_recent_delete_tv);
        convertView.setTag(viewHolder);
    }

    static class ViewHolder {
        private ImageView head_iv;      //头像
        private TextView unread_tv;     //未读数
        private TextView name_tv;       //名称
        private TextView time_tv;       //时间
        private TextView msg_tv;        //最后一条消息
        private TextView delete_tv;     //删除
    }
}
