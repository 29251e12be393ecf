/*
 * Downloads an update APK into the app's cache directory, tracks progress in a notification and
 * launches the system installer. start stores the version bean, file name and optional UI handler
 * in static fields before starting the service, and onStartCommand reads them. isApkDownloaded and
 * installApk also work from those statics without a running service. Download callbacks update
 * notification 222 and post messages 0 to 3 to the handler, and cleanup clears the statics and
 * stops the service after completion or failure.
 */
package com.caldazo.yymw.tool.app_update;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.UpdateVersionBean;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.Logger;

import java.io.File;
import java.text.DecimalFormat;

/**
 * app下载更新服务
 */
public class AppUpdateService extends Service {

    /**
     * Static so that start, the service instance and the static install helpers share them;
     * cleanup clears them.
     */
    private static UpdateVersionBean versionInfo;
    private static Handler handler;
    private static String apkName = "";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last whole percent reported, so progress updates fire only when it rises.
     */
    private int progress;

    /**
     * 启动
     */
    public static void start(Context context, UpdateVersionBean updateInfo, Handler handler2) {
        versionInfo = updateInfo;
        apkName = context.getString(R.string.app_apk,updateInfo.getVersion());
        handler = handler2;
        context.startService(new Intent(context, AppUpdateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // notificationBuilder is created only once the download's onStart callback fires, so it
        // marks a download already under way; later starts just show a toast.
        if (notificationBuilder == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Static fields start empty in a new process, as when the system recreates this sticky
            // service, so there is nothing to download.
            if (versionInfo == null) {
                stopSelf();
                return Service.START_NOT_STICKY;
            }
            startDownload();
        } else {
            ToastUtils2.showToastString(ResourceUtils.getString(R.string.downloading));
        }
        return Service.START_STICKY;
    }

    public static boolean isApkDownloaded() {
        File apk = getApkFile();
        // File.length is 0 for a missing file, so an empty file and an absent file both count as
        // not downloaded.
        return apk.length() > 0 && apk.exists() && apk.isFile();
    }

    @NonNull
    private static File getApkFile() {
        String path = new StringBuilder(App.getInstance().getCacheDir().getAbsolutePath())
                .append(File.separator).append("updateApk").append(File.separator).append(apkName)
                .toString();
        return new File(path);
    }

    public static void installApk() {
        File apk = getApkFile();
        if(apk.length() > 0 && apk.exists() && apk.isFile()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android N a file Uri handed to another app throws, so the APK is shared
                // through the FileProvider with a temporary read grant. Older versions instead
                // make the cache folder searchable and the file readable by everyone, so the
                // installer can open the file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //增加安装的权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                    Uri apkUri = FileProvider.getUriForFile(App.getInstance().getApplicationContext(), "com.caldazo.yymw.fileprovider", apk);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    // The installer reads the private copy through a file Uri here.
                    apk.getParentFile().setExecutable(true, false);
                    apk.setReadable(true, false);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                }
                // Starting from the application context works because FLAG_ACTIVITY_NEW_TASK is
                // set above. Any failure, such as no installer or a path outside the provider's
                // configuration, is only printed.
                App.getInstance().startActivity(intent);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }else{
            ToastUtils2.showToastString(ResourceUtils.getString(R.string.please_download_again));
        }
    }


    @Override
    public void onDestroy() {
        cleanup();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        String state = Environment.getExternalStorageState(); //判断sdcard
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils2.showToastString(ResourceUtils.getString(R.string.no_sd));
            stopSelf();
            return;
        }
        String path = new StringBuilder(App.getInstance().getCacheDir().getAbsolutePath())
                .append(File.separator).append("updateApk").toString();

        File dir = new File(path); //文件夹路径
        if (!dir.exists() || !dir.isDirectory()) { //不存在就创建一个
            dir.mkdirs();
        }
        FileDownloader download = new FileDownloader(versionInfo.getApk(), dir.getPath(), apkName, new FileDownloader.Callback() {
            @Override
            public void onStart(long size) { //已开始下载，回调
                // Returns early if a notification already exists, so a repeated start callback
                // neither rebuilds it nor resends message 0.
                if (notificationBuilder != null)
                    return;

                createNotification();
                sendMessage(0, size);
            }

            @Override
            public void onProgress(long down, long total) { //下载中...
                // Example: 1,536,000 of 3,072,000 bytes gives 50.0, which is sent only if 50
                // exceeds the last percent, so there is at most one update per whole percent.
                double per = 100.0 * down / total;
                if ((int) per > progress) {
                    progress = (int) per;
                    updateProgress(progress);

                    String[] pro = new String[3];
                    pro[0] = progress + "";
                    pro[1] = formatSize(down);
                    pro[2] = formatSize(total);

                    sendMessage(1, pro);
                }
            }

            @Override
            public void onComplete(String file) { //下载完成回调
                // The install is launched first, then message 2 is sent; cleanup must come after
                // sendMessage because it sets the handler to null.
                installApk();
                sendMessage(2, file);
                //停止服务
                cleanup();
            }

            @Override
            public void onError(String error) { //下载失败了 回调
                Logger.logErrorFormat(error);
                ToastUtils2.showToast(ResourceUtils.getString(R.string.net_error));
                sendMessage(3, error);
                //停止服务
                cleanup();
            }
        });
        download.setOverwrite(true);
        download.start();
    }

    /**
     * 清空相应内容
     */
    private void cleanup() {
        // Also runs from onDestroy, so the statics are cleared however the service ends; 222 is
        // the same id used by notify.
        notificationManager.cancel(222);
        versionInfo = null;
        handler = null;
        stopSelf();
    }

    /**
     * 回调 handler.sendMessage
     */
    private void sendMessage(int what, Object obj) {
        // handler is null when the download was started without a UI handler, and after cleanup;
        // messages are then dropped.
        if (handler != null) {
            Message message = new Message();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    private void createNotification() {
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.logo);
        showWaitNotification();
    }

    public void showWaitNotification() {
        notificationBuilder.setContentTitle(ResourceUtils.getString(R.string.wait_download))
                .setContentText(ResourceUtils.formatString(R.string.progress, 0) + "%")
                .setTicker(ResourceUtils.getString(R.string.start_download));
        notificationBuilder.setProgress(100, 0, false);
        // Reusing id 222 replaces the one notification instead of stacking new ones.
        notificationManager.notify(222, notificationBuilder.build());
    }

    public void updateProgress(int progress) {
        notificationBuilder.setContentTitle(ResourceUtils.getString(R.string.Downloading));
        notificationBuilder.setContentText(ResourceUtils.formatString(R.string.progress, progress) + "%");
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(222, notificationBuilder.build());
    }

    /**
     * Sizes are scaled by 1024 and shown with two decimals: 500 gives 500bytes, 1536 gives 1.50KB
     * and 5242880 gives 5.00MB; negatives count as 0.
     */
    public static String formatSize(long size) {
        if (size < 0) {
            size = 0;
        }
        DecimalFormat df = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            return df.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            return df.format(mbsize) + "MB";
        } else if (size >= 1024 * 1024 * 1024) {
            float gbsize = size / 1024f / 1024f / 1024f;
            return df.format(gbsize) + "GB";
        } else {
            return "size: error";
        }
    }
}
