/*
 * Shows the account settings screen: a back button, a row that opens the password change screen,
 * and a logout button behind a confirmation dialog. Confirming logout signs out of the EaseChat
 * chat account first and then clears the app's own account data through BaseActivity's
 * clearSystemConfig. Enter key events are swallowed for the whole screen, and onResume and onPause
 * report page views to two analytics services under TAG.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.easemob.easechat.EaseChat;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils;

/**
 * 描述：账号
 */
public class Account_A extends BaseActivity {

    private static final String TAG = "账号";


    @Override
    protected int getLayoutId() {
        return R.layout.a_account;
    }

    @Override
    protected void initView() {
        setListener();
    }

    @Override
    protected void initData() {
        ((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_setup_account));
        findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
    }

    private void setListener() {
        //返回
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0,getIntent());
            }
        });
        //修改密码
        findViewById(R.id.a_account_edit_psw_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getActivity(),Edit_Psw_A.class);
                // Same request code 10000 as the other settings sub-pages.
                startActivityForResult(go,10000);
            }
        });
        //注销
        findViewById(R.id.a_account_logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is two lines of text from string resources; the left button cancels,
                // the right one confirms the logout.
                new DialogUtils.TwoBtnBuilder(getActivity(),
                        getResources().getString(R.string.app_tips),//标题
                        new String[]{getResources().getString(R.string.app_sure_check_out_first),getResources().getString(R.string.app_sure_check_out_second)},//文本
                        getResources().getString(R.string.app_com_cancel),//左
                        getResources().getString(R.string.app_com_confirm),//右
                        new DialogUtils.TwoBtnBuilder.TwoBtnDialogClickListener() {
                            @Override
                            public void LeftClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void RightClick(Dialog dialog) {
                                // The dialog is dismissed before signing out, and the chat logout
                                // runs before the local account data is cleared.
                                dialog.dismiss();
                                //环信账号注销
                                EaseChat.logout();
                                //系统账号注销
                                clearSystemConfig();
                            }
                        }).build().show();
            }
        });

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, so both press and release of Enter return true here, and
        // the key never reaches a focused field or button on this screen.
        if(event.getKeyCode()== KeyEvent.KEYCODE_ENTER){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟+百度
        StatService.onPageStart(this,TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟+百度
        StatService.onPageEnd(this,TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Left empty, so this page does not react itself when the account data changes, including the
     * clear done by logout.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    @Override
    protected void destroy() {

    }
}
