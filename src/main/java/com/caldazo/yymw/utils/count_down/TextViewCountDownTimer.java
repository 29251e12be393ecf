/*
 * Drives a TextView through a countdown. While ticking, the view is disabled and shows the
 * remaining seconds. When time runs out, it is re-enabled with finishText and an optional callback
 * is invoked.
 */
package com.caldazo.yymw.utils.count_down;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 文本的倒计时
 */
public class TextViewCountDownTimer extends CountDownTimer {
    private TextView textView;
    private String tickSuffix = "";
    private String finishText = "";
    private OnCountDownFinishListener listener;


    public TextViewCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Whole seconds left plus tickSuffix, so 4999 ms shows "4".
        textView.setText(millisUntilFinished / 1000 + tickSuffix);
    }


    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(finishText);
        // The listener is optional; without one, finishing only resets the view.
        if (listener != null) {
            listener.onCountDownFinished();
        }
    }


    public void setOnFinishListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCountDownFinishListener {
        void onCountDownFinished();
    }
}
