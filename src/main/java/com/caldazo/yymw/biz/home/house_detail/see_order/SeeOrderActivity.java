/*
 * Shows the screen that SeeApartActivity opens after a booking succeeds. It sets the toolbar title
 * when its data is initialised and offers two taps: one only closes it, the other opens the
 * booking flow and then closes it. Its presenter holds no behaviour.
 */
package com.caldazo.yymw.biz.home.house_detail.see_order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;

/**
 * @description:预订成功 页面
 **/

public class SeeOrderActivity extends MvpActivity<SeeOrderContract.Presenter> implements SeeOrderContract.View2 {
	@BindView(R.id.tv_back) TextView mTvBack;

    @NonNull @Override
    protected SeeOrderContract.Presenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply a different
        // presenter.
        return newPresenter();
    }
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_order;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.see_order);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
	private void initViews() {
		
	}

    @NonNull protected SeeOrderContract.Presenter newPresenter() {
        return new SeeOrderPresenter(this);
    }

	@OnClick({R.id.tv_back, R.id.tv_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
	            finish();
                break;
            case R.id.tv_find:
	            // Opens booking with a null second argument and 1, then finishes so this screen is
	            // removed from the back stack behind the new one.
	            ActivityNavigator.openBooking(this,null, 1);
	            finish();
                break;
            default:
                break;
        }
    }
}
