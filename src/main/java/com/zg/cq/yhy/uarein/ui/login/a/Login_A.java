/*
 * Login screen: a phone number and password are entered, the confirm button turns blue once both
 * pass the length check, and tapping it sends a login request through NetAction and shows a
 * loading overlay. Before the form is set up, initData may show an update prompt if a downloaded
 * package path is known; cancelling it runs the same setup as the normal path. The callback for
 * the request resets the one-request-at-a-time flag, then opens the info-filling, home or
 * registration screen, or shows an error message or a toast. While the overlay is shown, every
 * touch is swallowed by dispatchTouchEvent, and onStop and the error paths clear it again.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_login.User_Login_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_login.User_Login_User;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

public class Login_A extends BaseActivity {
    private final static String TAG = "登录";

    private TextView common_topbar_right, wrong_tv;//右侧按钮，错误提示
    private EditText enter_phone_et, enter_psw_et;//输入手机号，输入密码
    private TextView forget_psw_tv, area_tv;//忘记密码，区号
    private ImageView del_phone_iv, del_psw_iv, psw_visibility_iv, loading_iv;//删除、显示密码
    private TextView loading_tv;//加载状态文字
    private View phone_line_v, psw_line_v, loading_tip, loading_area;//手机号，密码下划线

    private String area_str;
    private String phone, psw;

    private SystemConfig systemConfig;
    private User user;

    /**
     * Allows only one login request at a time: cleared when a request is sent and set back to true
     * in every callback branch.
     */
    private boolean net_request_enable = true;
    private boolean is_psw_visible;//是否明文显示密码
    /**
     * Set by showLoading and cleared by hideLoading; while true, dispatchTouchEvent consumes every
     * touch so the form cannot be edited during a request.
     */
    private boolean is_loading_show = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_login;
    }

    @Override
    protected void initView() {//对控件初始化，对事件进行监听
        //对控件进行查找
        findView();
        //控件添加监听
        setListener();
    }

    @Override
    protected void initData() {//设置初始化数据
        // Takes the update branch only when version info exists and has a non-empty local package
        // path; otherwise the form is set up at once.
        if(MainApplication.version != null && !JavaUtil.isNull(MainApplication.version.getLocalpath())){

            new DialogUtils.TwoBtnBuilder(getActivity(), getResources().getString(R.string.app_tips), MainApplication.version.getDescscript(), getResources().getString(R.string.app_com_cancel), getResources().getString(R.string.app_com_update), new DialogUtils.TwoBtnBuilder.TwoBtnDialogClickListener() {
                @Override
                public void LeftClick(Dialog dialog) {
                    dialog.dismiss();

                    // Same setup as the else branch below, run only after the user declines the
                    // update.
                    systemConfig = MainApplication.systemConfig;

                    //初始设置
                    initUI();

                    if(systemConfig != null && !JavaUtil.isNull(systemConfig.getLogin_account())){
                        enter_phone_et.setText(systemConfig.getLogin_account());
                        // setText above fires the phone TextWatcher, which shows the delete icon
                        // for non-empty text, so it is hidden again here because the field has no
                        // focus yet.
                        del_phone_iv.setVisibility(View.INVISIBLE);

                        // Clearing the password also runs its watcher, which hides the password
                        // delete and eye icons.
                        enter_psw_et.setText("");
                    }

                }

                @Override
                public void RightClick(Dialog dialog) {

                    LogUtils.e("更新软件","正在更新软件！");

                        // Starts installing the downloaded package and then calls onTerminate on
                        // the application before closing the dialog.
                        AndroidUtil.installSoftWare(Login_A.this, MainApplication.version.getLocalpath());

                        ((MainApplication)Login_A.this.getApplication()).onTerminate();
                    dialog.dismiss();
                }
            }).build().show();

        }else{

            // The saved login account from the system config, if it is non-empty, is used to
            // prefill the phone field so a returning user types only the password.
            systemConfig = MainApplication.systemConfig;

            //初始设置
            initUI();

            if(systemConfig != null && !JavaUtil.isNull(systemConfig.getLogin_account())){
                enter_phone_et.setText(systemConfig.getLogin_account());
                del_phone_iv.setVisibility(View.INVISIBLE);

                enter_psw_et.setText("");
            }
        }


    }

    /**
     * 对控件进行查找
     */
    private void findView() {
        // Looks up every view the listeners and helpers use; it must run before setListener and
        // initUI, which use these fields directly.
        common_topbar_right = ((TextView) findViewById(R.id.common_topbar_right));

        enter_phone_et = ((EditText) findViewById(R.id.a_login_phone_et));
        enter_psw_et = ((EditText) findViewById(R.id.a_login_psw_et));
        area_tv = ((TextView) findViewById(R.id.a_login_area_tv));

        del_phone_iv = ((ImageView) findViewById(R.id.a_login_del_phone_iv));
        del_psw_iv = ((ImageView) findViewById(R.id.a_login_del_psw_iv));
        psw_visibility_iv = ((ImageView) findViewById(R.id.a_login_psw_visibility_iv));

        forget_psw_tv = ((TextView) findViewById(R.id.a_login_forget_psw_tv));
        phone_line_v = findViewById(R.id.a_login_phone_line_v);
        psw_line_v = findViewById(R.id.a_login_psw_line_v);
        area_tv = ((TextView) findViewById(R.id.a_login_area_tv));

        loading_iv = ((ImageView) findViewById(R.id.loading_iv));
        loading_tv = ((TextView) findViewById(R.id.loading_tv));
        wrong_tv = ((TextView) findViewById(R.id.wrong_tv));
        loading_tip = findViewById(R.id.loading_ll);
        loading_area = findViewById(R.id.loading_area);
    }

    private void setListener(){
        common_topbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both conditions must hold: the inputs pass check_pass and no request is pending.
                // A second tap while a request is pending does nothing because the flag was
                // cleared by the first.
                if(check_pass() && net_request_enable){
                    net_request_enable = false;
                    phone = enter_phone_et.getText().toString();
                    psw = enter_psw_et.getText().toString();

                    // The request is sent before the overlay appears; the callback later uses
                    // phone and psw as captured here, not the current field text.
                    login(phone,psw);

                    showLoading();
                }
            }
        });
        findViewById(R.id.a_login_forget_psw_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),Phone_Verification_A.class);
                // The request code 10019 is matched in onActivityResult, which clears the password
                // field after a successful reset.
                startActivityForResult(intent, 10019);//重置密码的类别
            }
        });

        //监听手机号输入
        enter_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, so the button colour always follows check_pass for the
                // current text of both fields.
                if(check_pass()){
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                }else{
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }
                // The delete icon tracks whether the field has text; focus changes can hide it
                // again.
                if(s.length()>0){
                    del_phone_iv.setVisibility(View.VISIBLE);
                }else if(s.length()==0){
                    del_phone_iv.setVisibility(View.INVISIBLE);
                }
            }
        });

        //监听密码输入
        enter_psw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same colour rule as the phone watcher, because either field can make check_pass
                // change.
                if(check_pass()){
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                }else{
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }
                // Both the delete icon and the visibility eye appear only while the password has
                // at least one character.
                if(s.length()>0){
                    del_psw_iv.setVisibility(View.VISIBLE);
                    psw_visibility_iv.setVisibility(View.VISIBLE);
                }else if(s.length()==0){
                    del_psw_iv.setVisibility(View.INVISIBLE);
                    psw_visibility_iv.setVisibility(View.INVISIBLE);
                }
            }
        });

        /**
         * 以下系列监听用于控制：
         * 手机号输入框获得或失去焦点：
         * 手机号下划线状态；手机号输入框提示信息
         *
         * 密码输入框获得或失去焦点：
         * 密码下划线状态；密码输入框提示信息；删除图标和显示的眼睛是否显示
         */
        //手机号获得失去焦点
        enter_phone_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus the delete icon is hidden and the hint and grey underline come
                // back; on gaining focus the hint is cleared and the underline turns black.
                if(!b){
                    del_phone_iv.setVisibility(View.INVISIBLE);
                    enter_phone_et.setHint(getResources().getString(R.string.app_login_please_enter_the_phone_number));
                    phone_line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                }else{
                    if(!JavaUtil.isNull(enter_phone_et.getText().toString())){
                        del_phone_iv.setVisibility(View.VISIBLE);
                    }
                    enter_phone_et.setHint("");
                    phone_line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                }

            }
        });

        //密码获得失去焦点
        enter_psw_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean is_got_focus) {
                if(!is_got_focus){
                    // The forget-password link stays visible after losing focus only if some
                    // password text was typed.
                    if(enter_psw_et.getText().length() == 0 ){
                        forget_psw_tv.setVisibility(View.INVISIBLE);
                    }

                    del_psw_iv.setVisibility(View.INVISIBLE);
                    psw_visibility_iv.setVisibility(View.INVISIBLE);

                    enter_psw_et.setHint(getResources().getString(R.string.app_login_first_use_next_psw));
                    psw_line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));

                }else{
                    // Focusing the password field always reveals the forget-password link, even
                    // when the field is empty.
                    forget_psw_tv.setVisibility(View.VISIBLE);
                    if(!JavaUtil.isNull(enter_psw_et.getText().toString())){
                        del_psw_iv.setVisibility(View.VISIBLE);
                        psw_visibility_iv.setVisibility(View.VISIBLE);
                    }

                    enter_psw_et.setHint("");
                    psw_line_v.setBackgroundColor(getResources().getColor(R.color.app_black));

                }
            }
        });

        //显示隐藏明文
        psw_visibility_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between masked and plain text and swaps the eye icon to match
                // is_psw_visible.
                if(is_psw_visible){
                    is_psw_visible = false;
                    psw_visibility_iv.setImageDrawable(getResources().getDrawable(R.mipmap.a_login_psw_invisible));
                    enter_psw_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    is_psw_visible = true;
                    psw_visibility_iv.setImageDrawable(getResources().getDrawable(R.mipmap.a_login_psw_visible));
                    enter_psw_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the text display, so the caret is put
                // back at the end; a null text gives position 0.
                enter_psw_et.setSelection(enter_psw_et.getText() != null ? enter_psw_et.getText().toString().length() : 0);

            }
        });

        //删除输入手机号逻辑判断
        del_phone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enter_phone_et.setText("");
            }
        });

        //删除输入密码逻辑判断
        del_psw_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enter_psw_et.setText("");
            }
        });
    }

    private void initUI(){
        // The top bar hides its left and middle parts and shows only the right button, grey, until
        // check_pass succeeds.
        findViewById(R.id.common_topbar_left).setVisibility(View.INVISIBLE);
        findViewById(R.id.common_topbar_middle).setVisibility(View.INVISIBLE);
        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
        common_topbar_right.setText(getResources().getString(R.string.app_com_confirm));

        del_psw_iv.setVisibility(View.INVISIBLE);
        del_phone_iv.setVisibility(View.INVISIBLE);
        psw_visibility_iv.setVisibility(View.INVISIBLE);
        forget_psw_tv.setVisibility(View.INVISIBLE);

        //对加载进行处理
        loading_area.setVisibility(View.GONE);

    }


    /**
     * Passes only when the phone has exactly 11 characters and the password has 6 to 16 characters
     * inclusive. For example, "13800000000" with "abc123" passes, while the same phone with a
     * 5-character or 17-character password fails.
     */
    private boolean check_pass(){
        boolean is_pass = false;
        if(enter_phone_et.getText().length() == 11 && enter_psw_et.getText().length()>=6 && enter_psw_et.getText().length() <=16){
            is_pass = true;
        }
        return is_pass;
    }


    /**
     * 手动登录，向服务器请求数据后，根据资料填写标识决定进入Fill_Info_A.class或Home_A.class
     * @param account
     * @param psw
     */
    private void login(final String account, final String psw) {
        // Each branch first sets net_request_enable back to true so a new attempt can be made
        // after any outcome.
        NetCallback callback = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                net_request_enable = true;

                //账号登录成功后，判断资料填写标识
                if(systemConfig != null){
                    // Stores the entered password in Login_Params and then parses the response. If
                    // systemConfig is null, nothing in this branch runs.
                    Login_Params.setPsw(psw);

                    User_Login_Data result = JSON.decode(response, User_Login_Data.class);
                    User_Login_User temp = result.getData();

                    //step 1--未填写资料  2--已填写资料
                    String step;
                    // A response without a data object is treated as step "2", so the user goes
                    // straight to the home screen.
                    if(temp == null){
                        step = "2";
                    }else{
                        step = temp.getStep();
                    }

                    String uid = systemConfig.getUid();
                    LogUtils.i("-------------登录页手动登录成功  uid: " + uid+ "--------资料填写标识step "+ step+"-------------");

                    // Step "1" opens Fill_Info_A; any other value, including null, opens Home_A.
                    // Both paths finish this activity so it leaves the back stack.
                    if("1".equals(step)){
                        Intent intent = new Intent(getActivity(),Fill_Info_A.class);
                        startActivityForResult(intent, 10000);
                        finish();
                    }else{
                        Intent intent = new Intent(getActivity(),Home_A.class);
                        // Home_A receives the flag easeim_need_login set to true.
                        intent.putExtra("easeim_need_login",true);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport failure the overlay is removed at once and a timeout toast is
                // posted to the UI thread.
                hideLoading();
                net_request_enable = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(getActivity().getResources().getString(R.string.app_com_net_timeout));
                    }
                });
            }

            @Override
            public void unNormal(String response, int id) {
                // The body is parsed as Base_Entity to read the server code and its message text.
                net_request_enable = true;

                Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();

                LogUtils.i("登录页登录失败 code  " + code + " code_str " + code_str);

                //输入的账号没有注册，跳到注册界面
                if("21032".equals(code)){

                    LogUtils.i("-------------用户未注册，进入注册页面-------------");
                    // For code 21032 the entered phone and password are passed to Register_A so
                    // they can be reused on that screen.
                    Intent intent = new Intent(getActivity(), Register_A.class);
                    intent.putExtra("phone", account);
                    intent.putExtra("psw", psw);
                    startActivityForResult(intent, 10000);

                }else if("20004".equals(code)){

                    // For code 20004 the server's own message is shown in the overlay, which then
                    // hides itself after a delay.
                    showWrong(code_str);

                }else{
                    // Any other code simply removes the overlay without a message.
                    hideLoading();
                }
            }
        };
        // Sends the request; the callback above receives the result.
        NetAction.user_login(callback, account, psw);
    }

    /**
     * 显示loading装填
     */
    private void showLoading() {
        is_loading_show = true;
        // Hides the soft keyboard using the phone field's window token before covering the form.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(enter_phone_et.getWindowToken(), 0);

        loading_area.setVisibility(View.VISIBLE);
        wrong_tv.setVisibility(View.GONE);
        loading_tip.setVisibility(View.VISIBLE);
        // The loading image's background must be an AnimationDrawable; it is started here so the
        // spinner animates.
        AnimationDrawable drawable = (AnimationDrawable) loading_iv.getBackground();
        drawable.start();
        loading_tv.setText(getString(R.string.app_login_login_loading));

    }

    /**
     * 显示错误状态，并一段时间后隐藏
     *
     * @param tip
     */
    private void showWrong(String tip) {
        // Replaces the spinner with the error text, then hides the whole overlay 1500 ms later
        // through a runnable posted to the error view.
        if (wrong_tv != null) {
            loading_tip.setVisibility(View.GONE);
            wrong_tv.setVisibility(View.VISIBLE);
            wrong_tv.setText(tip);
            wrong_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1500);
        }
        if (loading_tip != null) {
            loading_tip.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏loading状态
     */
    private void hideLoading() {
        // Clearing the flag re-enables touches in dispatchTouchEvent.
        is_loading_show = false;
        loading_area.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks every touch event as handled without passing it to any view while
        // loading.
        if (is_loading_show) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter key events are consumed for the whole activity, so no view receives them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any overlay when the screen is stopped, so touches work again when it returns.
        hideLoading();
    }

    @Override
    protected void destroy() {

    }

    @Override
    protected void onChange_systemConfig(SystemConfig systemConfig) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the page in both analytics services; onPause marks its end with the
        // same page name.
        StatService.onPageStart(this,"登录");
        MobclickAgent.onPageStart("登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"登录");
        MobclickAgent.onPageEnd("登录");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results by request code; results other than RESULT_OK are ignored.
        switch (requestCode){
            case 10006://选择区号
                if(resultCode == RESULT_OK){
                    data.getStringExtra("num");
                    // Shows the area code string returned by the picker in area_tv and keeps it in
                    // area_str.
                    area_str = data.getStringExtra("area_str");
                    area_tv.setText(area_str);
                }
                break;

            // After a password reset, the old password is cleared so the user enters the new one.
            case 10019://忘记密码的重置密码成功后
                if(resultCode == RESULT_OK){
                    //输入框清空
                    enter_psw_et.setText("");
                }
                break;
        }

    }
}
