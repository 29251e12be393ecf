/*
 * Shows why a real-name check failed and lets the user submit again. A caller builds the launch
 * Intent with newIntent, and initData reads the remark back from the "remark" extra; a missing or
 * empty remark leaves the layout's own text in place. Tapping the retry button opens
 * RealAuthActivity through the base class's openActivity.
 */
package com.caldazo.yymw.biz.mine.step_line;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.biz.mine.real_auth.RealAuthActivity;

public class AuthFailedActivity extends BaseActivity {
    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    /**
     * Pairs with initData: both use the "remark" key, so renaming only one of them silently drops
     * the text.
     */
    public static Intent newIntent(Context context, String remark) {
        Intent intent = new Intent(context, AuthFailedActivity.class);
        intent.putExtra("remark", remark);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_failed;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitleRes(R.string.auth_failed);
        String remark = getIntent().getStringExtra("remark");
        if (!TextUtils.isEmpty(remark))
            mTvRemark.setText(remark);
    }

    @OnClick({R.id.btn_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_re:
                openActivity(RealAuthActivity.class, true);
                break;
        }
    }
}
