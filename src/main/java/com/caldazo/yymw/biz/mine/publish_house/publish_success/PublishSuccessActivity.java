/*
 * Shows the screen after a publish succeeds and, unless the user acts first, sends them to the
 * main screen after five seconds. initData sets the toolbar title and starts a CountDownTimer
 * whose ticks rewrite the tv_back label and whose finish calls ActivityNavigator.startMain with 3,
 * the same call the tv_back button makes. The tv_see button only finishes the activity. The timer
 * is kept in a field so onDestroy can cancel it.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_success;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;

public class PublishSuccessActivity extends MvpActivity<PublishSuccessContract.Presenter>
        implements PublishSuccessContract.View2 {
    @BindView(R.id.tv_back) TextView mTvBack;

    /**
     * Created in startCountDown during initData; onDestroy dereferences it, so it must be set by
     * then.
     */
    private CountDownTimer countDownTimer;

    @NonNull @Override protected PublishSuccessContract.Presenter createPresenter() {
        return this.newPresenter();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_publish_success;
    }

    @Override protected void initData(@Nullable Bundle savedInstanceState) {

        setToolbarTitleRes(R.id.toolbar, R.string.publish_success);

        startCountDown();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening the main screen after this screen is
        // gone, for example after tv_see has finished it.
        countDownTimer.cancel();
    }

    // Counts down five seconds, then navigates back automatically
    private void startCountDown() {
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining milliseconds: 4999 ms left shows 4, and
                // 1200 ms left shows 1.
                mTvBack.setText(String.format(getResources().getString(R.string.back_countdown_publish),
                        String.valueOf(millisUntilFinished/1000)));
            }

            @Override public void onFinish() {
                ActivityNavigator.startMain(PublishSuccessActivity.this, 3);
            }
        };

        countDownTimer.start();
    }

    @NonNull protected PublishSuccessContract.Presenter newPresenter() {
        return new PublishSuccessPresenter(this);
    }

    @OnClick({ R.id.tv_see, R.id.tv_back }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see:
                finish();
                break;
            case R.id.tv_back:
                ActivityNavigator.startMain(this, 3);
                break;
        }
    }
}
