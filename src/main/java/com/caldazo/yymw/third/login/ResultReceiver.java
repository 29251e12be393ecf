/*
 * Carries third-party login outcomes over LocalBroadcastManager. The static send methods build an
 * ACTION_THIRD_LOGIN_RESULT intent tagged with a result type, and onReceive switches on that type
 * to call the matching LoginCallback method. Senders need no reference to the receiver; a receiver
 * must be registered for the action and have its listener set to hear them.
 */
package com.caldazo.yymw.third.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.caldazo.yymw.utils.LoginCallbacks;

/**
 * 登陆结果广播接收者
 */
public class ResultReceiver extends BroadcastReceiver {
    public final static String ACTION_THIRD_LOGIN_RESULT = "ACTION_THIRD_LOGIN_RESULT";
    private final static String KEY_RESULT_TYPE = "KEY_RESULT_TYPE";
    private final static String KEY_ERROR_MSG = "KEY_ERROR_MSG";
    /**
     * Stored under KEY_RESULT_TYPE. onReceive ignores any other value, including the -1 it reads
     * when the extra is missing.
     */
    private final static int TYPE_SUCCEED = 1;
    private final static int TYPE_FAIL = 2;
    private final static int TYPE_CANCEL = 3;
    /**
     * Must be set before a broadcast arrives, because onReceive calls it with no null check.
     */
    private LoginCallbacks.LoginCallback listener;

    public void setListener(LoginCallbacks.LoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(KEY_RESULT_TYPE, -1);
        String msg;
        ThirdLoginInfo resultBean;
        switch (type) {
            case TYPE_SUCCEED:
                // The bean travels as a Serializable under the same "ThirdLoginResultBean" key
                // that sendLoginResult writes.
                resultBean = (ThirdLoginInfo) intent.getSerializableExtra("ThirdLoginResultBean");
                listener.onLoginSuccess(resultBean);
                break;
            case TYPE_FAIL:
                msg = intent.getStringExtra(KEY_ERROR_MSG);
                listener.onLoginError(msg);
                break;
            case TYPE_CANCEL:
                listener.onLoginCancel();
                break;
        }
    }

    public static void sendLoginResult(Context context, ThirdLoginInfo resultBean) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(buildResultIntent(TYPE_SUCCEED).putExtra("ThirdLoginResultBean", resultBean));
    }

    public static void sendErrorMessage(Context context, String msg) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(buildResultIntent(TYPE_FAIL).putExtra(KEY_ERROR_MSG, msg));
    }

    public static void sendCancel(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(buildResultIntent(TYPE_CANCEL));
    }

    private static Intent buildResultIntent(int type) {
        return new Intent(ACTION_THIRD_LOGIN_RESULT).putExtra(KEY_RESULT_TYPE, type);
    }

}
