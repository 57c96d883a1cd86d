package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils;

/**
 * 描述：关于简鸽
 */
public class About_A extends BaseActivity {

    /**
     * Page name sent to both analytics services; onPageStart and onPageEnd must receive the same
     * string so each visit pairs up.
     */
    private static final String TAG = "关于简鸽";


    @Override
    protected int getLayoutId() {
        return R.layout.a_about;
    }

    @Override
    protected void initView() {
        setListener();
    }

    @Override
    protected void initData() {
        ((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_setup_about));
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

        //用户反馈
        findViewById(R.id.a_about_feedback_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Feedback_A.class);
                // Every sub-page opened here uses the same request code 10000, so a returned
                // result cannot tell which page it came from.
                startActivityForResult(go,10000);
            }
        });

        //当前版本
        findViewById(R.id.a_about_version_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and body come from the same string resource. Either button only closes the
                // dialog and runs nothing else.
                new DialogUtils.TwoBtnBuilder(getActivity(),
                        getResources().getString(R.string.app_about_version),//标题
                        getResources().getString(R.string.app_about_version),//内容
                        true,
                        getResources().getString(R.string.app_about_version_next_time),
                        getResources().getString(R.string.app_about_version_update_now),
                        new DialogUtils.TwoBtnBuilder.TwoBtnDialogClickListener() {
                            @Override
                            public void LeftClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void RightClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });

        //用户使用协议
        findViewById(R.id.a_about_use_agreement_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Use_Agreement_A.class);
                startActivityForResult(go,10000);
            }
        });

        //联系我们
        findViewById(R.id.a_about_contact_us_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Contact_Us_A.class);
                startActivityForResult(go,10000);
            }
        });

        //帮助
        findViewById(R.id.a_about_help_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go=new Intent(getContext(),Help_A.class);
                startActivityForResult(go,10000);
            }
        });

    }

    @Override
    protected void onResume() {
        // Tracking starts after super.onResume and ends after super.onPause, giving one start/end
        // pair per visit for each service.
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
     * This page does not react to system config changes.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    @Override
    protected void destroy() {

    }

}
