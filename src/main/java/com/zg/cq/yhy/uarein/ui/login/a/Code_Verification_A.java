/*
 * Runs the second step of password recovery, where the user types a 4-character code sent to the
 * phone number passed in the "phone" extra, and can ask for a new code once a countdown ends. When
 * the screen is first laid out, a 60-second countdown starts on a background thread. That thread
 * posts each value to a main-thread handler, which updates the resend button and re-enables it at
 * 0. A resend tap restarts the countdown and requests a new code, and a failed request sets a flag
 * that makes the countdown jump to 0. Submitting sends phone and code, shows a loading dialog,
 * opens Set_Psw_A for a result on success, and closes this screen with RESULT_OK when that result
 * comes back OK.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

public class Code_Verification_A extends BaseActivity {
    /**
     * Page name paired in onResume and onPause so each analytics page start has a matching end.
     */
    private static final String TAG="忘记密码_填写验证码";
    private TextView common_topbar_right,tip_tv,get_code_tv,phone_tv;
    private EditText code_et;
    private View line_v,wrong_code;
    /**
     * phone comes from the intent extra in initUI; code is the snapshot of the input taken in
     * nextStep, read later by the success callback.
     */
    private String phone,code;
    /**
     * Replaced by a new Dialog on every submit; the failure callbacks and onStop dismiss whichever
     * one is current.
     */
    private Dialog progressdialog;

    @Override
    protected int getLayoutId() {
        return R.layout.a_code_verification;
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
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }
    /**
     * Setting is_destroyed ends the countdown loop at its next check, and removing pending
     * messages keeps queued countdown values from reaching views after teardown.
     */
    @Override
    protected void destroy(){
        is_destroyed=true;
        countdownhandler.removeCallbacksAndMessages(null);
    }


    private void findView() {
        phone_tv=(TextView) findViewById(R.id.a_code_verification_phone_tv);
        code_et=(EditText) findViewById(R.id.a_code_verification_code_et);
        common_topbar_right=(TextView) findViewById(R.id.common_topbar_right);
        line_v=findViewById(R.id.a_code_verification_code_line_v);
        get_code_tv=(TextView) findViewById(R.id.a_code_verification_code_tv);
        tip_tv=(TextView) findViewById(R.id.a_code_verification_tip_tv);
        wrong_code=findViewById(R.id.a_code_verification_wrong_code_tv);
    }

    private void setListener() {
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow leaves with RESULT_CANCELED, so the check in the caller's
                // onActivityResult does not see this step as completed.
                finish(Activity.RESULT_CANCELED, getIntent());
            }
        });
        common_topbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent unless check_pass holds; nextStep fires the request
                // asynchronously, and only then does showLoadingDialog assign the dialog the
                // callbacks dismiss.
                if (check_pass()) {
                    nextStep();
                    showLoadingDialog();
                }
            }
        });
        code_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While focused, the hint is cleared and the underline turns black; on blur the
                // hint text and gray underline return.
                if(hasFocus){
                    code_et.setHint("");
                    line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                }else{
                    code_et.setHint(getResources().getString(R.string.app_code_verification_enter_code));
                    line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                }
            }
        });
        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only recolors the Next label as a cue; the click handler runs check_pass again,
                // so a gray label does not itself block taps.
                if (check_pass()) {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                } else {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }
            }
        });
        get_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is false while a countdown runs, so taps during the countdown are
                // ignored until the handler receives 0.
                if(is_get_code_enable) {
                    phone_tv.setVisibility(View.VISIBLE);
                    phone_tv.setText("+86 "+phone);
                    tip_tv.setText(getResources().getString(R.string.app_register_code_send_to));
                    get_code_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_com_gray));
                    is_get_code_enable = false;
                    new Thread(new CountDownRunnable()).start();
                    // Clears any earlier failure so the new countdown is not cut short by a stale
                    // flag.
                    is_net_request_fail=false;
                    getCode();
                }
            }
        });
        ViewTreeObserver vto=get_code_tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Pins the button width to its first measured size, so swapping between the "60s"
                // text and the longer resend text does not resize it.
                ViewGroup.LayoutParams lp=get_code_tv.getLayoutParams();
                lp.width=get_code_tv.getWidth();
                get_code_tv.setText(GET_CODE_TIME_LIMIT+"s");

                get_code_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_com_gray));
                // The first countdown starts on entry without calling getCode; only a resend tap
                // requests a code from here.
                new Thread(new CountDownRunnable()).start();
                // Removing the listener makes this run once, otherwise every later layout pass
                // would start another countdown thread.
                get_code_tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initUI(){
        findViewById(R.id.common_topbar_middle).setVisibility(View.INVISIBLE);
        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
        common_topbar_right.setText(getResources().getString(R.string.app_com_next_step));

        wrong_code.setVisibility(View.INVISIBLE);

        phone = getIntent().getStringExtra("phone");
        phone_tv.setText("+86 "+phone);
    }

    /**
     * True only for exactly four characters: "123" and "12345" fail, "1234" passes; content is not
     * checked.
     */
    private boolean check_pass() {
        boolean is_code_pass = false;
        if (code_et.getText().length() == 4) {
            is_code_pass = true;
        }
        return is_code_pass;
    }

    /**
     * Gate shared by the click handler, the countdown thread (sets false) and the handler (sets
     * true at 0).
     */
    private boolean is_get_code_enable=true;
    private final int GET_CODE_TIME_LIMIT=60;

    private void getCode(){
        NetCallback netCallback = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                LogUtils.i("----------------获取验证码成功-------------");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network callbacks may arrive off the main thread, so the toast and the failure
                // flag are set on the UI thread; the countdown thread sees the flag at its next
                // second and posts 0.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                        is_net_request_fail=true;
                    }
                });
            }

            @Override
            public void unNormal(String response, int id) {
                Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("忘记密码第二步获取验证码失败 code " + code + " code_str " + code_str);
            }
        };
        NetAction.accountFindPwd_FindPwdOne(netCallback, phone);
    }

    private boolean is_net_request_fail=false;//获取验证码请求失败时为true，倒计时停止并复位
    /**
     * Volatile because the countdown thread reads it in its loop condition while destroy writes it
     * on the main thread.
     */
    private volatile boolean is_destroyed=false;
    /**
     * Counts down on a background thread. It posts each value from 60 to 0, one second apart,
     * which is 61 messages in total. On failure it posts 0 once and stops, which restores the
     * resend prompt.
     */
    private class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            is_get_code_enable = false;
            for (int i = GET_CODE_TIME_LIMIT; i >= 0 && !is_destroyed; i--) {
                if(is_net_request_fail){
                    Message msg = countdownhandler.obtainMessage();
                    msg.obj = 0;
                    countdownhandler.sendMessage(msg);
                    break;
                }else {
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
        }
    }
    /**
     * Created during field initialization on the main thread, so handleMessage runs there and may
     * touch views the countdown thread must not.
     */
    private Handler countdownhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj holds a boxed Integer from the runnable; e.g. 37 shows "37s".
            int count = Integer.valueOf(msg.obj.toString());
            get_code_tv.setText(count + "s");
            // At 0, whether reached normally or forced by a failure, the phone line is hidden, the
            // prompt and button switch to resend wording, and taps are allowed again.
            if (count == 0) {
                phone_tv.setVisibility(View.INVISIBLE);
                tip_tv.setText(getResources().getString(R.string.app_register_not_get_code));
                get_code_tv.setText(getResources().getString(R.string.app_register_get_code_again));
                get_code_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_com_blue));
                is_get_code_enable = true;
            }
        }
    };

    /**
     * The code is read once here, so edits made while the request is in flight do not change what
     * is sent or forwarded.
     */
    private void nextStep(){
        code=code_et.getText().toString();
        NetCallback netCallback = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                LogUtils.i("-------------忘记密码第二步完成，跳转第三步-------------");
                // Success forwards both phone and code to Set_Psw_A; request code 10000 is what
                // onActivityResult matches. The dialog is not dismissed here, so onStop closes it
                // when the new screen covers this one.
                Intent intent = new Intent(BaseActivity.getActivity(), Set_Psw_A.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", Code_Verification_A.this.code);
                startActivityForResult(intent, 10000);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed so the user can retry; the loading dialog is not
                // cancelable by the back key.
                progressdialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                    }
                });
            }

            @Override
            public void unNormal(String response, int id) {
                progressdialog.dismiss();
                Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("忘记密码第二步进入第三步失败 code " + code + " code_str " + code_str);
                // Only this server code shows the wrong-code notice, hidden again after 2000 ms;
                // any other code is just logged.
                if ("20019".equals(code)) {
                    wrong_code.setVisibility(View.VISIBLE);
                    wrong_code.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wrong_code.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);
                }
            }
        };
        NetAction.accountFindPwd_FindPwdTow(netCallback, phone, code);
    }

    private void showLoadingDialog(){
        progressdialog = new Dialog(getActivity(), R.style.MyDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_com_loading, null);
        progressdialog.setContentView(contentView);
        progressdialog.show();
        progressdialog.setCancelable(false);
        //设置弹出层大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Square dialog one third of the screen width: on a 1080 px wide screen, 1080 / 3 = 360,
        // so 360 x 360 px.
        contentView.getLayoutParams().height = (dm.widthPixels / 3) * 1;
        contentView.getLayoutParams().width = (dm.widthPixels / 3) * 1;
        ImageView loading =(ImageView)contentView.findViewById(R.id.loading_iv);
        //通过ImageView对象拿到背景显示的AnimationDrawable
        AnimationDrawable drawable = (AnimationDrawable) loading.getBackground();
        drawable.start();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed here so it never reaches the code field or other views; all other keys
        // pass through.
        switch (event.getKeyCode()){
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Null until the first submit, hence the check; this dismisses a dialog still showing when
        // the screen is covered or left.
        if(progressdialog!=null) {
            progressdialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10000:{
                // A successful password reset in Set_Psw_A ends this step too, passing RESULT_OK
                // on through the base finish call; other results keep this screen open.
                if(resultCode== Activity.RESULT_OK){
                    finish(Activity.RESULT_OK, getIntent());
                }
            }
            break;
        }
    }
}
