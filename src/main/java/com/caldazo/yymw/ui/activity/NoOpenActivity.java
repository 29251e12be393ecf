package com.caldazo.yymw.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;

/**
 * "Not open yet" placeholder page for features that do not exist in the app yet (coupons, red
 * packets, rental orders). It only shows a toolbar with a back button and a notice.
 */
public class NoOpenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_open;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.no_open);
    }
}
