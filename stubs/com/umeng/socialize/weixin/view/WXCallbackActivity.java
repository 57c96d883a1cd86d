// Stand-in for Umeng social sharing (com.umeng.socialize.weixin.view.WXCallbackActivity). Not the library's code.
// The screen WeChat returns to after a share. Shares here go out as plain intents and bring no
// answer back, so it has nothing to hand on and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
