package com.zg.cq.yhy.uarein.widget.scan.decode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

/**
 * Screen that loads the URL from the intent's "url" extra into a WebView with JavaScript, DOM
 * storage and geolocation on and file and content access off. initView binds the WebView and the
 * back button, and initData configures and loads it, so initView must run first. A WebViewClient
 * keeps links inside the WebView and tracks two flags. isError is set on any load error, and
 * isLoading is cleared on the first page finish seen while no error has been recorded.
 */
public class CaptureWebActivity extends BaseActivity {

    private static final String TAG  =  "二维码扫描结果";
    private String        webUrl;
    /**
     * Cleared only in onPageFinished, and only while isError is still false; nothing here sets it
     * back to true.
     */
    private boolean isLoading = true;
    /**
     * Set to true by showErrorMess and never reset here, so one error marks the rest of this
     * activity's life.
     */
    private boolean isError   = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_capture_web;
    }

    @Override
    protected void initView() {
        findView();
        setListener();
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        // Null when the extra is missing; the value goes straight to loadUrl.
        webUrl = it.getStringExtra("url");
        // webView is bound by findView in initView; if that has not run, this line throws.
        webView.setWebViewClient(mWebViewClient);
        WebSettings settings = webView.getSettings();
        // These four access switches are set before loadUrl, so the first page already loads with
        // file and content access off.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(webUrl);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport with overview mode shows the page zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Null until findView runs; set once and not changed afterwards.
     */
    private WebView webView;

    private void findView() {
        webView = (WebView) findViewById(R.id.a_capture_web_wv);
    }

    private void setListener() {
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Installed in initData; every navigation stays in this WebView and its callbacks update
     * isLoading and isError.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view,
                                                                             String url) {
                                         try {
                                             new String(url.getBytes("ISO-8859-1"), "UTF-8");
                                         } catch (Exception e) {
                                         }
                                         // Returning false lets the WebView load the URL itself
                                         // instead of passing it to another app.
                                         return false;
                                     }

                                     @Override
                                     public void onReceivedError(WebView view, int errorCode,
                                                                 String description, String failingUrl) {
                                         // errorCode, description and failingUrl are ignored; any
                                         // error only sets isError.
                                         showErrorMess();

                                     }

                                     @Override
                                     public void onPageStarted(WebView view, String url,
                                                               Bitmap favicon) {
                                         if (isError) {

                                         }
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         // Makes the WebView visible on every finished load,
                                         // whether or not an error occurred.
                                         view.setVisibility(View.VISIBLE);
                                         if (!isError) {
                                             if (isLoading) {
                                                 isLoading = false;
                                             }
                                         }
                                     }

                                     private void showErrorMess() {
                                         isError = true;
                                     }
                                 };

    @Override
    protected void destroy() {

    }

    /**
     * Config changes are ignored by this screen.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig systemconfig) {

    }
}
