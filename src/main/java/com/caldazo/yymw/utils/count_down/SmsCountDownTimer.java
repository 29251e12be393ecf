/*
 * Counts down a resend wait and sends each step as a broadcast whose action is the string given to
 * the constructor. Each broadcast carries "is_enable" and a "message" with the whole seconds left,
 * and the finish broadcast re-enables with an empty message. Static flags, shared by every
 * instance, record whether the "resetPhone" or "resetPwd" countdown is running, so a screen can
 * call isResetActive before setting up its controls.
 */
package com.caldazo.yymw.utils.count_down;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

/**
 * 用户名、密码找回返回倒计时
 */
public class SmsCountDownTimer extends CountDownTimer {
    private String action;
    private Intent intent;
    private Context context;

    /**
     * Static, so a new timer or a new screen sees the state left by any earlier instance.
     */
    private static boolean phoneResetActive = true;//手机号找回是否激活
    private static boolean pwdResetActive = true;//密码找回是否激活

    /**
     * action 同时作为广播的 action
     */
    public SmsCountDownTimer(Context context, long millisInFuture, long countDownInterval, String action) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.action = action;
        // One Intent is reused, and each broadcast overwrites the same two extras.
        intent = new Intent(action);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Any other action string leaves both flags untouched but still broadcasts.
        if (action.equals("resetPhone")) {
            phoneResetActive = false;
        } else if (action.equals("resetPwd")) {
            pwdResetActive = false;
        }
        intent.putExtra("is_enable", false);
        // Integer division truncates, so 59500 ms left gives "59".
        intent.putExtra("message", millisUntilFinished / 1000 + "");
        context.sendBroadcast(intent);//发送广播数据
    }

    @Override
    public void onFinish() {
        if (action.equals("resetPhone")) {
            phoneResetActive = true;
        } else if (action.equals("resetPwd")) {
            pwdResetActive = true;
        }
        intent.putExtra("is_enable", true);
        intent.putExtra("message", "");
        context.sendBroadcast(intent);//发送广播数据
    }

    /**
     * ui控件是否处于激活
     */
    public static boolean isResetActive(String type) {
        // An unknown type falls through both checks and reports false.
        boolean isActive = false;
        if (type.equals("resetPhone")) {
            isActive = phoneResetActive;
        } else if (type.equals("resetPwd")) {
            isActive = pwdResetActive;
        }
        return isActive;
    }
}
