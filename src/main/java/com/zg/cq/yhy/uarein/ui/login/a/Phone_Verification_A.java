/*
 * First step of password recovery: the user types a phone number, may pick an area via
 * Login_Area_A, and taps the top-bar next-step button to send the number through
 * NetAction.accountFindPwd_FindPwdOne. A loading dialog covers the screen while waiting. Success
 * opens Code_Verification_A with the phone, and a RESULT_OK from that screen finishes this one
 * with RESULT_OK too. Failures dismiss the dialog and toast either a timeout message or the
 * server's code_str. Request codes 10006 (area) and 10000 (next step) tie onActivityResult back to
 * those launches.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

public class Phone_Verification_A extends BaseActivity {
    private static final String TAG = "忘记密码_输入手机号";
    private TextView common_topbar_right, area_tv;
    private ImageView del_iv;
    private EditText phone_et;
    private View line_v;

    private Dialog progressdialog;
    /**
     * Number captured when the request is sent.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.a_phone_verification;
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

    //根据id获取所有控件
    private void findView() {
        del_iv = (ImageView) findViewById(R.id.a_phone_verification_del_phone_iv);
        phone_et = (EditText) findViewById(R.id.a_phone_verification_phone_et);
        line_v = findViewById(R.id.a_phone_verification_phone_line_v);
        area_tv = (TextView) findViewById(R.id.a_phone_verification_area_tv);
        common_topbar_right = (TextView) findViewById(R.id.common_topbar_right);
    }

    //界面初始化
    private void initUI() {
        TextView middle = (TextView) findViewById(R.id.common_topbar_middle);
        middle.setVisibility(View.INVISIBLE);
        // Next step starts gray; the phone text watcher turns it blue once check_pass succeeds.
        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
        common_topbar_right.setText(getResources().getString(R.string.app_com_next_step));
        del_iv.setVisibility(View.INVISIBLE);
    }

    private void setListener() {
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish(0, getIntent());
            }
        });

        //点击选择地区
        findViewById(R.id.a_phone_verification_area_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10006 is matched in onActivityResult to show the chosen area.
                startActivityForResult(new Intent(BaseActivity.getActivity(), Login_Area_A.class), 10006);
            }
        });

        common_topbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before showLoadingDialog creates progressdialog, which the
                // callbacks later dismiss.
                if (check_pass()) {
                    nextStep();
                    showLoadingDialog();
                }
            }
        });

        del_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                phone_et.setText("");
            }
        });

        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while there is text to clear.
                if (s.length() > 0) {
                    del_iv.setVisibility(View.VISIBLE);
                } else {
                    del_iv.setVisibility(View.INVISIBLE);
                }
                if (check_pass()) {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                } else {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }
            }
        });

        phone_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With focus, the hint is cleared and the underline darkened; without focus, the
                // hint returns.
                if (hasFocus) {
                    line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                    phone_et.setHint("");
                } else {
                    line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                    phone_et.setHint(getResources().getString(R.string.app_phone_verification_enter_phone));
                }
            }
        });
    }

    private boolean check_pass() {
        boolean is_phone_pass = false;
        // Only the length is checked: "12345678901" has 11 characters and passes, while 10 or 12
        // characters fail. The chosen area plays no part.
        if (phone_et.getText().toString().length() == 11) {
            is_phone_pass = true;
        }
        return is_phone_pass;
    }

    private void nextStep() {
        NetCallback netCallback = new NetCallback() {
            // The loading dialog is not dismissed here; onStop dismisses it once
            // Code_Verification_A covers this screen.
            public void onNormal(String response, int id) {
                LogUtils.i("-------------忘记密码第一步完成，跳转第二步-------------");
                Intent intent = new Intent(BaseActivity.getActivity(), Code_Verification_A.class);
                intent.putExtra("phone", phone_et.getText().toString());
                // Request code 10000 lets a successful code step finish this screen as well.
                startActivityForResult(intent, 10000);
            }

            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed first, and the toast is posted through runOnUiThread so
                // it runs on the UI thread.
                progressdialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                    }
                });
            }

            public void unNormal(String response, int id) {
                progressdialog.dismiss();
                // The failure body is decoded with JSONIC into Base_Entity; code is only logged,
                // while code_str is shown to the user.
                Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                String code = base_entity.getCode();
                final String code_str = base_entity.getCode_str();
                LogUtils.i("忘记密码第一步进入第二步失败 code " + code + " code_str " + code_str);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast(code_str);
                    }
                });
            }
        };
        // The number is read at send time, so edits made while the request is pending do not
        // change what was sent.
        phone = phone_et.getText().toString();
        NetAction.accountFindPwd_FindPwdOne(netCallback, phone);
    }

    private void showLoadingDialog() {
        // A new dialog is built on each tap. setCancelable(false) stops back or outside touches
        // from closing it, so only the callbacks or onStop can.
        progressdialog = new Dialog(getActivity(), R.style.MyDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_com_loading,
                null);
        progressdialog.setContentView(contentView);
        progressdialog.show();
        progressdialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The spinner is one third of the screen width square; a 720 px wide screen gives 240 x
        // 240.
        contentView.getLayoutParams().height = (dm.widthPixels / 3) * 1;
        contentView.getLayoutParams().width = (dm.widthPixels / 3) * 1;
        ImageView loading = (ImageView) contentView.findViewById(R.id.loading_iv);
        // The loading image's background is started as a frame animation.
        AnimationDrawable drawable = (AnimationDrawable) loading.getBackground();
        drawable.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter key event is consumed so the phone field never receives it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void destroy() {

    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    //关闭加载对话框
    @Override
    protected void onStop() {
        super.onStop();
        // progressdialog exists only after the first next-step tap, so it may still be null here.
        if (progressdialog != null) {
            progressdialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000: {
                if (resultCode == RESULT_OK) {
                    // Passes the finished recovery back to this screen's caller.
                    finish(RESULT_OK, getIntent());
                }
                break;
            }
            case 10006: {
                if (resultCode == RESULT_OK) {
                    data.getStringExtra("num");
                    // area_str arrives as "name +code", built by Login_Area_A, and only area_tv is
                    // updated with it.
                    String area_str = data.getStringExtra("area_str");
                    area_tv.setText(area_str);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing uses TAG as the page name and is closed in onPause.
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
