/*
 * Screen that shows the text passed in the launching intent's "str" extra in one TextView, with a
 * top-bar button that closes it. onCreate sets the layout before builderUI looks up views.
 * onResume and onPause report page start and end to two analytics services under the same TAG, so
 * each visible period is bracketed.
 */
package com.zg.cq.yhy.uarein.widget.scan.decode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;

/**
 * capture之结果展示页面
 *
 */
public class CaptureShowActivity extends Activity {

    /**
     * Page name sent to both analytics services; the start and end calls must use the same value
     * to pair up.
     */
    private static final String TAG = "二维码扫描结果";
    private TextView mMoreBarCodeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_evm_result);
        builderUI();
    }

    private void builderUI() {
        // Callers must attach a "str" extra: getExtras() is null for an intent with no extras, and
        // getString on it would then throw.
        Bundle bundle = this.getIntent().getExtras();
        String str = bundle.getString("str");
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMoreBarCodeText = (TextView) findViewById(R.id.home_more_barcode_text);
        mMoreBarCodeText.setText(str);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, matched by the end call in onPause.
        StatService.onPageStart(CaptureShowActivity.this, TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(CaptureShowActivity.this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }
}
