/*
 * Runs a registration screen, starting with the account field filled from the "phone" extra.
 * Requesting a code asks the presenter to send one. Once the code is sent, onCodeSent disables the
 * code button and starts CodeTimerService with the "register" action. Broadcasts with that action
 * then arrive at codeReceiver, which sets the button's enabled state and label. Submitting sends
 * the trimmed account, code and password to the presenter. When registration succeeds, reload
 * posts "upUserInfo" and opens the main screen. The receiver and timer service are set up in
 * initData and released in onDestroy.
 */
package com.caldazo.yymw.biz.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.count_down.CodeTimerService;
import com.caldazo.yymw.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends MvpActivity implements RegisterContract.View2 {

    @BindView(R.id.et_accout)
    EditText mEtAccout;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.ib_show_hide_pwd)
    ToggleButton mIbShowHidePwd;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_jump)
    FrameLayout mFlJump;
    @BindView(R.id.iv_ani_close)
    ImageView mIvAniClose;
    @BindView(R.id.iv_ani_open)
    ImageView mIvAniOpen;

    /**
     * Holds the values most recently read from the fields by onClick.
     */
    private String account;
    private String code;
    private String password;

    /**
     * Built once in initData and reused by both startService and stopService, so onDestroy relies
     * on initData having run.
     */
    private Intent timerIntent;
    /**
     * Serves as both the timer intent's action and the receiver's filter, tying the service's
     * broadcasts to this screen.
     */
    private String actionName = "register";

    @NonNull
    @Override
    protected Object createPresenter() {
        return newPresenter();
    }


    /**
     * Adds nothing beyond the superclass. Setup happens in initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The "phone" extra must be non-null, because its length positions the caret further down.
        String phone = getIntent().getStringExtra("phone");
        timerIntent = new Intent(RegisterActivity.this, CodeTimerService.class);
        timerIntent.setAction(actionName);
        IntentFilter intentFilter = new IntentFilter(actionName);
        // Registered here and unregistered in onDestroy. Those two calls must stay paired.
        registerReceiver(codeReceiver, intentFilter);
        mEtAccout.setText(phone);
        mEtAccout.setSelection(phone.length());
        setupPasswordToggle();
    }

    /**
     * Applies timer updates to the code button. It ignores intents whose action differs from
     * actionName.
     */
    private BroadcastReceiver codeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receiverName = intent.getAction();
            if (actionName.equals(receiverName)) {
                // A missing "is_enable" extra counts as false, which leaves the code button
                // disabled.
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String msg = intent.getStringExtra("message");
                mTvGetCode.setEnabled(isEnable);
                mTvGetCode.setText(msg);
            }
        }
    };

    //设置密码是否显示
    private void setupPasswordToggle() {
        mIbShowHidePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checked means the password is shown. Each branch hides the toggle and plays an
                // animation on one of the two images.
                if (checked) {
                    mIbShowHidePwd.setVisibility(View.GONE);
                    mIvAniClose.setVisibility(View.VISIBLE);
                    mIvAniClose.startAnimation(AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.notify_out));
                    // After 400 ms the animation image is hidden and the toggle returns. While it
                    // is GONE the toggle cannot be tapped again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIvAniClose.setVisibility(View.GONE);
                            mIbShowHidePwd.setVisibility(View.VISIBLE);
                        }
                    }, 400);
                    // The visible-password variation shows the characters in plain text.
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mIbShowHidePwd.setVisibility(View.GONE);
                    mIvAniOpen.setVisibility(View.VISIBLE);
                    mIvAniOpen.startAnimation(AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.notify_out));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIvAniOpen.setVisibility(View.GONE);
                            mIbShowHidePwd.setVisibility(View.VISIBLE);
                        }
                    }, 400);
                    // The password variation masks the characters again.
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // make sure cursor is at the end of EditText
                mEtPwd.setSelection(mEtPwd.getText().length());
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_getcode, R.id.fl_back, R.id.fl_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The values are trimmed but not checked for emptiness here, unlike the code
                // button. They go straight to register.
                account = mEtAccout.getText().toString().trim();
                code = mEtCode.getText().toString().trim();
                password = mEtPwd.getText().toString().trim();
                ((RegisterPresenter) presenter).register(account, password, code);
                break;
            case R.id.tv_getcode:
                account = mEtAccout.getText().toString().trim();
                // A blank account shows the account hint as a toast and sends no request.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils2.showToastString(getString(R.string.login_accout_hint));
                    return;
                } else {
                    ((RegisterPresenter) presenter).sendVerifyCode(account);
                }
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_jump:
                // Leaves the screen without registering, by opening the main screen.
                ActivityNavigator.startMain(this, 0);
                break;
        }
    }

    @NonNull
    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Called when registration succeeds. The presenter does not hide progress on that path, so it
     * is hidden here.
     */
    @Override
    public void reload() {
        hideProgress();
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
        ActivityNavigator.startMain(this, 0);
    }

    @Override
    public void showMessage2(String msg) {
        ToastUtils2.showToastString(msg);
    }

    /**
     * Disables the code button at once. Only a timer broadcast with "is_enable" true can turn it
     * back on.
     */
    @Override
    public void onCodeSent() {
        mTvGetCode.setEnabled(false);
        startService(timerIntent);//启动倒计时服务
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown service and removes the receiver, using the same intent and receiver
        // instance that initData set up.
        stopService(timerIntent);
        unregisterReceiver(codeReceiver);
    }
}
