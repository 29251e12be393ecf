package com.caldazo.yymw.utils;

import android.app.Activity;

import com.caldazo.yymw.third.login.ResultEmptyActivity;
import com.caldazo.yymw.third.login.ThirdLoginInfo;

/**
 * Starts a third-party login (type 1 QQ, 2 WeChat) through ResultEmptyActivity; the result comes
 * back through ResultReceiver to a LoginCallback.
 */
public class LoginCallbacks {

    public interface LoginCallback {
        void onLoginSuccess(ThirdLoginInfo info);

        void onLoginError(String msg);

        void onLoginCancel();
    }

    public static void loginQq(Activity activity) {
        activity.startActivity(ResultEmptyActivity.createIntent(activity, 1));
    }

    public static void loginWechat(Activity activity) {
        activity.startActivity(ResultEmptyActivity.createIntent(activity, 2));
    }
}
