/*
 * Runs the boot splash countdown and then picks the next screen. showSplash stores the views and
 * starts a CountDownTimer. The timer's end, like the skip button, calls skipAd, which cancels the
 * timer and either fetches the boot status from BootBiz or tells the view to reload. The fetched
 * status goes to onBootStatus, and a failed fetch also ends in reload.
 */
package com.caldazo.yymw.biz.boot;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.Glide;
import com.caldazo.yymw.bean.BootStatBean;
import com.caldazo.yymw.mvp.DefaultPresenter;
import com.caldazo.yymw.net.boot.BootBiz;
import com.caldazo.yymw.utils.PrefsUtils;

import java.io.File;

public class BootPresenterImpl extends DefaultPresenter<BootContract.BootView> implements BootContract.BootPresenter {


    private File splashFile;
    private boolean hasSplashAd;
    private ImageView splashView;
    private CountDownTimer countDownTimer;
    private long totalDuration;
    private long tickInterval;
    private Button skipButton;

    public BootPresenterImpl(@NonNull BootContract.BootView view) {
        super(view);
    }


    @Override
    public void showSplash(final ImageView imageView, Button mBtnSkip, final File bootImageFile, final boolean isboot) {
        this.splashView = imageView;
        this.splashFile = bootImageFile;
        this.hasSplashAd = isboot;
        this.skipButton = mBtnSkip;
        // A splash with isboot true lasts 3500 ms and any other lasts 1500 ms, with a tick every
        // 500 ms.
        int localDuration = 1500;
        int adDuration = 3500;
        totalDuration = hasSplashAd ? adDuration : localDuration;
        tickInterval = 500;
        Log.d("boot", "boot time: " + totalDuration + "isboot: " + hasSplashAd);
        countDownTimer = new CountDownTimer(totalDuration, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("boot", "onTick: " + millisUntilFinished);
                // Loads the image only once 2 seconds or less remain. In a 3500 ms run the ticks
                // near 3500, 3000 and 2500 ms skip it, and each later tick loads the same file
                // into the view again.
                if (isboot && millisUntilFinished * 1.0F / 1000 <= 2) {
                    Glide.with(imageView.getContext()).load(bootImageFile).asBitmap().into(imageView);
                }
            }

            @Override
            public void onFinish() {
                skipAd();

            }
        };
        countDownTimer.start();
    }


    @Override
    public void skipAd() {
        // countDownTimer is set only in showSplash, so skipAd must be called after it.
        countDownTimer.cancel();
        // A saved version below 12 (the guide not seen yet) asks the boot status whether the
        // guide opens; otherwise reload().
        if (12 > PrefsUtils.getSavedVersion() && view != null)
            loadBootStatus();
        else if (view != null)
            view.reload();
    }

    @Override
    public void loadBootStatus() {
        // The raw Consumers cast their argument, so the stream must emit BootStatBean items; a
        // null bean or a detached view drops the result.
        new BootBiz().getBootPageStatus().subscribe(new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                handleBootStatus((BootStatBean) object);
            }

            public void handleBootStatus(BootStatBean o) throws Exception {
                if (view == null || o == null) {
                    return;
                }
                view.onBootStatus(o);
            }
        }, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                handleBootError((Throwable) object);
            }

            public void handleBootError(Throwable o) throws Exception {
                if (view == null) {
                    return;
                }
                // A failed fetch still moves the app past the splash.
                view.reload();
            }
        });
    }
}
