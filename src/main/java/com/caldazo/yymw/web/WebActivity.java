/*
 * Shows one web page in a ProgressWebView, with a progress bar, a title view, back and close
 * buttons, and a StateFrameLayout that can switch to an error state. The URL arrives in the
 * "extra_url" extra, written by newIntent or start and read once in initData, which configures the
 * settings and loads it. PageWebViewClient keeps currentUrl at the last finished http or https
 * page, so tapping the error view reloads that page. Back navigation walks the WebView history
 * before closing the activity.
 */
package com.caldazo.yymw.web;

import am.widget.stateframelayout.StateFrameLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.utils.text.UrlUtils;
import com.caldazo.yymw.widget.progresswebview.ProgressWebView;

/**
 * web加载页
 */
public class WebActivity extends BaseActivity
        implements StateFrameLayout.OnStateClickListener, View.OnClickListener {
    private ProgressWebView webView;
    private StateFrameLayout stateFrame;
    /**
     * Shared by initData, onPageFinished and onErrorClick as the page to reload after an error.
     */
    private String currentUrl;

    /**
     * Unlike start, this does not check for a null context or an empty url.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extra_url", url);
        return intent;
    }

    public static void start(Context context, String url) {
        // A null context or empty url is silently ignored instead of opening a blank page.
        if (null !=context && !TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(context, WebActivity.class).putExtra("extra_url", url));
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        final String url;
        {//获取数据
            Intent intent = getIntent();
            // May be null if the activity was started without the extra; it is loaded as given,
            // without UrlUtils.ensureScheme.
            url = intent.getStringExtra("extra_url");
            currentUrl = url;
        }
        //关闭，返回
        ((ImageButton) findViewById(R.id.web_ibtn_close)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.web_ibtn_back)).setOnClickListener(this);
        //StateFrameLayout
        stateFrame = (StateFrameLayout) findViewById(R.id.web_sfl);
        stateFrame.setOnStateClickListener(this);
        {//webView设置
            webView = (ProgressWebView) findViewById(R.id.webView);
            // Attached before the loadUrl below, so they are in place for the first load.
            webView.setProgressBar((ProgressBar) findViewById(R.id.web_progress_bar));
            webView.setTitleView((TextView) findViewById(R.id.web_tv_title));
            webView.requestFocusFromTouch();

            WebSettings s = webView.getSettings();
            s.setJavaScriptEnabled(true);
            s.setSupportZoom(true);
            s.setNeedInitialFocus(true);
            s.setBuiltInZoomControls(true);
            s.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置是否支持js执行window.open()。 默认false
            s.setLoadsImagesAutomatically(true);
            //设置为 true, 当加载网页时,网络图片会自动加载.
            s.setDisplayZoomControls(false);
            // 是否显示缩放按钮，默认true
            // 混合内容模式保持默认值
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reads the current mode and writes it back, so the WebView default stays in
                // effect.
                s.setMixedContentMode(s.getMixedContentMode());
            }

            //4.4以下先不自动加载图片，页面加载完成后再打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                s.setLoadsImagesAutomatically(true);
            } else {
                // On these older versions, images stay off during loading, and
                // PageWebViewClient.onPageFinished turns them back on.
                s.setLoadsImagesAutomatically(false);
            }

            // Set before loadUrl, so callbacks for the first load reach this client.
            webView.setWebViewClient(new PageWebViewClient());
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_ibtn_back:
                // History comes first: back only closes the activity when there is no earlier
                // page.
                if (webView.canGoBack()) {//可以后退
                    webView.goBack();//跳转到上一页，
                    webView.showPreviousTitle();//返回上一页标题
                } else {
                    finish();//关闭当前页，
                }
                break;
            case R.id.web_ibtn_close:
                finish();//关闭当前页
                break;
        }
    }

    @Override
    public void onErrorClick(StateFrameLayout view) {
        //加载中
        view.normal();
        // After view.normal() leaves the error state, this reloads currentUrl, which is the last
        // http(s) page that finished, or the start URL if none has.
        webView.loadUrl(currentUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same history rule as the back button; other keys, and back with no history, go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            webView.showPreviousTitle();//返回上一页标题
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        webView.onPause();
        // pauseTimers is process-wide and pauses JavaScript timers of every WebView; resumeTimers
        // in onResume undoes it.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's native resources, so it must not be used after this.
        webView.destroy();
        super.onDestroy();
    }


    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Delegates to the default, so the WebView loads links itself instead of handing them
            // to another app.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPageFinished(WebView view, String url) {
            // The blank page loaded after an error finishes with a non-http URL, so this check
            // keeps currentUrl on a real page for the retry.
            if (UrlUtils.isHttpUrl(url)) {
                currentUrl = url;
            }
            view.getSettings().setJavaScriptEnabled(true);
            // Completes the older-version setup from initData, where images were held back until
            // the page finished.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource failures, such as a missing image, are ignored; only a main document
            // failure shows the error state.
            if (request.isForMainFrame()) {
                // A null base URL loads the empty page as about:blank.
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);//清空页面内容
                stateFrame.error();
            }
        }

        /**
         * Cancelling aborts the request, and unlike onReceivedError, nothing here changes
         * stateFrame.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书无效时不继续加载
            handler.cancel();
        }
    }
}
