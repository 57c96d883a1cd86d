/*
 * Second step of changing the account phone. It gets the new 11-character number and an id from
 * the first step, shows the number, starts a 60-second resend countdown and lets the user type the
 * verification code. The right title button posts phone, code and id to "account-change_phone". On
 * success the number is written back into the launching intent and the screen finishes with
 * RESULT_OK, which the first step passes on to its own caller. The countdown button posts the
 * number to "account-send_phone_verify" again and restarts the countdown on success. One progress
 * dialog covers both requests.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;

/**
 * 功能     : 账号手机号-更改-2
 */

@ContentView(R.layout.a_mobile_sjh_ghsjh_2)
public class Mobile_SJH_GHSJH_2_A extends Base_A {

    /**
     * Left title button cancels, right title button submits the code, and the countdown button
     * asks for a fresh code.
     */
    @OnClick({R.id.common_left,R.id.common_right,R.id.a_mobile_main_ghsjh_2_btn})
    private void onClick(View v){
        try {
            // Log-only extraction of the id name; any exception from the slicing is swallowed so
            // the click is still handled.
            LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7 , v.toString().length()-1));
        }catch (Exception e){  }

        switch (v.getId()){
            case R.id.common_left: finish(RESULT_CANCELED, getIntent()); break;
            case R.id.common_right: run_account_change_phone(); break;
            case R.id.a_mobile_main_ghsjh_2_btn: run_account_send_phone_verify(); break;
        }
    }


    /**
     * The new number from the first step. It is shown on screen and sent with both requests.
     */
    private String r_phone;
    /**
     * Read from the intent and sent only with the change request, as its "id" parameter.
     */
    private String r_id;


    /**
     * Created with back-cancel off, so it cannot be dismissed while a request is pending.
     */
    private Progress_Dialog mProgress_Dialog;
    private String r_code;


    @ViewInject(R.id.a_mobile_sjh_ghsjh_2_tv) private TextView a_mobile_sjh_ghsjh_2_tv;
    @ViewInject(R.id.a_mobile_sjh_ghsjh_2_et) private EditText a_mobile_sjh_ghsjh_2_et;
    @ViewInject(R.id.a_mobile_main_ghsjh_2_btn) private Button a_mobile_main_ghsjh_2_btn;

    /**
     * Null until InitView runs; onDestroy checks for that before cancelling.
     */
    private TimeCount timecount = null ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
        r_phone = getIntent().getStringExtra("phone");
        r_id = getIntent().getStringExtra("id");
        // The same 11-character rule as the first step. A number of any other length cancels the
        // screen before the countdown starts.
        if(r_phone.length() != 11)
            finish(RESULT_CANCELED, getIntent());
        else
            BuildCreate();

    }


    @Override
    protected void onResume() {
        // During application exit only the base resume runs.
        if (UAreIn_Application.isExit()) {
            super.onResume();
            return;
        } else {
            LoadData();
            super.onResume();
            // A normal resume clears the shared exit-dialog flag.
            if(UAreIn_Application.ShowExitDialog) UAreIn_Application.ShowExitDialog = false;
        }

    }

    //==============================================================================================
    //  创建基本数据
    //==============================================================================================

    private void BuildCreate(){
        InitView();
    }


    //==============================================================================================
    //  初始化视图
    //==============================================================================================

    private void InitView(){
        // Displays the number the code is sent to.
        a_mobile_sjh_ghsjh_2_tv.setText(r_phone);
        // Starts at once, so the button is blocked for the first minute. With 1000 ms ticks the
        // label counts down from 59S.
        timecount = new TimeCount(60000, 1000);
        timecount.start();
    }

    //==============================================================================================
    //  加载API数据
    //==============================================================================================

    private void LoadData(){
    }

    //==============================================================================================
    //  更换手机号
    //==============================================================================================

    private void run_account_change_phone(){
        String method = "account-change_phone";
        // Taken from the field at submit time and sent as typed.
        r_code = a_mobile_sjh_ghsjh_2_et.getText().toString();
        mProgress_Dialog.show();
        final String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        // The phone, the typed code and the id from the first step all go into this one POST.
        Base_R.getParam(params, "phone", r_phone);
        Base_R.getParam(params, "code", r_code);
        Base_R.getParam(params, "id", r_id);
        new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String msg) {
                        // A network failure logs the message, shows the generic network error
                        // toast and hides the dialog.
                        LogUtils.e("msg ==> " + msg);
                        Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
                        mProgress_Dialog.hide();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> resposnseInfo) {
                        LogUtils.v(new StringBuilder("resposnseInfo.result ==> ").append(resposnseInfo.result).toString());
                        // Base_R.setListener parses the response text and calls back onError or
                        // onSuccess below.
                        Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
                            @Override
                            public void onError(String mErrorMsg, Base_O mO) {
                                // A null error message means no toast, but the dialog is always
                                // hidden.
                                if (mErrorMsg != null )
                                    Toast.makeText(mContext, mErrorMsg, Toast.LENGTH_SHORT).show();
                                mProgress_Dialog.hide();
                            }

                            @Override
                            public void onSuccess(String mResultData) {
                                // The launching intent is the one the first step built, so putting
                                // the phone in it and finishing with it hands the number to the
                                // first step's onActivityResult.
                                getIntent().putExtra("phone",r_phone);
                                finish(RESULT_OK, getIntent());
                                mProgress_Dialog.hide();
                            }
                        });
                    }
                });

    }

    //==============================================================================================
    //  发送验证码
    //==============================================================================================

    private void run_account_send_phone_verify(){
        String method = "account-send_phone_verify";
        mProgress_Dialog.show();
        final String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        // Only the phone is needed to send a new code.
        Base_R.getParam(params, "phone", r_phone);
        new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String msg) {
                        LogUtils.e("msg ==> " + msg);
                        Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
                        mProgress_Dialog.hide();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> resposnseInfo) {
                        LogUtils.v(new StringBuilder("resposnseInfo.result ==> ").append(resposnseInfo.result).toString());
                        Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
                            @Override
                            public void onError(String mErrorMsg, Base_O mO) {
                                if (mErrorMsg != null )
                                    Toast.makeText(mContext, mErrorMsg, Toast.LENGTH_SHORT).show();
                                mProgress_Dialog.hide();
                            }

                            @Override
                            public void onSuccess(String mResultData) {
                                // After a code is resent the countdown runs another 60 seconds,
                                // and its ticks block the button again.
                                timecount.start();
                                mProgress_Dialog.hide();
                            }
                        });
                    }
                });
    }

//==================================================================================================
//  倒计时1分钟获取验证码
//==================================================================================================

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // Both values are milliseconds.
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the label, background and clickability are restored so
            // another code can be requested.
            a_mobile_main_ghsjh_2_btn.setText(R.string.shezhi_zhanghao_aqyx_bd_2_cxfsyzyj);
            a_mobile_main_ghsjh_2_btn.setBackgroundResource(R.drawable.com_ok_btn);
            a_mobile_main_ghsjh_2_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set on each tick so the button stays blocked for the whole minute.
            a_mobile_main_ghsjh_2_btn.setClickable(false);
            a_mobile_main_ghsjh_2_btn.setBackgroundResource(R.color.com_bg_shuise);
            // Remaining time is shown in whole seconds: 15900 ms truncates to 15S.
            a_mobile_main_ghsjh_2_btn.setText(new StringBuilder().append(millisUntilFinished / 1000).append("S").toString());
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the timer is cancelled; neither step depends on the
        // other.
        mProgress_Dialog.dismiss();
        // The null check covers a screen that finished in onCreate before InitView created the
        // timer.
        if (timecount != null) timecount.cancel();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
