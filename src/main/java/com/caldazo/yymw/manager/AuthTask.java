package com.caldazo.yymw.manager;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.a_2;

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
        a_2 alipay = new a_2(activity);
        Map<String, String> result = alipay.a(authInfo, true);

        Message msg = Message.obtain();
        msg.obj = result;
        helper.handler.sendMessage(msg);
    }
}
