/*
 * Runnable that holds the activity, the auth string and the owning helper. run calls the Alipay
 * SDK's authV2 on whatever thread executes it and forwards the resulting map to the helper's
 * main-thread handler.
 */
package com.caldazo.yymw.manager;

import android.app.Activity;
import android.os.Message;

import java.util.Map;

final class AuthTask implements Runnable {
    private final Activity activity;
    private final AliAuthHelper helper;
    private final String authInfo;

    private AuthTask(AliAuthHelper helper, Activity activity, String authInfo) {
        this.helper = helper;
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public static Runnable create(AliAuthHelper helper, Activity activity, String authInfo) {
        return new AuthTask(helper, activity, authInfo);
    }

    @Override
    public void run() {
        // 调用支付宝 SDK 授权，结果交给主线程处理
        com.alipay.sdk.app.AuthTask alipay = new com.alipay.sdk.app.AuthTask(activity);
        Map<String, String> result = alipay.authV2(authInfo, true);

        // Message.obtain reuses a pooled message; the map travels in obj, and AuthResultHandler
        // casts it back.
        Message msg = Message.obtain();
        msg.obj = result;
        helper.handler.sendMessage(msg);
    }
}
