/*
 * Wallet screen that shows the session's money balance and handles taps: the coupons and packet
 * rows both open NoOpenActivity, and the back frame finishes the activity. The MvpActivity hooks
 * supply a WalletPresenter, the activity_wallet layout and the view setup. The view fields are
 * filled by WalletActivity_ViewBinding before initData uses them.
 */
package com.caldazo.yymw.biz.mine.my_wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.NoOpenActivity;
import com.caldazo.yymw.utils.StatusBarUtils;

public class WalletActivity extends MvpActivity<WalletContract.Presenter> implements WalletContract.View2 {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @NonNull
    @Override
    protected WalletContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews() {
        // The status bar setup runs first, and mTvMoney must already be bound when the balance is
        // written just below.
        StatusBarUtils.setStatusBarMode(this, App.getInstance().getCount());
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        // The balance is shown through String.valueOf with no extra formatting, so a value of 12.5
        // displays as 12.5.
        mTvMoney.setText(String.valueOf(UserSession.getMoney()));

    }

    /**
     * Protected, so a subclass can override it to return a different presenter from
     * createPresenter.
     */
    @NonNull
    protected WalletContract.Presenter newPresenter() {
        return new WalletPresenter(this);
    }
    /**
     * WalletActivity_ViewBinding attaches a debouncing listener for each of these three ids. An id
     * outside the three reaches default and does nothing.
     */
    @OnClick({R.id.ll_coupons, R.id.ll_packet, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coupons:
                openActivity(NoOpenActivity.class,false);
                break;
            case R.id.ll_packet:
                openActivity(NoOpenActivity.class,false);
                break;
            case R.id.fl_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
