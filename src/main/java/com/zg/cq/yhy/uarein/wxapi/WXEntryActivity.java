/*
 * An empty subclass that takes all of its WeChat callback handling from the Umeng social library's
 * WXCallbackActivity.
 */
package com.zg.cq.yhy.uarein.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
