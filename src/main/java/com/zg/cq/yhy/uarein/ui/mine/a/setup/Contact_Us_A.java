/*
 * Shows the contact page: a URL read from string resources is written into a TextView, and tapping
 * that text opens Uarein_A. initView looks the TextView up before attaching listeners, and
 * initData then fills it, so initData relies on initView having run first.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

/**
 * 描述：联系我们
 */
public class Contact_Us_A extends BaseActivity {

    private static final String TAG = "联系我们";
    /**
     * Set in findView; setListener and initData both use it, so findView must run before either.
     */
    private TextView website_tv;
    /**
     * Holds the resource URL, which is only used here to fill website_tv.
     */
    private String url;
    @Override
    protected int getLayoutId() {
        return R.layout.a_contact_us;
    }

    private void findView(){
        website_tv = (TextView) findViewById(R.id.a_contact_us_website_tv);
    }

    private void setListener() {
        //返回
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0, getIntent());
            }
        });
        website_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the URL shown here is not passed on to
                // Uarein_A.
                Intent intent = new Intent(Contact_Us_A.this,Uarein_A.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        findView();
        setListener();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_about_contact_us));
        findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
        // Read from resources each time initData runs, not from the server.
        url = getResources().getString(R.string.app_contact_us_url);
        website_tv.setText(url);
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

    }

    @Override
    protected void destroy() {

    }
}
