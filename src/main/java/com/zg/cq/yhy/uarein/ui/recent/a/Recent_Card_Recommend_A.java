/*
 * Lets the user pick a contact and send it as a card message to the friend given by the
 * "friend_id" extra. The adapter lists the contacts and reports the chosen one through
 * setOnSendCard, which stores its name, header image and uid. The top-bar right button then sends
 * those through ChatBridge.Send.card. The screen closes with RESULT_OK once the send reports
 * success or error, and with RESULT_CANCELED on back or a missing friend id, so the chat screen
 * reloads only in the first case. The side index bar scrolls the list to the first entry of a
 * letter.
 */
package com.zg.cq.yhy.uarein.ui.recent.a;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.easemob.easechat.manager.ChatBridge;
import com.hyphenate.EMCallBack;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.recent.ad.Recent_Card_Recommend_AD;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.widget.BladeView;

/**
 * 1对1聊天 发送名片
 */

public class Recent_Card_Recommend_A extends BaseActivity implements Recent_Card_Recommend_AD.OnSendCard {
    private static final String TAG = "1对1聊天_发名片";
    private ImageView common_left;
    private TextView title_name;
    private TextView common_right_tv;
    private ListView a_recent_card_list_lv;
    private BladeView a_recent_card_navigation_sb;

    private Recent_Card_Recommend_AD card_ad;

    @Override
    protected int getLayoutId() {
        return R.layout.a_recent_card_recommend;
    }

    @Override
    protected void initView() {
        common_left = (ImageView) findViewById(R.id.common_topbar_left);
        title_name = (TextView) findViewById(R.id.common_topbar_middle);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.app_chat_send_card);

        common_right_tv = (TextView) findViewById(R.id.common_topbar_right);
        common_right_tv.setVisibility(View.VISIBLE);
        common_right_tv.setText(R.string.app_contacts_edit_complete);

        a_recent_card_list_lv = (ListView) findViewById(R.id.a_recent_card_recommend_lv);
        a_recent_card_navigation_sb = (BladeView) findViewById(R.id.a_recent_card_navigation_sb);

        setOnClick();

    }

    private void setOnClick() {
        common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        common_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // he_uid is preset to the signed-in user's uid in initData, so this check fails
                // only when that uid is empty. Both the target uid and the jid passed to the send
                // are the friend's uid.
                if (!JavaUtil.isNull(he_uid)) {
                    String you_uid = you_user.getUid();
                    String you_jid = you_user.getUid();

                    ChatBridge.Send.card(you_uid,he_name,he_header_img,he_uid,you_jid, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            LogUtils.e("环信消息", "onSuccess()");
                            finish(RESULT_OK, getIntent());
                        }

                        @Override
                        public void onError(int i, String s) {
                            LogUtils.e("环信消息", "onError() i == " + i + "  s == " + s);
                            finish(RESULT_OK, getIntent());
                        }

                        @Override
                        public void onProgress(int i, String s) {
                            LogUtils.e("环信消息", "onProgress() s == " + s);
                        }
                    });
                }

            }
        });

        a_recent_card_navigation_sb.setOnItemClickListener(new BladeView.OnItemClickListener() {

            @Override
            public void onItemClick(String s) {
                // The letter's char code is the section key, so "A" gives 65. The adapter returns
                // -1 when no contact falls under it, and the list then stays where it is.
                int section = s.charAt(0);
                int position = card_ad.getPositionForSection(section);
                if (position != -1) {
                    a_recent_card_list_lv.setSelection(position);
                }
            }
        });
    }

    private User you_user;
    private String[] sections = {"#", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Card contents; each setOnSendCard overwrites them, so the last pick is what gets sent.
     */
    private String he_name = null;
    private String he_header_img = null;
    private String he_uid = null;

    @Override
    protected void initData() {
        String you_uid = getIntent().getStringExtra("friend_id");

        if (JavaUtil.isNull(you_uid)) {
            finish(RESULT_CANCELED, getIntent());
            return;
        }
        he_uid = MainApplication.systemConfigCopy.getUid();
        // Friend resolved from the id; the send button reads its uid.
        you_user = NetAction.userSearch_SearchByFid(realm,null,you_uid);

        card_ad = new Recent_Card_Recommend_AD(this,this);
        a_recent_card_list_lv.setAdapter(card_ad);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_CANCELED, so the chat screen skips its reload.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish(RESULT_CANCELED, getIntent());
            return true;
        }
        return super.onKeyDown(keyCode, event);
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

    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    /**
     * Called by the adapter when a contact is chosen; it sends nothing and only records the choice
     * for the right-button handler.
     */
    @Override
    public void setOnSendCard(String he_name, String he_header_img, String he_uid) {
        this.he_uid = he_uid;
        this.he_header_img = he_header_img;
        this.he_name = he_name;
    }
}
