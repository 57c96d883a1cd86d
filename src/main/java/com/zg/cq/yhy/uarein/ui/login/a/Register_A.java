/*
 * Handles the step of registration where a verification code is entered, using the phone number
 * and password received as the intent extras "phone" and "psw". Tapping the get-code button calls
 * getCode and starts a background thread that posts one number per second to countdownhandler,
 * which labels the button and unlocks it again at zero. A network error on the code request sets
 * is_net_request_fail, and the countdown thread checks that flag to stop early. The confirm button
 * acts only when check_pass accepts the input. It then sends the register request and shows a
 * loading overlay that blocks touches. On success it opens Fill_Info_A in a fresh task.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_register.User_Register_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_register.User_Register_User;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

public class Register_A extends BaseActivity {

    /**
     * Page name reported to both StatService and MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "注册页面_输入验证码";

    private TextView common_topbar_right;
    private TextView get_code_tv;
    private TextView tip_tv;
    private TextView phone_tv;
    private EditText enter_code_et;

    /**
     * True from showLoading until hideLoading; while set, dispatchTouchEvent consumes every touch
     * so the screen cannot be used during registration.
     */
    private boolean is_loading_show = false;

    //加载动画
    private View loading_area;
    private ImageView loading_iv;
    private View loading_tip;
    private TextView loading_tv;
    private TextView wrong_tv;

    private View code_line_v;

    private String phone;
    private String psw;

    private String code;

    private SystemConfig systemConfig;

    /**
     * Written on the UI thread by getCode's onError and read by the countdown thread on each tick
     * to end the countdown early.
     */
    private boolean is_net_request_fail = false;

    /**
     * False from the tap on the get-code button until countdownhandler receives 0, so only one
     * countdown thread runs at a time.
     */
    private boolean is_get_code_enable = true;//获取验证码按钮是否可以

    /**
     * Volatile because destroy sets it on the UI thread while the countdown thread reads it every
     * second.
     */
    private volatile boolean is_destroyed = false;

    /**
     * Countdown length in seconds; the loop counts from 60 down to 0 inclusive, so it posts 61
     * values over about 60 seconds.
     */
    private final int GET_CODE_TIME_LIMIT = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.a_register;
    }

    @Override
    protected void initView() {
        findView();
        setListener();
    }

    @Override
    protected void initData() {
        systemConfig = MainApplication.systemConfig;

        // phone is shown as "+86 " plus the number and is sent to both the code request and the
        // register request; psw is only sent with register.
        phone = getIntent().getStringExtra("phone");
        psw = getIntent().getStringExtra("psw");
        initUI();
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    private void findView() {
        tip_tv = (TextView) findViewById(R.id.a_register_tip_tv);
        phone_tv = (TextView) findViewById(R.id.a_register_phone_tv);
        enter_code_et = (EditText) findViewById(R.id.a_register_code_et);
        get_code_tv = (TextView) findViewById(R.id.a_register_code_tv);

        common_topbar_right = (TextView) findViewById(R.id.common_topbar_right);

        code_line_v = findViewById(R.id.a_register_code_line_v);

        loading_iv = (ImageView) findViewById(R.id.loading_iv);
        loading_tv = (TextView) findViewById(R.id.loading_tv);
        wrong_tv = (TextView) findViewById(R.id.wrong_tv);

        loading_tip = findViewById(R.id.loading_ll);
        loading_area = findViewById(R.id.loading_area);
    }

    private void setListener() {

        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow closes the screen with RESULT_CANCELED and hands the received intent
                // back.
                finish(RESULT_CANCELED,getIntent());
            }
        });

        common_topbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm text is always clickable, so the length check is repeated here; the
                // text colour alone does not block the click.
                if (check_pass()){
                    register();
                    showLoading();
                }
            }
        });

        get_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (is_get_code_enable){

                    phone_tv.setVisibility(View.VISIBLE);
                    phone_tv.setText("+86 " + phone);

                    tip_tv.setText(getResources().getString(R.string.app_register_code_send_to));
                    // Gray background marks the button as disabled until the handler sets it back
                    // to blue at zero.
                    get_code_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_com_gray));

                    // Cleared before the thread starts so a quick second tap is ignored even
                    // before the thread runs.
                    is_get_code_enable = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            is_get_code_enable = false;
                            // Trace: 60 is posted right away, then 59 one second later, and so on,
                            // with 0 posted after about 60 seconds; the handler resets the button
                            // when it receives 0.
                            for (int i = GET_CODE_TIME_LIMIT;i >= 0;i--){
                                if (is_destroyed) break;
                                // This flag is set on the UI thread by getCode's onError, so the
                                // loop stops at its next tick after a failure and posts 0 instead
                                // of the current count.
                                if (is_net_request_fail){
                                    Message msg = countdownhandler.obtainMessage();
                                    msg.obj = 0;
                                    countdownhandler.sendMessage(msg);
                                    break;
                                }
                                Message msg = countdownhandler.obtainMessage();
                                msg.obj = i;
                                countdownhandler.sendMessage(msg);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }).start();

                    // Only getCode's onError sets this back to true.
                    is_net_request_fail = false;
                    getCode();//获取验证码
                }
            }
        });

        enter_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Colour shows whether the input is accepted: blue at exactly four characters,
                // gray otherwise.
                if (s!=null){
                    if (check_pass()){
                        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                    }else {
                        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                    }
                }
            }
        });

        enter_code_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hint is removed while focused and restored on blur; the underline turns black
                // with focus and gray without it.
                if (hasFocus){
                    enter_code_et.setHint("");
                    code_line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                }else {
                    enter_code_et.setHint(getResources().getString(R.string.app_register_please_enter_code));
                    code_line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                }
            }
        });

        // Runs once after the first layout. It pins the button width to its measured width before
        // putting in the real label, so "60s" and later labels do not resize it.
        // removeOnGlobalLayoutListener needs API 16, which is why the method carries TargetApi.
        ViewTreeObserver vto2 = get_code_tv.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                get_code_tv.getLayoutParams().width = get_code_tv.getWidth();
                get_code_tv.setText(getResources().getString(R.string.app_register_get_Code));
                get_code_tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sets the starting state: confirm in gray, phone line hidden and the loading overlay gone.
     */
    private void initUI() {
        //topbar
        findViewById(R.id.common_topbar_middle).setVisibility(View.INVISIBLE);//隐藏中间的文字
        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
        common_topbar_right.setText(getResources().getString(R.string.app_com_confirm));

        tip_tv.setText(getResources().getString(R.string.app_login_first_use_get_code));

        phone_tv.setVisibility(View.INVISIBLE);

        //用户协议
        ((TextView) findViewById(R.id.a_register_protocol_tv)).
                setText(Html.fromHtml(getResources().getString(R.string.app_register_click_the_Register_button_etc)));

        //初始化加载状态
        loading_area.setVisibility(View.GONE);
    }

    /**
     * Counts characters only: "123" fails, "1234" passes, "12345" fails.
     */
    private boolean check_pass(){
        boolean is_code_pass = false;
        if (enter_code_et.getText().toString().length() == 4) is_code_pass = true;
        return is_code_pass;
    }

    /**
     * A success only logs. A transport error shows a timeout toast and sets the flag that stops
     * the countdown. A server rejection only logs its code and message, so the countdown keeps
     * running.
     */
    private void getCode(){

        NetCallback netCallback = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                LogUtils.i( "----------------获取验证码成功-------------");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                        is_net_request_fail = true;
                    }
                });
            }

            @Override
            public void unNormal(String response, int id) {
                // Decodes the rejection body to get the server's code and code_str.
                Base_Entity base_entity = JSON.decode(response,Base_Entity.class);
                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i( "注册页获取验证码失败 code " + code + " code_str " + code_str);
            }
        };

        NetAction.user_regVerify(netCallback,phone);
    }

    /**
     * Reads the code from the input at send time and sends it with the phone and password.
     */
    private void register(){
        NetCallback netCallback = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                LogUtils.i("---------------------- 注册成功  ---------------------");
                User_Register_Data result = JSON.decode(response,User_Register_Data.class);
                // If the body or its data is missing, the extras passed on fall back to empty
                // strings.
                User_Register_User user = (result == null) ? null : result.getData();

                String name = "";
                String header_md5 = "";
                String header_img = "";

                if (user != null){
                    name = user.getName();
                    header_md5 = user.getHeader_img();
                    header_img = user.getShow_header_img();
                }

                Intent intent = new Intent(getActivity(),Fill_Info_A.class); //填资料
                intent.putExtra("name",name);
                intent.putExtra("header_md5",header_md5);
                intent.putExtra("header_img",header_img);
                // NEW_TASK together with CLEAR_TASK removes the current task, so this screen and
                // the ones before it leave the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivityForResult(intent,10000);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                    }
                });
                hideLoading();
            }

            @Override
            public void unNormal(String response, int id) {
                // The server message is shown in the overlay, and showWrong hides the overlay
                // after 1.5 seconds.
                Base_Entity base_entity = JSON.decode(response,Base_Entity.class);
                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("注册页注册失败 code " + code + " code_str " + code_str);

                showWrong(code_str);
            }
        };

        code = enter_code_et.getText().toString();
        NetAction.user_register(netCallback,phone,psw,code);
    }

    /**
     * Hides the soft keyboard, shows the overlay with its loading tip, and starts the frame
     * animation. loading_iv's background must be an AnimationDrawable or the cast throws.
     */
    private void showLoading() {
        is_loading_show = true;

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(enter_code_et.getWindowToken(),0);

        loading_area.setVisibility(View.VISIBLE);
        wrong_tv.setVisibility(View.GONE);
        loading_tip.setVisibility(View.VISIBLE);

        AnimationDrawable drawable = (AnimationDrawable) loading_iv.getBackground();
        drawable.start();

        loading_tv.setText(getString(R.string.app_login_register_loading));
    }

    /**
     * Swaps the loading tip for the error text, then hides the whole overlay 1500 ms later, which
     * also lets touches through again.
     */
    private void showWrong(String tip) {
        if (wrong_tv != null){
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
        if (loading_tip != null) loading_tip.setVisibility(View.GONE);
    }

    private void hideLoading() {
        is_loading_show = false;
        loading_area.setVisibility(View.GONE);
    }

    /**
     * Stops the countdown thread at its next tick and drops queued countdown messages, so the
     * handler does not update views after the screen is gone.
     */
    @Override
    protected void destroy() {
        is_destroyed = true;
        countdownhandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (is_loading_show){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed for every view, so it does nothing on this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage can update views. msg.obj holds a boxed Integer posted by
     * the countdown thread.
     */
    private Handler countdownhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int count = (int)msg.obj;
            get_code_tv.setText(count + "s");
            // Zero ends the countdown: the phone line is hidden, the tip and label switch to their
            // retry text, the button turns blue and taps are accepted again.
            if (count == 0){
                phone_tv.setVisibility(View.INVISIBLE);
                tip_tv.setText(getResources().getString(R.string.app_register_not_get_code));
                get_code_tv.setText(getResources().getString(R.string.app_register_get_code_again));
                get_code_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_com_blue));
                is_get_code_enable = true;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same TAG for both
        // analytics services.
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
