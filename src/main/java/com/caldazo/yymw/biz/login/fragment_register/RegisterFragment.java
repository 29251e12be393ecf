/*
 * Runs a phone-number registration screen that gathers an account, a verification code, a password
 * and a terms checkbox, then hands them to a RegisterPresenter. The submit button is enabled only
 * when the account is exactly 11 characters, the code is at least 4, the password is at least 6
 * and the box is checked. Each of the four input listeners recomputes that rule on its own, so a
 * change must be made in all four. The get-code button depends on an 11-character account and on
 * codeEnabled. onCodeSent starts a 60-second countdown and clears codeEnabled, and the timer's
 * finish listener sets it back. initData relies on countDownTimer, which onViewBound creates.
 */
package com.caldazo.yymw.biz.login.fragment_register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.register.RegisterContract;
import com.caldazo.yymw.biz.register.RegisterPresenter;
import com.caldazo.yymw.mvp.MvpFragment;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.count_down.TextViewCountDownTimer;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends MvpFragment implements RegisterContract.View2 {

    @BindView(R.id.et_accout)
    EditText mEtAccout;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.ib_show_hide_pwd)
    ToggleButton mIbShowHidePwd;
    @BindView(R.id.iv_ani_close)
    ImageView mIvAniClose;
    @BindView(R.id.iv_ani_open)
    ImageView mIvAniOpen;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.cb_pro)
    CheckBox mCbPro;
    @BindView(R.id.tv_pro)
    TextView mTvPro;


    /**
     * Created in onViewBound with a 60000 ms total and a 1000 ms step, so it drives the get-code
     * label for 60 seconds in one-second ticks.
     */
    private TextViewCountDownTimer countDownTimer;
    private String registerAction = "register";
    /**
     * False while a code countdown runs. onCodeSent clears it, the timer's finish listener
     * restores it, and the account watcher reads it before enabling the get-code button.
     */
    private boolean codeEnabled = true;

    // 根据广播更新获取验证码按钮的状态和文字
    private BroadcastReceiver countDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only intents whose action equals registerAction are applied. A missing is_enable
            // extra defaults to false and disables the button.
            if (registerAction.equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                mTvGetcode.setEnabled(isEnable);
                mTvGetcode.setText(message);
            }
        }
    };

    private String account;
    private String password;
    private String code;
    /**
     * Read from the isInMine argument in onCreate. It decides whether reload opens the main screen
     * before finishing.
     */
    private boolean inMine;

    @Override
    @NonNull
    protected Object createPresenter() {
        return newPresenter();
    }

    /**
     * The flag goes into the arguments bundle, and onCreate reads it back from getArguments.
     */
    public static RegisterFragment newInstance(boolean isInMine) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInMine", isInMine);
        registerFragment.setArguments(args);
        return registerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built without newInstance has no arguments, so inMine keeps its default of
        // false.
        if (getArguments() != null) {
            inMine = getArguments().getBoolean("isInMine", false);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onViewBound() {
        // Both buttons start disabled; the listeners set up in initData enable them once the
        // inputs qualify.
        mBtnSubmit.setEnabled(false);
        mTvGetcode.setEnabled(false);
        countDownTimer = new TextViewCountDownTimer(mTvGetcode, 60000L, 1000L);
        // setFlags replaces the paint's existing flags with underline plus anti-aliasing, so the
        // terms label is drawn underlined.
        mTvPro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @NonNull
    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void showMessage2(String msg) {
        ToastUtils2.showToastString(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // When checked, the toggle shows the open icon and visible-password input; when unchecked,
        // it shows the close icon and masked input.
        mIbShowHidePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIbShowHidePwd.setBackgroundResource(R.drawable.ic_open);
                    //显示密码
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mIbShowHidePwd.setBackgroundResource(R.drawable.ic_close);
                    //隐藏密码
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // 设置光标在末尾
                mEtPwd.setSelection(mEtPwd.getText().length());
            }
        });

        mEtAccout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the new account text, and the other fields are read fresh. Example: an
                // 11-character account, a 4-character code, a 6-character password and a checked
                // box enable submit. A 10-character account or a 5-character password keeps it
                // disabled.
                mBtnSubmit.setEnabled((s.length() == 11
                        && mEtCode.getText().toString().length() >= 4
                        && mEtPwd.getText().toString().length() >= 6
                        && mCbPro.isChecked()));
                //不倒计时启用
                mTvGetcode.setEnabled((s.length() == 11 && codeEnabled));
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
            public void afterTextChanged(Editable s) {
                // Same submit rule as the account watcher, with the code length taken from s.
                mBtnSubmit.setEnabled((mEtAccout.getText().toString().length() == 11
                        && s.length() >= 4
                        && mEtPwd.getText().toString().length() >= 6
                        && mCbPro.isChecked()));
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
            public void afterTextChanged(Editable s) {
                // Same submit rule, with the password length taken from s.
                mBtnSubmit.setEnabled((mEtAccout.getText().toString().length() == 11
                        && mEtCode.getText().toString().length() >= 4
                        && s.length() >= 6
                        && mCbPro.isChecked()));
            }
        });
        mCbPro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same submit rule, using the new checked state instead of reading the checkbox.
                mBtnSubmit.setEnabled((mEtAccout.getText().toString().length() == 11
                        && mEtCode.getText().toString().length() >= 4
                        && mEtPwd.getText().toString().length() >= 6
                        && isChecked));
            }
        });

        // Only this listener sets codeEnabled back to true, which lets a later account edit enable
        // the get-code button again.
        countDownTimer.setOnFinishListener(new TextViewCountDownTimer.OnCountDownFinishListener() {
            @Override
            public void onCountDownFinished() {
                codeEnabled = true;
            }
        });
    }

    /**
     * Called through the debouncing listeners installed by RegisterFragment_ViewBinding on the
     * three clickable views.
     */
    @OnClick({R.id.tv_getcode, R.id.btn_submit, R.id.tv_pro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                account = mEtAccout.getText().toString().trim();
                // Only an empty trimmed account is rejected here, with a hint toast. Any other
                // trimmed text is sent to the presenter.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils2.showToastString(getString(R.string.login_accout_hint));
                } else ((RegisterPresenter) presenter).sendVerifyCode(account);

                break;
            case R.id.btn_submit:
                account = mEtAccout.getText().toString().trim();
                code = mEtCode.getText().toString().trim();
                password = mEtPwd.getText().toString().trim();
                // The length is checked again after trimming. For example, "ab12" followed by two
                // spaces is 6 characters and passes the watcher, but it trims to 4 and gets the
                // hint toast here.
                if (password.length() < 6) ToastUtils2.showToastString(getString(R.string.set_pwd_hint));
                else ((RegisterPresenter) presenter).register(account, password, code);

                break;
            case R.id.tv_pro:
                ActivityNavigator.openWeb(activity, "/api.php/Public/regText");
                break;
        }
    }

    /**
     * Posts the upUserInfo and upMsg events and then finishes the host activity. When inMine is
     * true, it first starts the main activity with index 0.
     */
    @Override
    public void reload() {
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
        EventBusUtils.postEventName("upMsg");
        if (inMine) {
            ActivityNavigator.startMain(activity, 0);
        }
        getActivity().finish();
    }

    /**
     * Starts the countdown and locks codeEnabled, so account edits cannot re-enable the get-code
     * button until the timer's finish listener runs.
     */
    @Override
    public void onCodeSent() {
        countDownTimer.start();
        codeEnabled = false;
    }
}
