/*
 * First step of changing the account phone. The current number arrives in the "phone" extra along
 * with an "id" extra and is shown on screen, while the user types a new number. The right title
 * button sends a verification code to the typed number; on success the second-step screen opens
 * with the new number and the id under request code 10029. When that step returns RESULT_OK, this
 * screen finishes with RESULT_OK and forwards the returned data, so the result reaches the
 * original caller.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * 功能     : 账号手机号-更改-1
 */

@ContentView(R.layout.a_mobile_sjh_ghsjh_1)
public class Mobile_SJH_GHSJH_1_A extends Base_A {

    /**
     * Only the two title buttons are bound here. The right one starts the verification request
     * instead of submitting anything directly.
     */
    @OnClick({R.id.common_left,R.id.common_right})
    private void onClick(View v){
        try {
            // The id name is sliced out of the view's toString for the log only; any exception is
            // swallowed so the switch still runs.
            LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7 , v.toString().length()-1));
        }catch (Exception e){  }

        switch (v.getId()){
            case R.id.common_left: finish(RESULT_CANCELED, getIntent()); break;
            case R.id.common_right: run_account_send_phone_verify(); break;
        }
    }
    /**
     * Starts as the current number from the intent. It is overwritten with the typed number when a
     * code is requested.
     */
    private String r_phone;
    /**
     * Never read or changed here; it is only handed on to the second step.
     */
    private String r_id;
    private Progress_Dialog mProgress_Dialog;

    @ViewInject(R.id.a_mobile_sjh_ghsjh_1_tv) private TextView a_mobile_sjh_ghsjh_1_tv;
    @ViewInject(R.id.a_mobile_sjh_ghsjh_1_et) private EditText a_mobile_sjh_ghsjh_1_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
        r_phone = getIntent().getStringExtra("phone");
        r_id = getIntent().getStringExtra("id");
        // Checks the current number from the intent. A length other than 11 cancels the screen
        // before the view is filled.
        if(r_phone.length() != 11)
            finish(RESULT_CANCELED, getIntent());
        else
            BuildCreate();
    }

    //==============================================================================================
    //  发送验证码
    //==============================================================================================

    private void run_account_send_phone_verify(){
        String method = "account-send_phone_verify";
        // From here on r_phone holds the new number. That is the number the code is sent to and
        // the one handed to the next screen.
        r_phone = a_mobile_sjh_ghsjh_1_et.getText().toString();
        // A typed number of any length other than 11 stops here silently, with no request, dialog
        // or message.
        if(r_phone.length() != 11) return;
        mProgress_Dialog.show();
        final String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        Base_R.getParam(params, "phone", r_phone);
        new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String msg) {
                        LogUtils.e("msg ==> " + msg);
                        // A network failure shows the generic error toast and hides the dialog,
                        // leaving the user on this screen.
                        Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
                        mProgress_Dialog.hide();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> resposnseInfo) {
                        LogUtils.v(new StringBuilder("resposnseInfo.result ==> ").append(resposnseInfo.result).toString());
                        Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
                            @Override
                            public void onError(String mErrorMsg, Base_O mO) {
                                // A null error message skips the toast, but the dialog is hidden
                                // either way.
                                if (mErrorMsg != null )
                                    Toast.makeText(mContext, mErrorMsg, Toast.LENGTH_SHORT).show();
                                mProgress_Dialog.hide();
                            }

                            @Override
                            public void onSuccess(String mResultData) {
                                // The second step receives the new number as "phone", so it
                                // displays and submits that number.
                                Intent intent = new Intent(mContext, Mobile_SJH_GHSJH_2_A.class);
                                intent.putExtra("phone",r_phone);
                                intent.putExtra("id",r_id);
                                // 10029 must match the case in onActivityResult, or a successful
                                // second step would not close this screen.
                                startActivityForResult(intent, 10029);
                                mProgress_Dialog.hide();
                            }
                        });
                    }
                });

    }


    @Override
    protected void onResume() {
        if (UAreIn_Application.isExit()) {
            super.onResume();
            return;
        } else {
            LoadData();
            super.onResume();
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
        // Shows the current number read from the intent in onCreate.
        a_mobile_sjh_ghsjh_1_tv.setText(r_phone);
    }

    //==============================================================================================
    //  加载API数据
    //==============================================================================================

    private void LoadData(){
    }


    @Override
    protected void onDestroy() {
        // Releases the dialog window with the activity.
        mProgress_Dialog.dismiss();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10029 :
                // Only RESULT_OK closes this screen. A cancelled second step leaves the user here
                // to type another number.
                if(resultCode == RESULT_OK){
                    // Forwards the child's result intent, in which the second step stored the new
                    // phone, so the caller of this screen receives it.
                    finish(RESULT_OK,data);
                }
                break;
            default: break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
