/*
 * Lets a user who signed in through a third-party account bind a phone number by requesting an SMS
 * code and submitting it. The ThirdLoginInfo arrives as an Intent extra built by newIntent; text
 * watchers enable the buttons only for an 11-character phone and a code of at least four
 * characters. Tapping get-code calls the presenter, which calls onCodeSendStarted on success; that
 * starts CodeTimerService, whose broadcasts on the "bind" action are caught by the receiver to
 * update the get-code label. A successful bind reaches reload, which posts a user-info refresh
 * event and opens the main screen; onDestroy stops the service and unregisters the receiver.
 */
package com.caldazo.yymw.biz.bind_phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.third.login.ThirdLoginInfo;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.count_down.CodeTimerService;

/**
 * View2 is the view side the presenter drives: progress, toasts, the code-sent callback and
 * reload.
 */
public class BindPhoneActivity extends MvpActivity<BindPhonePresenter> implements BindPhoneContract.View2 {
    /**
     * Filled from the inputs on each click, only after trimming.
     */
    private String phone;
    private String code;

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
     * Read once in initData and passed unchanged to the presenter on submit.
     */
    private ThirdLoginInfo thirdBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Both controls start disabled; only the text watchers below enable them.
        mBtnSubmit.setEnabled(false);
        mTvGetcode.setEnabled(false);

        // The key must match the one newIntent uses.
        thirdBean = (ThirdLoginInfo) getIntent().getSerializableExtra("EXTRA_THIRD_BEAN");

        StatusBarUtils.setColor(this, ResourceUtils.getColor(R.color.bg_edit));

        setToolbarTitleRes(R.id.toolbar, R.string.bind_phone);

        // the countdown service reports its state back through this action
        serviceIntent = new Intent(this, CodeTimerService.class);
        // The same action string is set on the service intent and used for the receiver's filter.
        serviceIntent.setAction(action);
        IntentFilter filter = new IntentFilter(action);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raw lengths are compared, for example an 11-character phone plus a 4-character
                // code enables submit, while a 10-character phone disables both controls.
                mBtnSubmit.setEnabled(s.length() == 11 && mEtCode.getText().toString().length() >= 4);
                mTvGetcode.setEnabled(s.length() == 11);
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
                // The code watcher updates only submit; the get-code state depends on the phone
                // alone.
                mBtnSubmit.setEnabled(mEtPhone.getText().toString().length() == 11 && s.length() >= 4);
            }
        });
    }


    @OnClick({R.id.btn_submit, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Trimming runs after the length checks, so 11 spaces enable the buttons but are
                // rejected here as empty.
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
                presenter.bindPhone(phone, code, thirdBean);
                break;
            case R.id.tv_getcode:
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showToastString(getString(R.string.phone_hint));
                    return;
                }
                // The countdown is not started here; it waits for onCodeSendStarted, which runs
                // only after the request succeeds.
                presenter.sendVerifyCode(phone);
                break;
        }
    }

    /**
     * 获取intent
     */
    public static Intent newIntent(Context context, ThirdLoginInfo info) {
        // Stores the login info under the key initData reads back.
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("EXTRA_THIRD_BEAN", info);
        return intent;
    }

    @Override
    @NonNull
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }


    /**
     * Field initializers run at construction, so action and receiver are set before initData uses
     * them.
     */
    private String action = "bind";

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This local shadows the field, which is why the comparison below names
            // BindPhoneActivity.this.action.
            String action = intent.getAction();
            if (BindPhoneActivity.this.action.equals(action)) {
                // A missing extra reads as false, leaving the label disabled.
                boolean is_enable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                mTvGetcode.setEnabled(is_enable);
                mTvGetcode.setText(message);
            }
        }
    };

    private Intent serviceIntent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer broadcasts once the screen is gone.
        stopService(serviceIntent);
        unregisterReceiver(receiver);
    }

    @Override
    public void onCodeSendStarted() {
        // Disabled straight away; it is re-enabled only by a broadcast carrying is_enable true.
        mTvGetcode.setEnabled(false);
        startService(serviceIntent);
    }

    @Override
    public void reload() {
        //更新用户信息
        EventBusUtils.postEventName("upUserInfo");
        ActivityNavigator.startMain(this, 0);
    }
}
