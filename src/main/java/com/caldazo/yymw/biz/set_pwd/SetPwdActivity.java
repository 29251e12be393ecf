/*
 * Lets the user set a new password by typing it twice. The submit button stays disabled until both
 * fields hold at least six characters. A click checks that the two entries match, then hands the
 * password to the presenter. The presenter reports back through onPasswordSet, which opens the
 * main screen. The view fields are filled in by SetPwdActivity_ViewBinding.
 */
package com.caldazo.yymw.biz.set_pwd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.StatusBarUtils;

public class SetPwdActivity extends MvpActivity<SetPwdContract.Presenter> implements SetPwdContract.View2 {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_re_pwd)
    EditText mEtRePwd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @NonNull
    @Override
    protected SetPwdContract.Presenter createPresenter() {
        // The activity passes itself as the view, so the presenter can show progress, report
        // errors and signal success back to this screen.
        return new SetPwdPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitleRes(R.string.set_password);

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.bg_edit));

        // Both fields start empty, so the button starts disabled; only the two watchers below ever
        // enable it again.
        mBtnSubmit.setEnabled(false);

        bindInputWatchers();
    }

    /**
     * Description: 绑定Edit组件监听器
     */
    private void bindInputWatchers() {

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks its own new text together with the other field's current
                // text, so the button tracks both fields whichever one changed last; for example,
                // 6 and 5 characters keeps it disabled, and 6 and 6 enables it.
                mBtnSubmit.setEnabled(s.length() >= 6 && mEtRePwd.getText().toString().length() >= 6);
            }
        });

        mEtRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnSubmit.setEnabled(s.length() >= 6 && mEtPwd.getText().toString().length() >= 6);
            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The length rule does not guarantee the two entries are equal; on a mismatch the
                // error is shown on the confirm field and nothing is submitted.
                if (!mEtPwd.getText().toString().equals(mEtRePwd.getText().toString())) {
                    mEtRePwd.setError("两次输入的密码不一致");
                    break;
                }
                // The result arrives later through onPasswordSet or the presenter's error
                // handling; this method returns right away.
                presenter.submitPassword(mEtPwd.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the presenter only after the server accepted the password and it was stored
     * locally; it opens the main screen with argument 0.
     */
    @Override
    public void onPasswordSet() {
        // 成功
        ActivityNavigator.startMain(this, 0);
    }

}
