/*
 * Bottom sheet offering three share targets (SMS, WeChat chat and WeChat Moments) through the
 * Umeng social SDK. The first show inflates pop_share, wires the three options to one click
 * listener and builds the AlertDialog pinned to the bottom at full width. It then obtains the
 * UMSocialService and registers two WeChat handlers and an SMS handler; later shows reuse that
 * dialog. Each option calls a share method that fills a content object, sets it on the shared
 * controller and posts it, reporting the start and the outcome with toasts, and then the dialog
 * hides.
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

import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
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



public class ShareDialog {
    Context mContext;
    AlertDialog sharedialog;

    public ShareDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void show() {

        // On the reuse path, the handlers registered on the first show stay in place.
        if (sharedialog != null)
            sharedialog.show();
        else {
            View sharepop = LayoutInflater.from(mContext).inflate(R.layout.pop_share, null);

            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Logs the clicked view's id name, cut from its toString text; any failure
                        // is ignored.
                        LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
                    } catch (Exception e) {
                    }
                    // Each option posts its share and then hides the dialog; hiding keeps the
                    // instance, so the next show reuses it.
                    switch (v.getId()) {
                        case R.id.pop_share_dxfx_ll:
                            shareToSMS();
                            sharedialog.hide();
                            break;
                        case R.id.pop_share_wxfx_ll:
                            shareToWeiXin();
                            sharedialog.hide();
                            break;
                        case R.id.pop_share_wxpyq_ll:
                            shareToPengYouQuan();
                            sharedialog.hide();
                            break;
                    }
                }
            };
            sharepop.findViewById(R.id.pop_share_dxfx_ll).setOnClickListener(onClick);
            sharepop.findViewById(R.id.pop_share_wxfx_ll).setOnClickListener(onClick);
            sharepop.findViewById(R.id.pop_share_wxpyq_ll).setOnClickListener(onClick);
            // The builder's show() creates the window first; content and window attributes are
            // then applied to the already visible dialog.
            sharedialog = new AlertDialog.Builder(mContext).show();
            sharedialog.setContentView(sharepop);
            Window window = sharedialog.getWindow();
            // Zero decor padding together with a MATCH_PARENT width lets the sheet span the screen
            // from edge to edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ActionBar.LayoutParams.MATCH_PARENT;
            lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
            // The controller is assigned here, before any option can be clicked, because the
            // listeners only fire once this dialog is on screen. The share methods depend on it
            // being non-null.
            mController = UMServiceFactory.getUMSocialService("com.umeng.share");
            UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            wxHandler.addToSocialSDK();
            // A second WeChat handler with setToCircle(true) serves Moments, separate from the
            // chat handler above.
            UMWXHandler wxCircleHandler = new UMWXHandler(mContext, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            wxCircleHandler.setToCircle(true);
            wxCircleHandler.addToSocialSDK();
            SmsHandler smsHandler = new SmsHandler();
            smsHandler.addToSocialSDK();
        }
    }

    /**
     * Null until the first show; a single controller is shared by all three share methods.
     */
    UMSocialService mController;

    private void shareToPengYouQuan() {
        CircleShareContent circleMedia = new CircleShareContent();
        // Falls back to a fixed text when the configured share content counts as null.
        circleMedia.setShareContent(JavaUtil.isNull(Base_A.mBase_Config_O.getShare_content())
                ? "欢迎下载Uarein" : Base_A.mBase_Config_O.getShare_content());
        circleMedia.setTitle("Uarein");
        circleMedia.setTargetUrl("http://www.baidu.com");
        // The media must be set before postShare, because the controller is shared and each method
        // overwrites the media left by the previous one.
        mController.setShareMedia(circleMedia);

        mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {
                        Toast.makeText(mContext, "开始分享.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        // Code 200 is treated as success; any other code shows a failure toast
                        // with the code in brackets.
                        if (eCode == 200) {
                            Toast.makeText(mContext, "分享成功.", Toast.LENGTH_SHORT).show();
                        } else {
                            String eMsg = "";
                            // Only -101 adds an extra message. For example, code -101 shows [-101]
                            // followed by that text, while other codes show the bracketed code
                            // alone.
                            if (eCode == -101) {
                                eMsg = "没有授权";
                            }
                            Toast.makeText(mContext, "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void shareToWeiXin() {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // Uses the same content rule as Moments and is posted to SHARE_MEDIA.WEIXIN with the same
        // toast handling.
        weixinContent.setShareContent(JavaUtil.isNull(Base_A.mBase_Config_O.getShare_content())
                ? "欢迎下载Uarein" : Base_A.mBase_Config_O.getShare_content());
        weixinContent.setTitle("Uarein");
        weixinContent.setTargetUrl("http://www.baidu.com");
        mController.setShareMedia(weixinContent);

        mController.postShare(mContext, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
                Toast.makeText(mContext, "开始分享.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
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
        });
    }

    private void shareToSMS() {
        // The SMS content carries only the text, with no title or target URL.
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(JavaUtil.isNull(Base_A.mBase_Config_O.getShare_content()) ? "欢迎下载Uarein" : Base_A.mBase_Config_O.getShare_content());
        mController.setShareMedia(sms);

        mController.postShare(mContext, SHARE_MEDIA.SMS, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
                Toast.makeText(mContext, "开始分享.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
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
        });
    }

    /**
     * hide keeps the dialog for reuse, while dismiss closes it; neither does anything before the
     * first show.
     */
    public void hide() {
        if (sharedialog != null)
            sharedialog.hide();
    }

    public void dismiss() {
        if (sharedialog != null)
            sharedialog.dismiss();

    }


}
