// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). Not the library's code.
// No statistics server is reachable here, so page events are taken and dropped.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
