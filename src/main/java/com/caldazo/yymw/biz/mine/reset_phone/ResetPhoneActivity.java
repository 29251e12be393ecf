/*
 * Lets the signed-in user move the account to a new phone number confirmed by a verification code.
 * The two text watchers enable the submit button only for an 11-character number plus a code of at
 * least 4 characters. They enable the get-code control only for an 11-character number while
 * canSendCode is true. Clicks go to ResetPhonePresenter; its onCodeSent callback starts a
 * 60-second countdown on the get-code text and clears canSendCode until the countdown's finish
 * listener sets it back. onResetSuccess opens a dialog that returns to the main screen when tapped
 * or after five seconds. initData must create countDownHelper before addTextWatchers attaches its
 * finish listener.
 */
package com.caldazo.yymw.biz.mine.reset_phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.count_down.TextViewCountDownTimer;
import com.caldazo.yymw.widget.CommonDialog;

public class ResetPhoneActivity extends MvpActivity<ResetPhonePresenter> implements ResetPhoneContract.ResetPhoneView{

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
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Built in initData with a 60000 ms total and a 1000 ms step, so it ticks about once a second
     * for a minute. onDestroy cancels it without a null check and so relies on initData having
     * run.
     */
    private TextViewCountDownTimer countDownHelper;
    /**
     * Stays null until showSuccessDialog runs, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer redirectTimer;
    private String userPhone;
    private String resetPhoneAction = "resetPhone";

    /**
     * Shared by onCodeSent (sets false), the countdown finish listener (sets true) and the phone
     * watcher (reads it), so a running countdown keeps the get-code control off even when the
     * number reaches 11 characters.
     */
    private boolean canSendCode = true;

    /**
     * Reacts only to intents whose action equals resetPhoneAction, reading the is_enable and
     * message extras. The text is copied on every such intent, while the enabled flag is applied
     * only for an 11-character number.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (resetPhoneAction.equals(action)) {
                boolean enable = intent.getBooleanExtra("is_enable", false);
                String text = intent.getStringExtra("message");
                // Without this check an enable broadcast could turn the control on for an
                // incomplete number, such as a 10-character entry.
                if (mEtPhone.getText().toString().length() == 11) {
                    mTvGetcode.setEnabled(enable);
                }
                mTvGetcode.setText(text);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_cell2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.reset_cellphone);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_edit));
        // Both controls start disabled because the watchers react only to later edits, so empty
        // fields never trigger them.
        mBtnSubmit.setEnabled(false);
        mTvGetcode.setEnabled(false);
        userPhone = UserSession.getCellphone();
        countDownHelper = new TextViewCountDownTimer(mTvGetcode, 60000, 1000);
        addTextWatchers();
    }

    private void addTextWatchers() {
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher tests both fields, so whichever field changes last decides; a
                // 10-character number with code "1234" leaves submit off until the number gets its
                // eleventh character.
                mBtnSubmit.setEnabled(editable.length() >= 4
                        && mEtPhone.getText().toString().length() == 11);
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                mBtnSubmit.setEnabled(editable.length() == 11
                        && mEtCode.getText().toString().length() >= 4);
                // Reading canSendCode here stops typing from re-enabling the control while a
                // countdown runs.
                mTvGetcode.setEnabled(editable.length() == 11 && canSendCode);
            }
        });

        countDownHelper.setOnFinishListener(new TextViewCountDownTimer.OnCountDownFinishListener() {
            @Override
            public void onCountDownFinished() {
                // Only the flag changes here; the phone watcher can enable the control again at
                // the next edit that meets the length rule.
                canSendCode = true;
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_getcode})
    public void onClick(View view) {
        switch ((view.getId())) {
            case R.id.btn_submit:
                // The watcher counts raw length, so eleven spaces can enable submit; trimming
                // turns them into an empty string and this check stops with a toast. The code
                // itself is passed untrimmed.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showToastString(getString(R.string.set_new_phone));
                    return;
                }
                presenter.changeCellphone(phone, mEtCode.getText().toString());
                break;
            case R.id.tv_getcode:
                // Sends the field text as typed; both the watcher and the receiver enable this
                // control only when that text has 11 characters.
                presenter.sendVerifyCode(mEtPhone.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (redirectTimer != null) {
            redirectTimer.cancel();
        }
        countDownHelper.cancel();
    }

    @Override
    public void showMessage2(String message) {
        ToastUtils2.showToastString(message);
    }

    @Override
    public void onCodeSent() {
        // Runs only from the presenter's success callback, so a failed request leaves the control
        // and flag as they were and the user can retry.
        countDownHelper.start();
        canSendCode = false;
    }

    @Override
    public void onResetSuccess() {
        showSuccessDialog();
    }

    @NonNull
    @Override
    protected ResetPhonePresenter createPresenter() {
        // Delegates to createResetPhonePresenter, which a subclass can override to supply a
        // different presenter.
        return createResetPhonePresenter();
    }

    @NonNull
    protected ResetPhonePresenter createResetPhonePresenter() {
        return new ResetPhonePresenter(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showSuccessDialog() {
        // The builder is final because the redirect timer's onTick keeps updating its button text
        // after the dialog is built and shown.
        final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("修改手机号成功！")
                .setMessage("回到个人中心，旋转跳转就是我的姿态~")
                .setPositiveButton(String.format(getResources().getString(R.string.go_immediately), "5"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Tapping navigates at once, with the same arguments the timer
                                // passes in onFinish.
                                ActivityNavigator.startMain(ResetPhoneActivity.this, 3);
                            }
                        });
        CommonDialog dialog = builder.build();
        // The dialog ignores outside touches, and its width is set to 315 dp converted to pixels
        // through DensityUtils before it is shown.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(this, 315);
        window.setAttributes(params);
        dialog.show();
        // Updates the button text every second and navigates when the countdown ends
        redirectTimer = new CountDownTimer(5000L, 1000) {
            @Override
            public void onTick(long time) {
                // The remaining milliseconds are divided by 1000 with integer division, so 3000 ms
                // left gives "3".
                builder.setPositiveButtonText(String.format(getResources().getString(R.string.go_immediately), String.valueOf(time / 1000)));
            }

            @Override
            public void onFinish() {
                ActivityNavigator.startMain(ResetPhoneActivity.this, 3);
            }
        };
        redirectTimer.start();
    }

}
