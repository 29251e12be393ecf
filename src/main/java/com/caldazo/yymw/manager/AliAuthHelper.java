/*
 * Runs an Alipay authorization on a worker thread and reports a successful result back on the main
 * thread. authenticate starts a thread running AuthTask, which calls the Alipay SDK and sends the
 * returned map to handler. AuthResultHandler wraps that map in an AuthResult and calls the
 * listener only when the status is "9000" and the result code is "200". Any other outcome is only
 * logged and never reaches the listener.
 */
package com.caldazo.yymw.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.caldazo.yymw.bean.AuthResult;
import com.caldazo.yymw.utils.Logger;

import java.util.Map;

/**
 * 支付宝授权
 */
public class AliAuthHelper {
    /**
     * Bound to the main looper so the result callback runs on the UI thread; it is package-visible
     * because AuthTask posts to it directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), new AuthResultHandler());

    private final AuthCallback listener;

    public interface AuthCallback {
        void onAuthResult(AuthResult result);
    }

    public AliAuthHelper(AuthCallback listener) {
        this.listener = listener;
    }

    public void authenticate(Activity activity, String info) {
        Runnable authTask = AuthTask.create(this, activity, info);
        Thread authThread = new Thread(authTask);
        authThread.start();
    }

    private final class AuthResultHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            String resultStatus = authResult.getResultStatus();

            // 判断resultStatus 为“9000”且result_code
            // 为“200”则代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                Logger.logDebugMessage("AliLogin", "授权成功 authResult = " + authResult);
                if (listener != null) {
                    listener.onAuthResult(authResult);
                }
            } else {
                // 其他状态值则为授权失败
                Logger.logDebugMessage("AliLogin", "授权失败");

            }
            return true;
        }
    }
}
