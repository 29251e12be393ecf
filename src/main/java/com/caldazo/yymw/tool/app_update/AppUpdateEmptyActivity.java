/*
 * Activity that exists only to host the update prompt for the UpdateVersionBean passed under the
 * AppUpdateInfoBean extra. When qz is 0 the prompt can be cancelled, and confirming downloads in
 * the background and closes the activity. Any other qz removes the cancel choice, and confirming
 * shows the AppUpdateDialog progress flow here.
 */
package com.caldazo.yymw.tool.app_update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.bean.UpdateVersionBean;
import com.caldazo.yymw.utils.ToastUtils2;

/**
 * app 升级弹窗
 */
public class AppUpdateEmptyActivity extends BaseActivity {

    private UpdateVersionBean updateInfo;
    private AlertDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one createIntent writes.
        updateInfo = (UpdateVersionBean) getIntent().getSerializableExtra("AppUpdateInfoBean");
        showUpdateDialog();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    private void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(updateInfo.getTitle())
                .setCancelable(false).setPositiveButton(getString(R.string.update), null);
        if (updateInfo.getQz() == 0) {
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        //带内容
        if (updateInfo.getContent() != null) {
            builder.setMessage(updateInfo.getContent());
        }
        updateDialog = builder.create();
        updateDialog.show();
        // Set after show, since getButton returns null before the dialog is shown; the custom
        // listener also keeps the button from dismissing the dialog automatically.
        updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdateConfirmed(updateDialog);
            }
        });
    }

    private void onUpdateConfirmed(AlertDialog dialog) {
        requestUpdate();
    }

    @Override
    protected void onUpdateNow() {
        updateDialog.cancel();
        if (updateInfo.getQz() == 0) {
            // No handler is passed, so the service reports progress only through its notification.
            AppUpdateService.start(this, updateInfo, null);
            ToastUtils2.showToastString(getString(R.string.start_download));
            finish();
        } else {
            new AppUpdateDialog().show(this, updateInfo);
        }
    }

    /**
     * 创建跳转到此activity的意图
     */
    public static Intent createIntent(Context context, UpdateVersionBean updateInfo) {
        Intent intent = new Intent(context, AppUpdateEmptyActivity.class);
        // Starting an activity from a non-activity context requires NEW_TASK, and
        // AppCheckUpdateService calls this with itself as the context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AppUpdateInfoBean", updateInfo);
        return intent;
    }
}
