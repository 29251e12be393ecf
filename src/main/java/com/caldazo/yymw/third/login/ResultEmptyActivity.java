/*
 * Starts a QQ or WeChat login from an otherwise empty activity, chosen by the "KEY_SHARE_TYPE"
 * extra, and closes itself once an outcome is known. A ResultReceiver is registered with
 * LocalBroadcastManager in onCreate, so results broadcast by QqLoginListener or WechatLoginHelper
 * reach its callbacks, and each callback finishes the activity. onActivityResult posts the QQ
 * SDK's returned data on the event bus together with the listener. onDestroy detaches the WeChat
 * API and unregisters the receiver.
 */
package com.caldazo.yymw.third.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldazo.yymw.bean.ResultBean;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.LoginCallbacks;

/**
 * 用于启动第三方登录
 **/
public class ResultEmptyActivity extends Activity {

    /**
     * Holds the login type read from the intent; set back to 0 when the activity finishes.
     */
    public int shareType;

    private IWXAPI wxApi;
    private QqLoginListener qqLogin;
    private ResultReceiver receiver = new ResultReceiver();

    /**
     * Type 1 starts a QQ login and 2 a WeChat login; any other value starts neither.
     */
    public static Intent createIntent(Context context, int type) {
        return new Intent(context, ResultEmptyActivity.class)
                .putExtra("KEY_SHARE_TYPE", type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareType = getIntent().getIntExtra("KEY_SHARE_TYPE", -1);

        // Registered here and unregistered in onDestroy, which keeps registration tied to the
        // activity's lifetime.
        registerResultReceiver();

        switch (shareType) {
            case 1://qq
                // 通过QQ第三方登录获取accessToken
                qqLogin = new QqLoginListener();
                // A still-valid session is logged out first, so each login goes through a fresh
                // authorization instead of reusing the earlier token.
                if (qqLogin.tencent.isSessionValid()) {
                    qqLogin.tencent.logout(ResultEmptyActivity.this);
                }
                // 第二参数：all标识全部
                qqLogin.tencent.login(ResultEmptyActivity.this, "all", qqLogin);
                break;
            case 2://wechat
                // The WeChat request is sent and the activity finishes right away; it does not
                // wait here for WeChat's answer.
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req mReq = new SendAuth.Req();
                // snsapi_userinfo asks for permission to read the user's profile, which
                // WechatLoginHelper later fetches.
                mReq.scope = "snsapi_userinfo";
                mReq.state = "wechat_sdk_demo";
                wxApi.sendReq(mReq);

                resetAndFinish();
                break;
        }

        // All three outcomes close the activity.
        receiver.setListener(new LoginCallbacks.LoginCallback() {
            @Override
            public void onLoginSuccess(ThirdLoginInfo resultBean) {
                resetAndFinish();
            }

            @Override
            public void onLoginError(String msg) {
                resetAndFinish();
            }

            @Override
            public void onLoginCancel() {
                resetAndFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded. Any other result code is broadcast as a cancel, which the
        // receiver above turns into finishing.
        if (resultCode == RESULT_OK) {
            // 通过事件分发授权结果
            ResultBean resultBean = new ResultBean();
            resultBean.data = data;
            // The QqLoginListener goes out with the data and both codes in the
            // "third_login_auth_succeed" event.
            resultBean.qqLogin = qqLogin;
            resultBean.requestCode = requestCode;
            resultBean.resultCode = resultCode;
            EventBusUtils.postEventWithData("third_login_auth_succeed", resultBean);
            resetAndFinish();
        } else {
            ResultReceiver.sendCancel(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
        unregisterResultReceiver();
    }

    private void resetAndFinish() {
        shareType = 0;
        finish();
    }

    private void registerResultReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ResultReceiver.ACTION_THIRD_LOGIN_RESULT));
    }

    private void unregisterResultReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


}
