/*
 * Abstract activity built on MPermissionActivity that adds showMessage2, which shows a toast
 * anchored to the window's decor view and also logs the same text.
 */
package com.caldazo.yymw.base.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.caldazo.yymw.base.MPermissionActivity;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.ToastUtils2;

public abstract class MsgActivity extends MPermissionActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 消息弹出显示
     */
    public void showMessage2(String msg) {
        // Once the activity is destroyed, both the toast and the log are skipped, so the decor
        // view of a finished window is never touched.
        if (!isDestroyed()) {
            ToastUtils2.showToastOnView(getWindow().getDecorView(), msg);
            Logger.logInfoFormat(msg);
        }
    }
}
