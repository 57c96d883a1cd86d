/*
 * Shares a webpage as plain text into Weixin through an ACTION_SEND intent, sent either to a chat
 * or to the timeline depending on the type argument. A process-wide singleton holds the
 * application context and one listener, so the last setOnShareCompleteListener call applies to
 * every caller. shareByWeixin first checks that the package is installed, then builds and starts
 * the intent, and reports onShareFail or onShareComplete. ShareContent and ShareContentWebpage are
 * inner, non-static classes, so they are created through a manager instance.
 */
package com.zg.cq.yhy.uarein.utils.tencent.weixin;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;

/**
 * 微信分享：把网页链接交给微信（好友 / 朋友圈）。
 * 没有安装微信时通过 OnShareCompleteListener.onShareFail 告知调用方。
 */
public class WeixinShareManager {

    /**
     * The package that both the install check and the intent target.
     */
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * 微信里分享到朋友圈的页面
     */
    private static final String WEIXIN_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * 1：朋友圈
     */
    public static final int WEIXIN_SHARE_TYPE_FRIENDS = 1;

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot create two
     * instances.
     */
    private static WeixinShareManager instance;

    private final Context context;

    private OnShareCompleteListener listener;

    private WeixinShareManager(Context context) {
        // Keeps the application context rather than the caller's Activity, so the singleton does
        // not hold an Activity alive; that is why FLAG_ACTIVITY_NEW_TASK is needed when starting
        // the intent.
        this.context = context.getApplicationContext();
    }

    public static synchronized WeixinShareManager getInstance(Context context) {
        // Only the first call's context is used; later calls ignore their argument.
        if (instance == null) {
            instance = new WeixinShareManager(context);
        }
        return instance;
    }

    /**
     * 名片网页地址前缀，后接 uid
     */
    public static String getUrl() {
        // Delegates to NetAction.getH5Url; per the comment above, callers append a uid to this
        // prefix.
        return NetAction.getH5Url();
    }

    public void setOnShareCompleteListener(OnShareCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * @param type 0 微信好友，1 朋友圈
     */
    public void shareByWeixin(ShareContent shareContent, int type) {
        // When the app is missing, failure is reported at once and no intent is built.
        if (!isWeixinInstalled()) {
            if (listener != null) {
                listener.onShareFail();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getTitle());
        // Title, description and link are joined with newlines, so "A", "B", "C" gives "A\nB\nC";
        // a null part becomes the text "null".
        intent.putExtra(Intent.EXTRA_TEXT, shareContent.getTitle() + "\n" + shareContent.getContent() + "\n" + shareContent.getUrl());
        // Type 1 targets the timeline screen by explicit component; any other value, including 0,
        // only limits the intent to the package and lets the system choose among that package's
        // matching activities.
        if (type == WEIXIN_SHARE_TYPE_FRIENDS) {
            intent.setComponent(new ComponentName(WEIXIN_PACKAGE, WEIXIN_TIMELINE_UI));
        } else {
            intent.setPackage(WEIXIN_PACKAGE);
        }
        // Required because the context is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing or refusing target screen raises ActivityNotFoundException, which is reported
        // as failure.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 微信不接受这种分享
            if (listener != null) {
                listener.onShareFail();
            }
            return;
        }
        // Completion means only that the intent started, not that the user finished sharing.
        if (listener != null) {
            listener.onShareComplete();
        }
    }

    private boolean isWeixinInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; flag 0 asks
            // for no extra details.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both callbacks run synchronously on the thread that called shareByWeixin.
     */
    public interface OnShareCompleteListener {
        void onShareFail();

        void onShareComplete();
    }

    /**
     * 分享内容
     */
    public abstract class ShareContent {
        public abstract String getTitle();

        public abstract String getContent();

        public abstract String getUrl();
    }

    /**
     * 网页分享：标题、描述、链接
     */
    public class ShareContentWebpage extends ShareContent {
        private final String title;
        private final String content;
        private final String url;

        /**
         * 以文字形式分享，不带缩略图，picUrl 不使用
         */
        public ShareContentWebpage(String title, String content, String url, String picUrl) {
            this.title = title;
            this.content = content;
            this.url = url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
