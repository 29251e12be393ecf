/*
 * Shows an update's download progress in a non-cancelable dialog, then asks the user to install.
 * show starts AppUpdateService with this object's handler, and the service reports back through
 * it: 0 on start, 1 with progress text, 2 when the file is complete and 3 on failure. Completion
 * swaps the progress dialog for a confirm prompt; failure closes the host activity.
 */
package com.caldazo.yymw.tool.app_update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.UpdateVersionBean;
import com.caldazo.yymw.utils.ResourceUtils;

public class AppUpdateDialog {

    private Activity activity;
    private AlertDialog progressDialog; //进度条
    private TextView percentText;   //进度值
    private TextView sizeText;      //进度范围
    private ProgressBar progressBar;
    private UpdateVersionBean versionInfo;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() { //Handler跟服务交互
        public void handleMessage(Message msg) {
            String[] data;
            switch (msg.what) {
                case 0: { //注意，这里文件大小传值的时候是long类型
                    progressBar.setMax(100);
                    progressBar.setProgress(0);
                    break;
                }
                case 1: { //下载中...
                    progressBar.setIndeterminate(false);
                    // The service sends String[]{percent, downloaded, total}; for example {42,
                    // 1.50MB, 3.00MB} shows 42% and 1.50MB/3.00MB.
                    data = (String[]) msg.obj;
                    progressBar.setProgress(Integer.parseInt(data[0])); //进度条进度显示
                    percentText.setText(data[0] + "%");
                    sizeText.setText(data[1] + "/" + data[2]);//文件下载范围显示
                    break;
                }
                case 2: { //下载完毕 调起界面更新
                    progressDialog.cancel();
                    showUpdatePrompt();
                    break;
                }
                case 3: { //下载失败
                    progressDialog.cancel();
                    activity.finish();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    public void show(Activity activity, UpdateVersionBean versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
        AppUpdateService.start(App.getInstance(), versionInfo, handler);
        // 显示进度条Dialog
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_progress_bar, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        percentText = (TextView) v.findViewById(R.id.progressTextView);
        sizeText = (TextView) v.findViewById(R.id.progressTextView2);
        progressDialog = new AlertDialog.Builder(activity).setView(v).setCancelable(false).create();
        progressDialog.show();

    }

    private void showUpdatePrompt() {
        final AlertDialog confirmDialog = new AlertDialog.Builder(activity).setTitle(ResourceUtils.getString(R.string.find_new_version))
                .setPositiveButton(ResourceUtils.getString(R.string.enter), null).setCancelable(false).create();
        if (versionInfo != null && versionInfo.getContent() != null) {
            confirmDialog.setMessage(versionInfo.getContent());
        }
        confirmDialog.show();
        // The listener is set after show because getButton returns null before then, and replacing
        // it keeps the prompt open after a tap instead of auto-dismissing.
        confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUpdateService.isApkDownloaded()) {
                    AppUpdateService.installApk();
                } else {
                    confirmDialog.dismiss();
                    // When the file is missing, the whole download and progress flow runs again
                    // with the same activity and version.
                    show(activity, versionInfo);
                }
            }
        });
    }
}
