/*
 * Background service that checks once for a newer app version and opens the update prompt when one
 * qualifies. onCreate starts a thread that waits retryDelay ms before querying. A qualifying
 * result launches AppUpdateEmptyActivity with the version bean, and the service then stops itself.
 * Errors retry while the network is up.
 */
package com.caldazo.yymw.tool.app_update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.UpdateVersionBean;
import com.caldazo.yymw.net.boot.UpdateVersionBiz;
import com.caldazo.yymw.utils.NetworkUtils;

/**
 * 用于启动时的版本更新的检查工作
 */
public class AppCheckUpdateService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, AppCheckUpdateService.class));
    }

    private final long retryDelay = 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        // The check is started from onCreate, so further start calls while the service is alive do
        // not begin a second check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(retryDelay);
                    checkForUpdate();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkForUpdate() {
        new UpdateVersionBiz().checkUpdate().subscribe(new Consumer<UpdateVersionBean>() {
            @Override
            public void accept(UpdateVersionBean updateInfo) {
                // Only an id greater than 12 opens the prompt; in either case the service then
                // stops.
                if (updateInfo.getId() > 12) {
                    startActivity(AppUpdateEmptyActivity.createIntent(AppCheckUpdateService.this, updateInfo));
                }
                stopSelf();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                //有网则重试，没网则停止
                if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
                    checkForUpdate();
                else
                    stopSelf();
            }
        });
    }
}
