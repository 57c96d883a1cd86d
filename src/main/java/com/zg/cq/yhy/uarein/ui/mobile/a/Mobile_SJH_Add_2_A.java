/*
 * Second step of adding a phone number to the account. The screen gets an 11-character number in
 * the "phone" extra and starts a 60-second resend countdown as soon as it is built. The user then
 * types the verification code. The right title button posts the phone and code to
 * "account-add_phone"; on success the number is put back into the launching intent and the screen
 * finishes with RESULT_OK. The countdown button posts the number to "account-send_phone_verify"
 * again and restarts the countdown on success. Both requests share one progress dialog, which is
 * shown before sending and hidden in every callback path.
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
 * 功能     : 账号手机号-添加-2
 */

@ContentView(R.layout.a_mobile_sjh_add_2)
public class Mobile_SJH_Add_2_A extends Base_A {

    /**
     * xUtils binds this handler to the three listed ids: the left title button cancels, the right
     * title button submits the code, and the countdown button asks for a new code.
     */
    @OnClick({R.id.common_left,R.id.common_right,R.id.a_mobile_main_ghsjh_2_btn})
    private void onClick(View v){
        // Logs the id name cut out of the view's toString after "app:id/". Any exception from this
        // slicing is swallowed, so it cannot stop the dispatch below.
        try {
            LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7 , v.toString().length()-1));
        }catch (Exception e){  }

        // Ids not in the list never reach here, so there is no default branch.
        switch (v.getId()){
            case R.id.common_left: finish(RESULT_CANCELED, getIntent()); break;
            case R.id.common_right: run_account_add_phone(); break;
            case R.id.a_mobile_main_ghsjh_2_btn: run_account_send_phone_verify(); break;
        }
    }


    /**
     * The number being added, read once from the launching intent. It is never edited on this
     * screen and is sent with both requests.
     */
    private String r_phone;


    /**
     * Shared by both requests. It is created with back-cancel turned off so the user cannot
     * dismiss it while a request is running.
     */
    private Progress_Dialog mProgress_Dialog;
    /**
     * Filled from the input field only when the user submits.
     */
    private String r_code;


    @ViewInject(R.id.a_mobile_sjh_ghsjh_2_tv) private TextView a_mobile_sjh_ghsjh_2_tv;
    @ViewInject(R.id.a_mobile_sjh_ghsjh_2_et) private EditText a_mobile_sjh_ghsjh_2_et;
    @ViewInject(R.id.a_mobile_main_ghsjh_2_btn) private Button a_mobile_main_ghsjh_2_btn;

    /**
     * Stays null until InitView runs, which is why onDestroy checks it before cancelling.
     */
    private TimeCount timecount = null ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
        r_phone = getIntent().getStringExtra("phone");
        // A number of any length other than exactly 11 ends the screen with RESULT_CANCELED before
        // the countdown is started.
        if(r_phone.length() != 11)
            finish(RESULT_CANCELED, getIntent());
        else
            BuildCreate();

    }


    @Override
    protected void onResume() {
        // While the application reports it is exiting, only the base resume runs and nothing is
        // loaded.
        if (UAreIn_Application.isExit()) {
            super.onResume();
            return;
        } else {
            LoadData();
            super.onResume();
            // Clears the application-wide exit-dialog flag each time this screen resumes normally.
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
        // 60000 ms in 1000 ms steps gives about sixty ticks. The button counts down from 59S until
        // onFinish makes it clickable again.
        timecount = new TimeCount(60000, 1000);
        timecount.start();
    }

    //==============================================================================================
    //  加载API数据
    //==============================================================================================

    private void LoadData(){
    }

    //==============================================================================================
    //  添加手机号
    //==============================================================================================

    private void run_account_add_phone(){
        String method = "account-add_phone";
        // Read at click time, so the code is sent exactly as it stands in the field.
        r_code = a_mobile_sjh_ghsjh_2_et.getText().toString();
        mProgress_Dialog.show();
        final String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        // Base parameters go in first, then the phone and code for this call.
        Base_R.getBaseParam(params);
        Base_R.getParam(params, "phone", r_phone);
        Base_R.getParam(params, "code", r_code);
        new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String msg) {
                        // A network-level failure logs the message, shows the generic network
                        // error toast and hides the dialog so the screen can be used again.
                        LogUtils.e("msg ==> " + msg);
                        Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
                        mProgress_Dialog.hide();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> resposnseInfo) {
                        LogUtils.v(new StringBuilder("resposnseInfo.result ==> ").append(resposnseInfo.result).toString());
                        // The raw response text and the dialog are handed to Base_R.setListener,
                        // which calls back either onError or onSuccess below.
                        Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
                            @Override
                            public void onError(String mErrorMsg, Base_O mO) {
                                // The error message can be null. In that case no toast appears,
                                // but the dialog is still hidden.
                                if (mErrorMsg != null )
                                    Toast.makeText(mContext, mErrorMsg, Toast.LENGTH_SHORT).show();
                                mProgress_Dialog.hide();
                            }

                            @Override
                            public void onSuccess(String mResultData) {
                                // Writes the number into this activity's own launching intent, so
                                // the caller reads the added phone from the result data.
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
        // Only the phone is sent here; the code typed in the field is not involved in asking for a
        // new one.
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
                                // A new code was sent, so the 60-second countdown runs again; its
                                // ticks disable the button once more.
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
            // Both arguments are in milliseconds and go straight to CountDownTimer.
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the minute is over, the resend label, normal background and clickability are
            // restored.
            a_mobile_main_ghsjh_2_btn.setText(R.string.shezhi_zhanghao_aqyx_bd_2_cxfsyzyj);
            a_mobile_main_ghsjh_2_btn.setBackgroundResource(R.drawable.com_ok_btn);
            a_mobile_main_ghsjh_2_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set again on every tick so the button stays disabled for the whole countdown.
            a_mobile_main_ghsjh_2_btn.setClickable(false);
            a_mobile_main_ghsjh_2_btn.setBackgroundResource(R.color.com_bg_shuise);
            // Integer division truncates, so 42700 ms remaining shows as 42S.
            a_mobile_main_ghsjh_2_btn.setText(new StringBuilder().append(millisUntilFinished / 1000).append("S").toString());
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the screen is gone. The
        // null check covers a screen that finished in onCreate before InitView ran.
        if (timecount != null) timecount.cancel();
        // dismiss, rather than hide, releases the dialog window together with the activity.
        mProgress_Dialog.dismiss();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
