/*
 * Holds at most one countdown at a time: each start command replaces the running timer, and
 * destroying the service cancels it.
 */
package com.caldazo.yymw.utils.count_down;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 验证码倒计时服务：以启动 intent 的 action 作为广播 action，运行 60 秒的 SmsCountDownTimer，
 * 每秒广播 "is_enable" 与 "message"
 */
public class CodeTimerService extends Service {

    private SmsCountDownTimer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling first makes a repeated start restart the countdown from the beginning instead
        // of running two timers.
        if (timer != null) {
            timer.cancel();
        }
        timer = new SmsCountDownTimer(this, 60000, 1000, intent.getAction());
        timer.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
