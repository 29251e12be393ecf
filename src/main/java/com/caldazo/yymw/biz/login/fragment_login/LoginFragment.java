/*
 * Runs a login screen with two panels, account plus password (mSc1) and account plus code (mSc2),
 * which are swapped by tv_code and tv_login, each copying the typed account across. Text watchers
 * enable the login and get-code views only for valid lengths, and both panel logins go to
 * LoginPresenter.login. WeChat and QQ logins start through LoginCallbacks, and their auth results
 * arrive as "third_login_auth_succeed" events in onMessageEvent. Alipay runs fetchAliAuthCode,
 * then showAliAuthCode, AliAuthHelper, AuthResultForwarder, onAliAuthResult, fetchAliUserInfo and
 * showAliUserInfo, with alipayOpenId carried between steps. thirdLoginReceiver, registered on the
 * local "ACTION_THIRD_LOGIN_RESULT" action, hands successes to presenter.thirdLogin, and reload
 * ends a successful login.
 */
package com.caldazo.yymw.biz.login.fragment_login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.tencent.tauth.Tencent;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AliUserInfo;
import com.caldazo.yymw.bean.AuthResult;
import com.caldazo.yymw.bean.ResultBean;
import com.caldazo.yymw.biz.findpwd.FindPwdActivity;
import com.caldazo.yymw.biz.login.LoginContract;
import com.caldazo.yymw.biz.login.LoginPresenter;
import com.caldazo.yymw.manager.AliAuthHelper;
import com.caldazo.yymw.mvp.MvpFragment;
import com.caldazo.yymw.third.login.ResultReceiver;
import com.caldazo.yymw.third.login.ThirdLoginInfo;
import com.caldazo.yymw.third.login.WechatLoginHelper;
import com.caldazo.yymw.third.third_share.ShareDispatcher;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.LoginCallbacks;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.count_down.TextViewCountDownTimer;

/**
 * 登录界面
 */

public class LoginFragment extends MvpFragment implements LoginContract.LoginView {
    /**
     * Account last read from the password panel by tv_find_pwd (untrimmed), btn_login (trimmed) or
     * tv_code; each of those clicks overwrites it.
     */
    private String account;
    /**
     * Set only by btn_login, trimmed, after the account check passes.
     */
    private String password;
    /**
     * Read from the arguments in onCreate; when true, reload opens the main screen before
     * finishing the host activity.
     */
    private boolean isInMine;
    @NonNull
    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the flag under "isInMine", the same key onCreate reads back.
     */
    public static LoginFragment newInstance(boolean isInMine) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMine", isInMine);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isInMine keeps its default of false.
        if (getArguments() != null){
            isInMine = getArguments().getBoolean("isInMine", false);
        }
    }

    @BindView(R.id.et_accout)
    EditText mEtAccout;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.ib_show_hide_pwd)
    ToggleButton mIbShowHidePwd;
    @BindView(R.id.iv_ani_close)
    ImageView mIvAniClose;
    @BindView(R.id.iv_ani_open)
    ImageView mIvAniOpen;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_find_pwd)
    TextView mTvFindPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.fl_wechat)
    FrameLayout mFlWechat;
    @BindView(R.id.fl_qq)
    FrameLayout mFlQq;
    @BindView(R.id.fl_ali)
    FrameLayout mFlAli;
    @BindView(R.id.sc_1)
    LinearLayout mSc1;
    @BindView(R.id.et_accout2)
    EditText mEtAccout2;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_login2)
    Button mBtnLogin2;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.fl_wechat2)
    FrameLayout mFlWechat2;
    @BindView(R.id.fl_qq2)
    FrameLayout mFlQq2;
    @BindView(R.id.fl_ali2)
    FrameLayout mFlAli2;
    @BindView(R.id.sc_2)
    LinearLayout mSc2;

    /**
     * Created in onViewBound; initData and onDestroy both call methods on it, so both rely on
     * onViewBound having run.
     */
    private TextViewCountDownTimer countDownTimer;
    /**
     * Registered in onViewBound and unregistered in onDestroy; its listener is set in initData.
     */
    private ResultReceiver thirdLoginReceiver = new ResultReceiver();
    private String loginAction = "login";
    /**
     * Cleared by showCodeSent and set back when the countdown finishes; only the mEtAccout2
     * watcher reads it.
     */
    private boolean canGetCode = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        return root;
    }

    @Override
    protected void onViewBound() {
        // All three actions start disabled and are enabled only by the text watchers in initData
        // once the input lengths fit; the password panel is shown first.
        mBtnLogin.setEnabled(false);
        mBtnLogin2.setEnabled(false);
        mTvGetcode.setEnabled(false);
        mSc1.setVisibility(View.VISIBLE);
        mSc2.setVisibility(View.GONE);
        registerThirdLoginReceiver();
        // Runs for 60 * 1000 = 60,000 ms in steps of 1,000 ms, so a full countdown is 60 ticks on
        // mTvGetcode.
        countDownTimer = new TextViewCountDownTimer(mTvGetcode, 60*1000, 1000);
    }

    private void registerThirdLoginReceiver() {
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(thirdLoginReceiver, new IntentFilter("ACTION_THIRD_LOGIN_RESULT"));
    }

    @NonNull
    protected LoginPresenter newPresenter(){
        return new LoginPresenter(this);
    }

    @Override
    public void showMessage2(String message) {
        ToastUtils2.showToastString(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a saved account replaces whatever is in mEtAccout; setText also
        // fires the account watcher, which updates mBtnLogin.
        String account = PrefsUtils.getSavedAccount();
        if (!TextUtils.isEmpty(account)){
            mEtAccout.setText(account);
            // Puts the cursor after the last character instead of at the start.
            mEtAccout.setSelection(account.length());
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered with the same LocalBroadcastManager instance it was
        // registered with, and the timer is cancelled so no tick reaches mTvGetcode after the
        // fragment is gone.
        unregisterThirdLoginReceiver();
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    /**
     * Attaches the input rules, the third-party result listener and the countdown finish hook; the
     * last call needs countDownTimer, which onViewBound creates.
     */
    @Override
    protected void initData() {
        mIbShowHidePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    mIbShowHidePwd.setBackgroundResource(R.drawable.ic_open);
                    // Checked shows the password as plain text; unchecked masks it again.
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }else{
                    mIbShowHidePwd.setBackgroundResource(R.drawable.ic_close);
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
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
                // Password login needs exactly 11 account characters and at least 6 password
                // characters: an 11-character account with "abc123" enables the button, and with
                // "abc12" it disables it.
                mBtnLogin.setEnabled(s.length() == 11 && mEtPwd.getText().toString().length() >= 6);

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
                // The same rule as the account watcher, checked from the password side, so editing
                // either field re-evaluates the button.
                mBtnLogin.setEnabled(mEtAccout.getText().toString().length() == 11 && s.length() >= 6);
            }
        });
        mEtAccout2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code login needs exactly 11 account characters and a code of at least 4
                // characters; for example, 11 characters with "123" stay disabled and with "1234"
                // are enabled.
                mBtnLogin2.setEnabled(s.length() == 11 && mEtCode.getText().toString().length() >= 4);
                // Get-code also needs canGetCode, so it stays disabled while the 60-second
                // countdown runs, even for a valid account.
                mTvGetcode.setEnabled(s.length() == 11 && canGetCode);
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
                mBtnLogin2.setEnabled(mEtAccout2.getText().toString().length() == 11 && s.length() >= 4);
            }
        });

        // Success hands the third-party info to the presenter's thirdLogin. Failure also shows
        // the error message.
        thirdLoginReceiver.setListener(new LoginCallbacks.LoginCallback() {
            @Override
            public void onLoginSuccess(ThirdLoginInfo info) {
                ((LoginPresenter) presenter).thirdLogin(info);
            }

            @Override
            public void onLoginError(String errorMsg) {
                // Hides the progress shown by onMessageEvent before showing the error text.
                hideProgress();
                ToastUtils2.showToastString(errorMsg);

            }

            @Override
            public void onLoginCancel() {
                // Cancel only hides the progress, with no message.
                hideProgress();
            }
        });

        countDownTimer.setOnFinishListener(new TextViewCountDownTimer.OnCountDownFinishListener() {
            @Override
            public void onCountDownFinished() {
                // Lets the next mEtAccout2 text change enable tv_getcode again.
                canGetCode = true;
            }
        });
    }

    /**
     * One handler serves the views of both panels; the second panel's WeChat, QQ and Alipay views
     * do the same as the first panel's.
     */
    @OnClick({R.id.tv_getcode, R.id.tv_find_pwd, R.id.btn_login, R.id.fl_wechat,
            R.id.tv_code, R.id.btn_login2, R.id.tv_login, R.id.fl_wechat2, R.id.fl_qq, R.id.fl_ali, R.id.fl_qq2, R.id.fl_ali2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find_pwd:
                // Passed untrimmed to FindPwdActivity so the next screen can start from it.
                account = mEtAccout.getText().toString();
                startActivity(FindPwdActivity.newIntent(activity, account));
                break;
            case R.id.btn_login:
                account = mEtAccout.getText().toString().trim();
                // The watcher counts untrimmed length, so 11 spaces enable the button; after the
                // trim that account is empty and this check shows the hint instead.
                if (TextUtils.isEmpty(account)){
                    ToastUtils2.showToastString(getString(R.string.login_accout_hint));
                    return;
                }
                // The password is trimmed too, so the presenter gets trimmed values with null code
                // and type.
                password = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)){
                    ToastUtils2.showToastString(getString(R.string.login_pwd_hint));
                    return;
                }
                ((LoginPresenter) presenter).login(account, password, null, null);
                break;
            case R.id.fl_wechat:
                // WeChat login stops with a toast when the WeChat package is not installed.
                if (!ShareDispatcher.isAppInstalled(activity, ShareConstants.wechatPackage)) {
                    ToastUtils2.showToast(ResourceUtils.getString(R.string.wechat_no_avilible));
                    return;
                }
                LoginCallbacks.loginWechat(activity);
                break;
            case R.id.fl_qq:
                LoginCallbacks.loginQq(activity);
                break;
            // Asks the presenter for an Alipay auth code; showAliAuthCode is the view method that
            // receives such a code.
            case R.id.fl_ali:
                ((LoginPresenter) presenter).fetchAliAuthCode();
                break;
            // Switches to the code panel and copies a non-empty account into mEtAccout2; that
            // setText fires its watcher, which updates btn_login2 and tv_getcode.
            case R.id.tv_code:
                mSc1.setVisibility(View.GONE);
                mSc2.setVisibility(View.VISIBLE);
                account = mEtAccout.getText().toString();
                if (!TextUtils.isEmpty(account)){
                    mEtAccout2.setText(account);
                    mEtAccout2.setSelection(account.length());
                }
                break;
            case R.id.tv_getcode:
                // The account is trimmed and kept in inputAccount; an empty value shows the hint
                // and sends nothing, otherwise sendVerifyCode runs, and showCodeSent starts the
                // countdown.
                inputAccount = mEtAccout2.getText().toString().trim();
                if (TextUtils.isEmpty(inputAccount)){
                    ToastUtils2.showToastString(getString(R.string.login_accout_hint));
                    return;
                }
                ((LoginPresenter) presenter).sendVerifyCode(inputAccount);
                break;
            // Code login sends the untrimmed account and code, with a null password and "2" as the
            // last argument.
            case R.id.btn_login2:
                ((LoginPresenter) presenter).login(mEtAccout2.getText().toString(), null, mEtCode.getText().toString(), "2");
                break;
            case R.id.tv_login:
                // Switches back to the password panel and copies a non-empty code-panel account
                // into mEtAccout, whose watcher then re-checks mBtnLogin.
                mSc1.setVisibility(View.VISIBLE);
                mSc2.setVisibility(View.GONE);
                inputAccount = mEtAccout2.getText().toString();
                if (!TextUtils.isEmpty(inputAccount)){
                    mEtAccout.setText(inputAccount);
                    mEtAccout.setSelection(inputAccount.length());
                }
                break;
            case R.id.fl_wechat2:
                if (!ShareDispatcher.isAppInstalled(activity, ShareConstants.wechatPackage)) {
                    ToastUtils2.showToast(ResourceUtils.getString(R.string.wechat_no_avilible));
                    return;
                }
                LoginCallbacks.loginWechat(activity);
                break;
            case R.id.fl_ali2:
                ((LoginPresenter) presenter).fetchAliAuthCode();
                break;
            case R.id.fl_qq2:
                LoginCallbacks.loginQq(activity);
                break;
        }
    }

    private void unregisterThirdLoginReceiver() {
        LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(thirdLoginReceiver);
    }

    @Override
    public void reload() {
        // Posts refresh events for user info, messages and two detail screens before this screen
        // closes.
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
        EventBusUtils.postEventName("upMsg");
        EventBusUtils.postEventName("upHouseDetail");
        EventBusUtils.postEventName("upActDetail");
        // With isInMine set, the main screen is opened with 3 before the host activity finishes;
        // otherwise the activity just finishes.
        if (isInMine){
            ActivityNavigator.startMain(activity ,3);
        }
        getActivity().finish();
    }

    @Override
    public void showPhoneError(String message) {
        showMessage2(message);
    }
    @Override
    public void showCodeError(String message) {
        showMessage2(message);
    }

    @Override
    public void showBindPhone(ThirdLoginInfo info) {
        // Opens the bind-phone screen with the third-party info it receives.
        ActivityNavigator.openBindPhone(activity, info);
    }

    @Override
    public void showCodeSent() {
        // Starts the 60-second countdown and blocks get-code until onCountDownFinished sets
        // canGetCode back.
        countDownTimer.start();
        canGetCode = false;
    }

    /**
     * Set in onAliAuthResult and read in showAliUserInfo, so the info sent always carries the open
     * id of the latest auth result.
     */
    String alipayOpenId;

    @Override
    public void showAliAuthCode(String authCode) {
        // A null code does nothing; otherwise a new AliAuthHelper per call authenticates with the
        // host activity and reports back through AuthResultForwarder to onAliAuthResult.
        if (authCode != null){
            AliAuthHelper helper = new AliAuthHelper(AuthResultForwarder.create(this));
            helper.authenticate(getActivity(), authCode);
        }
    }

    /**
     * Keeps the Alipay open id and asks the presenter for the user info of the auth code.
     */
    void onAliAuthResult(AuthResult result) {
        // Kept before the user info request because showAliUserInfo, the next step, needs it and
        // gets only the AliUserInfo.
        alipayOpenId = result.getAlipayOpenId();
        String authCode = result.getAuthCode();
        ((LoginPresenter) presenter).fetchAliUserInfo(authCode);
    }

    @Override
    public void showAliUserInfo(AliUserInfo aliUserInfo) {
        // Builds the Alipay login info with type 4, the stored open id and the nickname, gender
        // and avatar of the user info, and passes it to ResultReceiver.sendLoginResult.
        ThirdLoginInfo info = new ThirdLoginInfo();
        info.setType(4);
        info.setOpenid(alipayOpenId);
        info.setUsername(aliUserInfo.getNick_name());
        info.setGender(aliUserInfo.getGender());
        info.setHeader(aliUserInfo.getAvatar());
        ResultReceiver.sendLoginResult(activity, info);
    }

    /**
     * Set by tv_getcode (trimmed) and tv_login (untrimmed); it serves only as a local value within
     * those clicks.
     */
    private String inputAccount;


    @Override
    public void onMessageEvent(@NonNull EventMessage message) {
        super.onMessageEvent(message);
        // Shows progress, then picks the login by payload type: a String goes to
        // WechatLoginHelper.requestAccessToken, and a ResultBean goes to
        // Tencent.onActivityResultData with its request code, result code, data and listener; any
        // other payload starts nothing.
        if (message.isNameEqual("third_login_auth_succeed")) {
            showProgressMessage(null);
            if (message.getData() instanceof String){
                WechatLoginHelper helper = new WechatLoginHelper(activity);
                helper.requestAccessToken((String) message.getData());
            }else if (message.getData() instanceof ResultBean){
                ResultBean bean = (ResultBean) message.getData();
                Tencent.onActivityResultData(bean.requestCode, bean.resultCode, bean.data, bean.qqLogin);
            }
        }
    }
    private BroadcastReceiver countDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (loginAction.equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                if (mEtAccout2.getText().toString().length() == 11){
                    mTvGetcode.setEnabled(isEnable);
                }
                mTvGetcode.setText(message);
            }
        }
    };
}
