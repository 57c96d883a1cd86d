/*
 * Shows a loading screen while it looks up the phone number passed as "contacts_phone", then opens
 * Contacts_Edit_A and closes itself. Numbers that are missing or shorter than 8 characters skip
 * the network and go straight to the editor. Longer numbers are sent to
 * NetAction.userSearch_UserSearchByAccount, whose three callbacks each start the editor with
 * request code 10000 and then finish. Only a non-empty result list sends a uid, the raw search
 * reply and possibly is_friend. Every other outcome sends the plain number with empty uid and cid.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount.UserSearch_Data_ByAccount;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount.UserSearch_User_ByAccount;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 选择联系人后通话号码的查询
 */
public class Contacts_Edit_Progress_A extends BaseActivity {

    private static final String TAG = "新建联系人查询的加载页面";

    private ImageView common_left;
    @Override
    protected int getLayoutId() {
        return R.layout.a_loading_animation;
    }
    @Override
    protected void initView() {
        // The back icon just closes the loading screen; no editor is opened on that path.
        common_left = (ImageView) findViewById(R.id.common_left);
        common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void initData() {
        final String phone = getIntent().getStringExtra("contacts_phone");
        // For example, "1234567" (7 characters) opens the editor at once, while "12345678" starts
        // the search.
        if (JavaUtil.isNull(phone) || phone.length() < 8) {
            Intent intent = new Intent(UIUtils.getActivity(), Contacts_Edit_A.class);
            intent.putExtra("uid", "");
            intent.putExtra("contacts_phone", phone);
            intent.putStringArrayListExtra("contacts_repeat", null);
            intent.putExtra("cid", "");
            startActivityForResult(intent, 10000);
            // Finishing right after starting the editor removes the loading screen from the back
            // stack. This step is repeated on each path below.
            finish();
        } else {
            NetAction.userSearch_UserSearchByAccount(new NetCallback() {
                @Override
                public void onNormal(String response, int id) {
                    // The reply is parsed with jsonic into the result class. The data part and its
                    // list are checked in turn, and either being empty falls back to a blank new
                    // contact.
                    UserSearch_Data_ByAccount data = JSON.decode(response, UserSearch_Data_ByAccount.class);
                    if (JavaUtil.isNull(data.getData())) {// 为空,就直接到新建联系人页面进行查询
                        Intent intent = new Intent(UIUtils.getActivity(), Contacts_Edit_A.class);
                        intent.putExtra("uid", "");
                        intent.putExtra("contacts_phone", phone);
                        intent.putExtra("contacts_repeat", "");
                        intent.putExtra("cid", "");
                        startActivityForResult(intent, 10000);
                        finish();
                    } else {
                        if (JavaUtil.isNull(data.getData().getList())) {// 为空,就直接到新建联系人页面进行查询
                            Intent intent = new Intent(UIUtils.getActivity(), Contacts_Edit_A.class);
                            intent.putExtra("uid", "");
                            intent.putExtra("contacts_phone", phone);
                            intent.putExtra("contacts_repeat", "");
                            intent.putExtra("cid", "");
                            startActivityForResult(intent, 10000);
                            finish();
                        } else {
                            // Only the first match is used; its uid and is_friend go to the
                            // editor, and the search reply under "contacts_phone" for it to show.
                            String is_friend = ((UserSearch_User_ByAccount) data.getData().getList().get(0)).getIs_friend();
                            Intent intent = new Intent(UIUtils.getActivity(), Contacts_Edit_A.class);
                            intent.putExtra("uid", ((UserSearch_User_ByAccount) data.getData().getList().get(0)).getUid());
                            // Here "contacts_phone" carries the whole JSON reply rather than the
                            // number, unlike every other path.
                            intent.putExtra("contacts_phone", response);
                            intent.putExtra("contacts_repeat", "");
                            // is_friend is added only when present, so the editor sees the extra
                            // missing rather than empty.
                            if (!JavaUtil.isNull(is_friend)) {
                                intent.putExtra("is_friend", is_friend);
                            }
                            intent.putExtra("cid", "");
                            startActivityForResult(intent, 10000);
                            finish();
                        }
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request still opens the editor with the number typed, as if no user
                    // matched.
                    Intent intent = new Intent(UIUtils.getActivity(), Contacts_Edit_A.class);
                    intent.putExtra("uid", "");
                    intent.putExtra("contacts_phone", phone);
                    intent.putExtra("contacts_repeat", "");
                    intent.putExtra("cid", "");
                    startActivityForResult(intent, 10000);
                    finish();
                }
                @Override
                public void unNormal(String response, int id) {
                    // A reply the callback treats as not normal gets the same fallback as an
                    // error.
                    Intent intent = new Intent(UIUtils.getActivity(), Contacts_Edit_A.class);
                    intent.putExtra("uid", "");
                    intent.putExtra("contacts_phone", phone);
                    intent.putExtra("contacts_repeat", "");
                    intent.putExtra("cid", "");
                    startActivityForResult(intent, 10000);
                    finish();
                }
            }, phone);
        }
    }
    @Override
    protected void destroy() {

    }
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, keyed by TAG for both analytics
        // services.
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }
}
