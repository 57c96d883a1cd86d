/*
 * Changes the signed-in user's password: two text fields, each with a clear icon that shows only
 * while its field has text, and a confirm button. Confirm first runs check_pass, which accepts
 * only lengths of 6 to 16 for both fields, then sends uid, old and new password through
 * NetAction.user_updatePwd. On success the chat and local accounts are signed out; the cleared
 * account data then reaches onChange_systemConfig, which opens the login page in a fresh task. A
 * refusal shows the server's code_str, and a network failure shows a timeout toast, both posted to
 * the UI thread. On start the soft keyboard is toggled after a short delay, and Enter key events
 * are swallowed.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.easemob.easechat.EaseChat;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.login.a.Login_A;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 描述：修改密码
 */
public class Edit_Psw_A extends BaseActivity {

    private static final String TAG ="修改密码";
    /**
     * Looked up in findView; the watchers, clear icons, check_pass and the confirm handler all
     * read them, so findView must run before setListener.
     */
    private EditText new_psw_et,old_psw_et;

    /**
     * Clear icons, one per field; each is shown only while its field is non-empty.
     */
    private ImageView new_del_iv,old_del_iv;

    @Override
    protected int getLayoutId() {
        return R.layout.a_edit_psw;
    }

    @Override
    protected void initView() {
        findView();
        setListener();
    }

    @Override
    protected void initData() {
        initUI();
    }

    private void findView() {
        new_psw_et = (EditText) findViewById(R.id.a_edit_psw_new_et);
        old_psw_et = (EditText) findViewById(R.id.a_edit_psw_old_et);
        new_del_iv = (ImageView) findViewById(R.id.a_edit_psw_new_delete_iv);
        old_del_iv = (ImageView) findViewById(R.id.a_edit_psw_old_delete_iv);
    }

    private void setListener() {
        //返回
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0, getIntent());
            }
        });

        //确定
        findViewById(R.id.a_edit_psw_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When check_pass fails nothing is sent and no message is shown.
                if(check_pass()) {
                    // Taken from the shared MainApplication.systemConfig, so a signed-in user is
                    // assumed here.
                    final String uid=MainApplication.systemConfig.getUid();
                    final String old_psw=old_psw_et.getText().toString();
                    final String new_psw=new_psw_et.getText().toString();
                    // On success the account is signed out (chat, then local) and the login page
                    // opens; a refusal (e.g. a wrong old password) shows the server's message.
                    NetAction.user_updatePwd(new NetCallback() {
                        @Override
                        public void onNormal(String response, int id) {
                            LogUtils.i("----------------修改密码成功,注销账号-------------");
                            EaseChat.logout();
                            clearSystemConfig();
                        }

                        @Override
                        public void unNormal(String response, int id) {
                            // The error body is decoded here on the callback's thread; only the
                            // toast is moved to the UI thread.
                            final Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast(base_entity.getCode_str());
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                                }
                            });
                        }
                    }, uid, old_psw, new_psw);
                }
            }
        });

        new_psw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text uses INVISIBLE rather than GONE, so the icon keeps its space and the
                // field does not shift.
                if(s.length()>0){
                    new_del_iv.setVisibility(View.VISIBLE);
                }else{
                    new_del_iv.setVisibility(View.INVISIBLE);
                }
            }
        });
        old_psw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    old_del_iv.setVisibility(View.VISIBLE);
                }else{
                    old_del_iv.setVisibility(View.INVISIBLE);
                }
            }
        });

        new_del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers the watcher above, which hides this icon again.
                new_psw_et.setText("");
            }
        });
        old_del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_psw_et.setText("");
            }
        });

    }

    /**
     * Both fields must be 6 to 16 characters long: "12345" (5) fails, "123456" (6) passes, and 17
     * characters fail; the password content itself is not checked.
     */
    private boolean check_pass(){
        boolean is_pass=false;
        String new_psw = new_psw_et.getText().toString();
        String old_psw = old_psw_et.getText().toString();
        if(new_psw.length()<6||new_psw.length()>16) {
        } else if(old_psw.length()<6||old_psw.length()>16) {
        } else {
            is_pass=true;
        }
        return is_pass;

    }

    private void initUI() {
        ((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_account_edit_psw));
        findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
        // Both fields start empty, so the clear icons start hidden to match the watchers' rule.
        new_del_iv.setVisibility(View.INVISIBLE);
        old_del_iv.setVisibility(View.INVISIBLE);
        // The toggle is posted 300 ms later instead of run at once, so it happens after this setup
        // has finished.
        new_psw_et.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOrHideSoftInput();
            }
        },300);
    }
    private void showOrHideSoftInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's current state: hidden becomes shown, shown
        // becomes hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows Enter press and release alike, so no Enter event reaches the text fields or the
        // confirm button.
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

    @Override
    protected void onChange_systemConfig(SystemConfig element) {
        //系统账号注销跳转到登录页，进行任务跳转
        if(element!=null&&element.getUid()==null) {
            Intent go = new Intent(getActivity(),Login_A.class);
            // NEW_TASK together with CLEAR_TASK starts the login page in a new task and removes
            // every activity of the old one, so Back cannot return to the signed-out screens.
            go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(go);
        }
    }

    @Override
    protected void destroy() {

    }
}
