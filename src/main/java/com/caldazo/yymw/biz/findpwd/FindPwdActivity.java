/*
 * Runs the two-step password recovery screen. The first scroll view takes a phone number and a
 * verification code: get-code asks the presenter to send a code, and next asks it to check the
 * code. The second scroll view takes the new password twice, and submit sends the phone, password
 * and code for a reset. The presenter moves the screen along by calling showVerifyStep,
 * showResetStep, showResetSuccess and showMessage2. Text watchers enable the buttons only for
 * input of plausible length, and a 60-second countdown on the get-code text blocks a resend until
 * it finishes.
 */
package com.caldazo.yymw.biz.findpwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.count_down.TextViewCountDownTimer;

/**
 * 找回密码视图
 */
public class FindPwdActivity extends MvpActivity<FindPwdPresenter> implements FindPwdContract.FindPwdView {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.sc_1)
    ScrollView mSc1;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_re_pwd)
    EditText mEtRePwd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.sc_2)
    ScrollView mSc2;

    /**
     * Cleared once a code has been sent and set again when the countdown finishes. The phone
     * watcher combines it with the 11-character check to decide whether get-code is enabled.
     */
    private boolean canSendCode = true;
    private TextViewCountDownTimer countDown;
    /**
     * The only broadcast action that codeReceiver acts on.
     */
    private String findAction = "find";
    private String phone;
    private String code;
    private String password;

    /**
     * For a "find" broadcast, it copies the message into the get-code text. It applies is_enable
     * (false when absent) only while the phone field holds exactly 11 characters, so a short
     * number never gets the button enabled from here.
     */
    private BroadcastReceiver codeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (findAction.equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String msg = intent.getStringExtra("message");
                if (mEtPhone.getText().toString().length() == 11) {
                    mTvGetcode.setEnabled(isEnable);
                }
                mTvGetcode.setText(msg);
            }
        }
    };

    @Override
    @NonNull
    protected FindPwdPresenter createPresenter() {
        // Goes through the protected newPresenter, so a subclass can supply a different presenter
        // by overriding that one method.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("忘记密码");
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_edit));
        // Starts on the phone-and-code step with every action disabled; the watchers enable the
        // actions as the fields fill in.
        mSc1.setVisibility(View.VISIBLE);
        mSc2.setVisibility(View.GONE);
        mBtnSubmit.setEnabled(false);
        mBtnNext.setEnabled(false);
        mTvGetcode.setEnabled(false);
        Intent intent = getIntent();
        String intent_phone = intent.getStringExtra("phone");
        // Counts 60000 ms in 1000 ms ticks, so the get-code text counts down for 60 seconds.
        countDown = new TextViewCountDownTimer(mTvGetcode, 60000, 1000);
        // Must run before the phone is prefilled below; otherwise that setText would reach no
        // watcher and get-code would stay disabled.
        addTextWatchers();
        // The account typed on the login screen; the watcher enables get-code for it.
        mEtPhone.setText(intent_phone);
    }

    private void addTextWatchers() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Next needs an 11-character phone and a code of at least 4 characters. The code
                // watcher repeats the same test, so the button is right in whichever order the
                // fields are edited; for example, a 10-character phone with a 6-character code
                // keeps it disabled.
                mBtnNext.setEnabled(
                        editable.length() == 11 &&
                                mEtCode.getText().toString().length() >= 4);

                // Even with a valid phone length, get-code stays disabled while canSendCode is
                // false, that is, during the countdown.
                mTvGetcode.setEnabled(editable.length() == 11 && canSendCode);
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mBtnNext.setEnabled(
                        editable.length() >= 4 &&
                                mEtPhone.getText().toString().length() == 11);
            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit needs at least 6 characters in both password fields, and the repeat-field
                // watcher mirrors this test. Whether the two match is checked only on click.
                mBtnSubmit.setEnabled(
                        editable.length() >= 6 &&
                                mEtRePwd.getText().toString().length() >= 6);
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
            public void afterTextChanged(Editable editable) {
                mBtnSubmit.setEnabled(
                        editable.length() >= 6 &&
                                mEtPwd.getText().toString().length() >= 6);
            }
        });
        // Only the flag is reset here. In this class, get-code is re-enabled only by the next
        // phone edit or by codeReceiver.
        countDown.setOnFinishListener(new TextViewCountDownTimer.OnCountDownFinishListener() {
            @Override
            public void onCountDownFinished() {
                canSendCode = true;
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_getcode, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Phone and code are read again from the first step's fields, which keep their
                // text after the switch to the password step.
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showToastString(getString(R.string.phone_hint));
                    return;
                }
                code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.showToastString(getString(R.string.input_code));
                    return;
                }
                // Only the first password field is sent; the repeat field must match it.
                password = mEtPwd.getText().toString().trim();
                // Length is measured after trimming, unlike in the watchers. For example, "  abcd
                // " enables submit with 8 characters but fails here with 4.
                if (password.length() < 6) {
                    ToastUtils2.showToastString(getString(R.string.set_pwd_hint));
                    return;
                }
                if (!password.equals(mEtRePwd.getText().toString().trim())) {
                    ToastUtils2.showToastString("两次输入的密码不一致");
                    return;
                }
                presenter.resetPassword(phone, password, code);
                break;
            case R.id.tv_getcode:
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showToastString(getString(R.string.phone_hint));
                    return;
                }
                // The countdown is not started here; it starts only when the presenter calls
                // showVerifyStep.
                presenter.sendVerifyCode(phone);
                break;
            case R.id.btn_next:
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showToastString(getString(R.string.phone_hint));
                    return;
                }
                code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.showToastString(getString(R.string.input_code));
                    return;
                }
                // The view moves to the password step only when the presenter calls showResetStep.
                presenter.checkVerifyCode(phone, code);
                break;
        }
    }


    /**
     * Builds the intent that opens this screen; the phone extra fills the phone field in initData.
     */
    public static Intent newIntent(Context context, String phone) {
        Intent intent = new Intent(context, FindPwdActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    public void showMessage2(String msg) {
        ToastUtils2.showToastString(msg);
    }

    @Override
    public void showVerifyStep() {
        // Starts the 60-second countdown and blocks resending until its finish listener sets
        // canSendCode back to true.
        countDown.start();
        canSendCode = false;
    }

    @Override
    public void showResetSuccess() {
        ActivityNavigator.startMain(this, 0);
    }

    @Override
    public void showResetStep() {
        // Swaps the visible scroll view to the password form and renames the toolbar; the first
        // step's fields keep their text for submit.
        mSc1.setVisibility(View.GONE);
        mSc2.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getString(R.string.change_pwd));
    }

    @NonNull
    protected FindPwdPresenter newPresenter() {
        return new FindPwdPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop updating the get-code text after the screen is
        // destroyed.
        countDown.cancel();
        super.onDestroy();
    }

}
