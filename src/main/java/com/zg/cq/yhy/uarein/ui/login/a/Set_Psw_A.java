/*
 * Runs the screen where the user enters and confirms a new password, then submits it together with
 * the phone and code received in the launching intent. initView looks up the views and then
 * attaches the listeners, and initData reads the intent extras. Both text watchers and the
 * Complete button use check_pass, which decides the button colour and whether a request is sent.
 * On submit, complete() snapshots both fields and calls NetAction.accountFindPwd_FindPwdThree, and
 * showLoadingDialog displays a blocking spinner. A success response finishes with RESULT_OK, while
 * failures dismiss the spinner and show a toast.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.app.Dialog;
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 忘记密码 设置新密码
 */
public class Set_Psw_A extends BaseActivity {
    private static final String TAG = "忘记密码_设置新密码";

    private EditText psw_et;//输入密码
    private EditText psw_again_et;//再次输入密码

    private TextView common_topbar_right;
    private ImageView psw_again_del_iv;
    private ImageView psw_del_iv;

    private View psw_line_v;
    private View psw_again_line_v;

    /**
     * Mismatch hint, kept INVISIBLE so its space stays reserved; it is shown for two seconds when
     * Complete is tapped while check_pass fails.
     */
    private View psw_not_match;
    /**
     * phone and code are filled from the intent in initUI; psw and psw_again are only set in
     * complete(), when the request is built.
     */
    private String phone;
    private String code;
    private String psw;
    private String psw_again;
    /**
     * Stays null until the first submit; the network callbacks and destroy() dismiss it.
     */
    private Dialog progressdialog;//加载动画

    @Override
    protected int getLayoutId() {
        return R.layout.a_set_psw;
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    @Override
    protected void initView() {
        // findView must run before setListener, because every listener below dereferences the
        // fields it assigns.
        findView();
        setListener();
    }

    @Override
    protected void initData() {
        initUI();
    }

    private void findView() {
        psw_et = (EditText) findViewById(R.id.a_set_psw_psw_et);
        psw_again_et = (EditText) findViewById(R.id.a_set_psw_psw_again_et);

        psw_del_iv = (ImageView) findViewById(R.id.a_set_psw_del_psw_iv);
        psw_again_del_iv = (ImageView) findViewById(R.id.a_set_psw_del_psw_again_iv);

        common_topbar_right = (TextView) findViewById(R.id.common_topbar_right);

        psw_line_v = findViewById(R.id.a_set_psw_psw_line_v);
        psw_again_line_v = findViewById(R.id.a_set_psw_psw_line_again_v);

        psw_not_match = findViewById(R.id.a_set_psw_psw_not_match_tv);
    }

    private void setListener() {
        //返回
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling hands back the same intent this screen was started with.
                finish(RESULT_CANCELED, getIntent());
            }
        });

        //完成
        common_topbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check_pass runs again on every tap, because the grey colour set by the watchers
                // does not disable the button.
                if (!check_pass()) { //密码检测不通过，显示提示
                    psw_not_match.setVisibility(View.VISIBLE);
                    // Each failed tap queues its own hide after 2000 ms, so rapid taps can hide a
                    // hint that a later tap has just shown.
                    psw_not_match.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            psw_not_match.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);
                } else {
                    //密码检测通过 第三步
                    complete();
                    //显示加载动画
                    showLoadingDialog();

                }
            }
        });

        //输入焦点 提示字体消失
        psw_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus, the delete icon appears only if the field already holds text, as
                    // judged by JavaUtil.isNull.
                    if (!JavaUtil.isNull(psw_et.getText().toString())) {
                        psw_del_iv.setVisibility(View.VISIBLE);
                    }
                    // The hint is cleared while the field has focus and restored from resources
                    // when focus leaves, along with the grey underline.
                    psw_et.setHint("");
                    psw_line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                } else {
                    psw_del_iv.setVisibility(View.INVISIBLE);
                    psw_et.setHint(getResources().getString(R.string.app_set_psw_enter_new_psw));
                    psw_line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                }
            }
        });
        psw_again_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!JavaUtil.isNull(psw_again_et.getText().toString())) {
                        psw_again_del_iv.setVisibility(View.VISIBLE);
                    }
                    psw_again_et.setHint("");
                    psw_again_line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                } else {
                    psw_again_del_iv.setVisibility(View.INVISIBLE);
                    psw_again_et.setHint(getResources().getString(R.string.app_set_psw_confirm_new_psw));
                    psw_again_line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                }
            }
        });

        //监听输入框
        psw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers recheck the pair, because an edit in either field can make them
                // match or stop matching; for example, "abc123" against "abc12" is grey, and
                // typing "3" into the second field turns the button blue.
                if (check_pass()) {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                } else {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }
                // The delete icon follows whether this field is empty after the edit.
                if (s.length() > 0) {
                    psw_del_iv.setVisibility(View.VISIBLE);
                } else {
                    psw_del_iv.setVisibility(View.INVISIBLE);
                }
            }
        });
        psw_again_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (check_pass()) {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                } else {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }
                if (s.length() > 0) {
                    psw_again_del_iv.setVisibility(View.VISIBLE);
                } else {
                    psw_again_del_iv.setVisibility(View.INVISIBLE);
                }
            }
        });

        //删除密码
        psw_again_del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing through setText fires afterTextChanged, which hides this icon and turns
                // the button grey again.
                psw_again_et.setText("");
            }
        });

        //删除密码
        psw_del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                psw_et.setText("");
            }
        });
    }

    /**
     * Sets the screen's starting state: hidden title, grey "Complete" label, hidden icons and
     * hint. getStringExtra yields null for any extra the caller did not put.
     */
    private void initUI() {
        findViewById(R.id.common_topbar_middle).setVisibility(View.INVISIBLE);
        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
        common_topbar_right.setText(getResources().getString(R.string.app_com_complete));

        psw_again_del_iv.setVisibility(View.INVISIBLE);
        psw_del_iv.setVisibility(View.INVISIBLE);

        psw_not_match.setVisibility(View.INVISIBLE);
        phone = getIntent().getStringExtra("phone");

        code = getIntent().getStringExtra("code");
    }

    //检查 密码 是否满足要求
    private boolean check_pass() {
        // Passes only when JavaUtil.compareStr accepts the two texts and the first one is 6 to 16
        // characters long inclusive; for example, 5 characters fails, 6 passes, 16 passes and 17
        // fails, and empty input always fails.
        boolean is_psw_pass = false;
        String enter = psw_et.getText().toString();
        String enter_again = psw_again_et.getText().toString();
        if (JavaUtil.compareStr(enter, enter_again) && enter.length() >= 6 && enter.length() <= 16) {

            is_psw_pass = true;
        }
        return is_psw_pass;
    }

    //重置密码
    private void complete() {
        // Fields are read at tap time, so the values sent are exactly what check_pass just
        // accepted.
        psw = psw_et.getText().toString();
        psw_again = psw_again_et.getText().toString();

        NetCallback netCallback = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                LogUtils.i("-------------忘记密码第三步完成，返回登录页-------------");
                // Success finishes straight away without dismissing the spinner; destroy()
                // dismisses it.
                finish(RESULT_OK, getIntent());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressdialog.dismiss();
                // The toast is posted to the UI thread through runOnUiThread.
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
                // The failure body is parsed with JSONIC into Base_Entity; the local code here
                // shadows the field holding the intent's code, and only code_str is shown to the
                // user.
                Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                String code = base_entity.getCode();
                final String code_str = base_entity.getCode_str();
                LogUtils.i("忘记密码第三步完成时失败 code " + code + " code_str " + code_str);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(code_str);
                    }
                });
            }
        };
        // The request carries the intent's phone and code along with both typed passwords.
        NetAction.accountFindPwd_FindPwdThree(netCallback, phone, code, psw, psw_again);
    }

    //弹窗显示加载动画
    private void showLoadingDialog() {
        // A new dialog is created on every submit; setCancelable(false) keeps Back from closing it
        // while the request runs.
        progressdialog = new Dialog(getActivity(), R.style.MyDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_com_loading, null);
        progressdialog.setContentView(contentView);
        progressdialog.show();
        progressdialog.setCancelable(false);

        //设置弹出框宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The content is sized as a square one third of the screen width; integer division gives
        // 1080 → 360 and 1000 → 333.
        contentView.getLayoutParams().height = dm.widthPixels / 3 * 1;
        contentView.getLayoutParams().width = dm.widthPixels / 3 * 1;

        ImageView loading = (ImageView) contentView.findViewById(R.id.loading_iv);
        // The loading image's background must be an AnimationDrawable in the layout, or this cast
        // throws.
        AnimationDrawable drawable = (AnimationDrawable) loading.getBackground();
        drawable.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the down and up events for Enter before any view receives
        // them; every other key goes through normal dispatch.
        if (event.getKeyCode() == 66) {//66 代表点击ENTER键，取消点击事件
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to both analytics libraries here and in onPause, so each
        // start has a matching end.
        StatService.onPageStart(Set_Psw_A.this, "忘记密码_设置新密码");
        MobclickAgent.onPageStart("忘记密码_设置新密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(Set_Psw_A.this, "忘记密码_设置新密码");
        MobclickAgent.onPageEnd("忘记密码_设置新密码");
    }

    @Override
    protected void destroy() {
        // The check covers the case where nothing was ever submitted, because the dialog is only
        // created by showLoadingDialog.
        if (progressdialog != null) {
            progressdialog.dismiss();
        }
    }
}
