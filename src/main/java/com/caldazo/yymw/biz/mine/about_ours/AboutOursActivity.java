/*
 * Shows the about screen. initData sets the toolbar title, asks AboutOursPresenter to load the
 * about text, and fills the version label from the installed package. The presenter later calls
 * showAbout with the loaded intro and website, or reports errors through the progress and toast
 * views this activity implements.
 */
package com.caldazo.yymw.biz.mine.about_ours;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.open.utils.SystemUtils;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AboutBean;
import com.caldazo.yymw.mvp.MvpActivity;

/**
 * 功能：关于我们
 */
public class AboutOursActivity extends MvpActivity implements AboutOursContract.View2 {

    /**
     * AboutOursActivity_ViewBinding assigns these bound fields directly, so they must not be
     * private.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;

    @NonNull
    @Override
    protected AboutOursContract.Presenter createPresenter() {
        return new AboutOursPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_ours;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.about_ours);
        ((AboutOursContract.Presenter) presenter).loadAbout();
        // The version comes from the app's own package name, so it needs no request and is set
        // while the about request is still running.
        mTvVersion.setText(SystemUtils.getAppVersionName(this, getPackageName()));
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick({

    })
    public void onViewClicked(View view) {
    }

    @Override
    public void showAbout(AboutBean about) {
        // A null bean leaves the intro and website views as the layout set them.
        if (about != null) {
            mTvIntro.setText(about.getContent());
            mTvUrl.setText(about.getWebsite());
        }
    }
}
