/*
 * Shows a share panel pinned to the bottom of the screen with three targets (SMS, WeChat chat,
 * WeChat Moments), and posts the given link with the configured share text through the social
 * share SDK. The first show() inflates the layout, wires one click listener to the three rows,
 * builds and sizes the dialog, and registers the platform handlers. Later calls only re-show the
 * cached dialog. Each click builds content for its platform, posts it with the shared result
 * listener, and hides the dialog, which keeps it for reuse. The outcome reaches the user as
 * toasts.
 */
package com.zg.cq.yhy.uarein.tools.dialog;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

/**
 * 分享面板（短信、微信、朋友圈），和 ShareDialog 一样，但分享的是给定的链接（如我的名片页）
 */
public class ShareDialog2 {
    Context mContext;
    /**
     * Null until the first show(); once it is set, the whole panel, its listeners and the SDK
     * handlers already exist.
     */
    AlertDialog sharedialog;
    // 分享的链接
    String mShareUrl;

    /**
     * Obtained at the end of the first show(). The click handler posts through it, so clicks are
     * only handled after show() has run once.
     */
    UMSocialService mController;

    public ShareDialog2(Context mContext, String shareUrl) {
        this.mContext = mContext;
        this.mShareUrl = shareUrl;
    }

    public void show() {
        // Reuse path: nothing is inflated or registered again.
        if (sharedialog != null) {
            sharedialog.show();
            return;
        }
        View sharepop = LayoutInflater.from(mContext).inflate(R.layout.pop_share, null);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case sets its content on the shared controller right before posting, so the
                // media set last is the one posted.
                switch (v.getId()) {
                    case R.id.pop_share_dxfx_ll:
                        SmsShareContent sms = new SmsShareContent();
                        // 短信没有链接字段，链接接在文字后面
                        sms.setShareContent(getShareContent() + " " + mShareUrl);
                        mController.setShareMedia(sms);
                        mController.postShare(mContext, SHARE_MEDIA.SMS, mSnsPostListener);
                        // hide() rather than dismissal keeps the dialog, so the next show() can
                        // display it again.
                        sharedialog.hide();
                        break;
                    case R.id.pop_share_wxfx_ll:
                        WeiXinShareContent weixinContent = new WeiXinShareContent();
                        // Chat and Moments content carry the text, a fixed title and the link as a
                        // separate target URL, unlike SMS.
                        weixinContent.setShareContent(getShareContent());
                        weixinContent.setTitle("Uarein");
                        weixinContent.setTargetUrl(mShareUrl);
                        mController.setShareMedia(weixinContent);
                        mController.postShare(mContext, SHARE_MEDIA.WEIXIN, mSnsPostListener);
                        sharedialog.hide();
                        break;
                    case R.id.pop_share_wxpyq_ll:
                        CircleShareContent circleMedia = new CircleShareContent();
                        circleMedia.setShareContent(getShareContent());
                        circleMedia.setTitle("Uarein");
                        circleMedia.setTargetUrl(mShareUrl);
                        mController.setShareMedia(circleMedia);
                        mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, mSnsPostListener);
                        sharedialog.hide();
                        break;
                }
            }
        };
        sharepop.findViewById(R.id.pop_share_dxfx_ll).setOnClickListener(onClick);
        sharepop.findViewById(R.id.pop_share_wxfx_ll).setOnClickListener(onClick);
        sharepop.findViewById(R.id.pop_share_wxpyq_ll).setOnClickListener(onClick);
        // The dialog is shown before its content and window attributes are replaced. The layout
        // parameters then stretch it to the full screen width, wrap its height and pin it to the
        // bottom edge.
        sharedialog = new AlertDialog.Builder(mContext).show();
        sharedialog.setContentView(sharepop);
        Window window = sharedialog.getWindow();
        // Zero decor padding lets the panel reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        // Handlers are registered only on the first show: one for chat, a second with
        // setToCircle(true) for Moments, and one for SMS.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
    }

    /**
     * Falls back to a fixed welcome text when JavaUtil.isNull reports the configured share text
     * missing.
     */
    private String getShareContent() {
        return JavaUtil.isNull(Base_A.mBase_Config_O.getShare_content())
                ? "欢迎下载Uarein" : Base_A.mBase_Config_O.getShare_content();
    }

    private final SocializeListeners.SnsPostListener mSnsPostListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
            Toast.makeText(mContext, "开始分享.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            // 200 means success. -101 adds a not-authorized note. Any other code is shown bare,
            // e.g. 500 gives 分享失败[500] followed by a space.
            if (eCode == 200) {
                Toast.makeText(mContext, "分享成功.", Toast.LENGTH_SHORT).show();
            } else {
                String eMsg = "";
                if (eCode == -101) {
                    eMsg = "没有授权";
                }
                Toast.makeText(mContext, "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
