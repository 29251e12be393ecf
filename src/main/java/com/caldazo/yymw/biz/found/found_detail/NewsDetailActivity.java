/*
 * Shows one news or discount article in a WebView. newIntent stores the article id under the "id"
 * extra; initData reads it back and, when it is present, asks the presenter to load the details,
 * which come back through showNewsDetail. That callback picks the toolbar title from the category,
 * configures the WebView and loads the article URL. The presenter leaves the progress indicator
 * open on success; the WebChromeClient hides it once the page reports full progress.
 */
package com.caldazo.yymw.biz.found.found_detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.NewsDetailBean;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailContract.NewsDetailPresenter;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailContract.NewsDetailView;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.StatusBarUtils;

public class NewsDetailActivity extends MvpActivity<NewsDetailPresenter>
        implements NewsDetailView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.btn_enter)
    TextView mBtnEnter;
    @BindView(R.id.ashd_llyt_bottom)
    LinearLayout mLlBottom;
    private String cateId = "1";
    private String newsId;

    /**
     * The key "id" must match the one read in initData.
     */
    public static Intent newIntent(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", newsId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acti_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourceUtils.getColor(R.color.bg_edit));
        // The bottom bar with the enter button is not used on this screen, so it is hidden before
        // any content arrives.
        mLlBottom.setVisibility(View.GONE);
        newsId = getIntent().getStringExtra("id");
        // Without an id nothing is requested, and the page stays empty with no progress shown.
        if (newsId != null) {
            presenter.loadNewsDetail(newsId);
        }

    }

    @NonNull
    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenterImpl(this);
    }

    @Override
    public void showNewsDetail(NewsDetailBean data) {
        // Category "1" gets the discount title, and any other value, including null, gets the news
        // title; calling equals on the literal keeps a null category from throwing.
        if ("1".equals(data.getCate_id())) {
            setToolbarTitleRes(R.id.toolbar, R.string.discount_detail);
        }else {
            setToolbarTitleRes(R.id.toolbar, R.string.info_detail);
        }
        // The WebView is configured only when data arrives, just before the first load.
        setupWebView();
        mWeb.loadUrl(data.getUrl());
    }

    private void setupWebView() {
        WebSettings settings = mWeb.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        mWeb.requestFocusFromTouch();

        mWeb.setWebViewClient(new WebViewClient() {

            // Loads every link inside this WebView instead of handing it to another app; returning
            // true marks the URL as handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Newer platforms call this request-based form, so it repeats the same in-view
            // loading.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            // Forwards the newer error callback to the older signature so both routes end in the
            // same handler.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        mWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A page can report 100 more than once; hideProgress is called on each such
                // report.
                if (newProgress == 100) {
                    hideProgress();

                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
