/*
 * Walks the signed-in user through a two-step password reset. In the first step, the mLlFirst
 * group, a code is requested for the number stored in UserSession and checked through
 * ResetPwdPresenter.checkVerifyCode. onCodeVerified then hides mLlFirst and shows mLlSecond, where
 * the new password is typed twice and sent with resetPassword. onCodeSent starts CodeTimerService
 * through timerIntent. timerReceiver, registered for the resetPwd action in initData and
 * unregistered in onDestroy, applies the extras of matching broadcasts to the get-code control.
 * onResetSuccess opens a dialog that returns to the main screen when tapped or after five seconds.
 */
package com.caldazo.yymw.biz.mine.reset_pwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.LinearLayout;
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
import com.caldazo.yymw.utils.count_down.CodeTimerService;
import com.caldazo.yymw.utils.count_down.SmsCountDownTimer;
import com.caldazo.yymw.widget.CommonDialog;

public class ResetPwdActivity extends MvpActivity<ResetPwdPresenter> implements ResetPwdContract.ResetPwdView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.ll_first)
    LinearLayout mLlFirst;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_verify)
    Button mBtnVerify;
    @BindView(R.id.et_re_pwd)
    EditText mEtRePwd;
    @BindView(R.id.ll_second)
    LinearLayout mLlSecond;

    /**
     * One intent, with class CodeTimerService and action resetPwdAction, is used both to start the
     * service in onCodeSent and to stop it in onDestroy.
     */
    private Intent timerIntent;
    private CountDownTimer redirectTimer;
    private String userPhone;
    /**
     * Filled from the trimmed password fields on each submit click, before the checks run.
     */
    private String pwd;
    private String rePwd;
    /**
     * The same string is the service intent action, the receiver's IntentFilter action, the check
     * in onReceive and the key passed to SmsCountDownTimer.isResetActive, so changing it here
     * changes all four together.
     */
    private String resetPwdAction = "resetPwd";
    /**
     * Holds the trimmed code last sent for checking.
     */
    private String verifyCode;

    // Updates the get-code button from the timer service broadcasts
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (resetPwdAction.equals(action)) {
                boolean enable = intent.getBooleanExtra("is_enable", false);
                String text = intent.getStringExtra("message");
                // Here the broadcast's flag is applied as is, with no length check, since the
                // number comes from the session rather than a field.
                mTvGetcode.setEnabled(enable);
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
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.reset_pwd);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_edit));
        // Verify and submit start disabled until the watchers see enough input; the get-code
        // control keeps the state the layout gives it.
        mBtnSubmit.setEnabled(false);
        mBtnVerify.setEnabled(false);

        // Codes go to this session number; the screen has no phone field.
        userPhone = UserSession.getCellphone();

        timerIntent = new Intent(this, CodeTimerService.class);
        timerIntent.setAction(resetPwdAction);
        IntentFilter timerFilter = new IntentFilter(resetPwdAction);
        // Registered before the possible request below, so broadcasts that follow onCodeSent
        // already have a receiver in place.
        registerReceiver(timerReceiver, timerFilter);

        // With a stored number and isResetActive returning true for this action, a code is
        // requested as soon as the screen opens; an empty number skips the request.
        if (!TextUtils.isEmpty(userPhone) && SmsCountDownTimer.isResetActive(resetPwdAction)) {
            presenter.sendVerifyCode(userPhone);
        }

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
                // Verify turns on at four characters: "123" keeps it off, "1234" turns it on.
                mBtnVerify.setEnabled(editable.length() >= 4);
            }
        });

        mEtRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Both password watchers test both fields against the 6-character minimum, so
                // whichever field is edited last decides.
                mBtnSubmit.setEnabled(editable.length() >= 6
                        && mEtPwd.getText().toString().length() >= 6);
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                mBtnSubmit.setEnabled(editable.length() >= 6
                        && mEtRePwd.getText().toString().length() >= 6);
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_getcode, R.id.btn_verify})
    public void onClick(View view) {
        switch ((view.getId())) {
            case R.id.btn_submit:
                // Checks run in order: empty password, empty repeat, mismatch, then length.
                // Trimming means "abcde " with a trailing space passes the watchers' 6-character
                // test, but it becomes "abcde", matches its repeat and then stops at the length
                // check.
                pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils2.showToastString(getString(R.string.set_new_pwd));
                    return;
                }
                rePwd = mEtRePwd.getText().toString().trim();
                if (TextUtils.isEmpty(rePwd)) {
                    ToastUtils2.showToastString(getString(R.string.set_re_pwd));
                    return;
                }
                if (!pwd.equals(rePwd)) {
                    ToastUtils2.showToastString("密码不一致");
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtils2.showToastString("密码不能少于6位");
                    return;
                }
                presenter.resetPassword(pwd);
                break;
            case R.id.tv_getcode:
                // Requests the code for the session number rather than any typed value.
                presenter.sendVerifyCode(userPhone);
                break;
            case R.id.btn_verify:
                // Trimming catches whitespace-only input: four spaces enable verify through the
                // watcher but trim to empty and stop here with a toast.
                verifyCode = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)){
                    ToastUtils2.showToastString(getString(R.string.input_code));
                    return;
                }
                presenter.checkVerifyCode(verifyCode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (redirectTimer != null) {
            redirectTimer.cancel();
        }
        // stopService pairs with startService in onCodeSent, and unregisterReceiver pairs with
        // registerReceiver in initData.
        stopService(timerIntent);
        unregisterReceiver(timerReceiver);
    }

    @Override
    public void showMessage2(String message) {
        ToastUtils2.showToastString(message);
    }

    @Override
    public void onCodeSent() {
        // Disabled at once; after this, within this class only timerReceiver changes the control's
        // state and text.
        mTvGetcode.setEnabled(false);
        startService(timerIntent);
    }

    @Override
    public void onCodeVerified() {
        // This visibility swap is the only move from the code step to the password step.
        mLlFirst.setVisibility(View.GONE);
        mLlSecond.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResetSuccess() {
        showSuccessDialog();
    }

    @NonNull
    @Override
    protected ResetPwdPresenter createPresenter() {
        // Delegates to createResetPwdPresenter, which a subclass can override to supply a
        // different presenter.
        return createResetPwdPresenter();
    }


    @NonNull
    protected ResetPwdPresenter createResetPwdPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showSuccessDialog() {
        // The builder is final because the redirect timer's onTick updates its button text after
        // the dialog is shown.
        final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("修改密码成功！")
                .setMessage("回到个人中心，旋转跳转就是我的姿态~")
                .setPositiveButton(String.format(getResources().getString(R.string.go_immediately), "5"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Tapping navigates at once, with the same arguments the timer
                                // passes in onFinish.
                                ActivityNavigator.startMain(ResetPwdActivity.this, 3);
                            }
                        });
        CommonDialog dialog = builder.build();
        // The dialog ignores outside touches, and its width is set to 315 dp converted to pixels
        // before it is shown.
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
                // The remaining milliseconds are divided by 1000 with integer division, so 2000 ms
                // left gives "2".
                builder.setPositiveButtonText(String.format(getResources().getString(R.string.go_immediately), String.valueOf(time / 1000)));
            }

            @Override
            public void onFinish() {
                ActivityNavigator.startMain(ResetPwdActivity.this, 3);
            }
        };
        redirectTimer.start();
    }

}
