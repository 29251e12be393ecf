/*
 * Shows a three-step progress screen. A "type" extra sets its texts and an "isFinish" extra sets
 * which exit control it shows; newIntent sets both. initData fills the fixed texts, picks the
 * visible exit control and, only when isFinish is true and type is "2", asks the presenter for
 * auth info. The presenter answers through showAuthInfo, which recolors the last step's icon and
 * connector line by status. Both exit controls just finish the activity.
 */
package com.caldazo.yymw.biz.mine.step_line;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.StatusBarUtils;

public class StepLineActivity extends MvpActivity<StepLineContract.StepLinePresenter> implements StepLineContract.StepLineView {
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_des1)
    TextView mTvDes1;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_des2)
    TextView mTvDes2;
    @BindView(R.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_last)
    ImageView mIvLast;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.v_last)
    View mVLast;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @NonNull
    @Override
    protected StepLineContract.StepLinePresenter createPresenter() {
        // Delegates to buildPresenter, so a subclass can supply its own presenter without
        // overriding createPresenter.
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pay_success;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourceUtils.getColor(R.color.bg_edit));

        // Types other than "1" and "2", including a missing extra, match neither branch and keep
        // the layout's own texts.
        String type = getIntent().getStringExtra("type");
        boolean isFinish = getIntent().getBooleanExtra("isFinish", false);
        // Each of the two known types sets all six text views, so switching type never leaves text
        // from the other branch.
        if ("1".equals(type)) {
            mTvTitle.setText("支付成功");
            mTvTitle1.setText("支付成功");
            mTvTitle2.setText("等待管家上门认证");
            mTvTitle3.setText("认证成功");
            mTvDes1.setText("认证服务缴费成功");
            mTvDes2.setText("管家小哥正在赶来中，请保持通讯畅通");
        } else if ("2".equals(type)) {
            mTvTitle.setText("实名认证审核");
            mTvTitle1.setText("实名提交成功");
            mTvTitle2.setText("等待审核中..");
            mTvTitle3.setText("认证成功");
            mTvDes1.setText("您的实名信息已上传");
            mTvDes2.setText("预计三个工作日内，请耐心等候噢");
        }

        // A true isFinish shows the back control and hides the finish button, and false swaps
        // them. The auth request sits inside the true branch, so type "2" with isFinish false
        // never loads it.
        if (isFinish) {
            mFlBack.setVisibility(View.VISIBLE);
            mTvFinish.setVisibility(View.GONE);
            if ("2".equals(type)) {
                presenter.loadAuthInfo();
            }
        } else {
            mFlBack.setVisibility(View.GONE);
            mTvFinish.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.fl_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
            case R.id.tv_finish:
                finish();
                break;
        }
    }

    public static Intent newIntent(Context context, String type, boolean isFinish) {
        Intent intent = new Intent(context, StepLineActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isFinish", isFinish);
        return intent;
    }

    @Override
    public void showAuthInfo(AuthIdBean bean) {
        if (bean != null) {
            // Status "1" shows the last step grey and "2" shows it complete in the theme color.
            // Any other status, or a null bean, leaves the icon and line unchanged.
            switch (bean.getStatus()) {
                case "1":
                    mIvLast.setImageResource(R.drawable.ic_progress_last_gray);
                    mVLast.setBackgroundResource(R.color.color_cccccc);
                    break;
                case "2":
                    mIvLast.setImageResource(R.drawable.ic_progress_last_complete);
                    mVLast.setBackgroundResource(R.color.themeColor);
                    break;
            }
        }
    }

    @NonNull
    protected StepLineContract.StepLinePresenter buildPresenter() {
        return new StepLinePresenterImpl(this);
    }
}
