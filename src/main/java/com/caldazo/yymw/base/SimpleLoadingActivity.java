package com.caldazo.yymw.base;

import android.app.ProgressDialog;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.lifecycle.LifecycleActivity;

/**
 * Shows one modal loading dialog for the screen's requests; the progress calls show the same
 * dialog.
 */
public abstract class SimpleLoadingActivity extends LifecycleActivity {
    private ProgressDialog loadingDialog;

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void hideProgressDialog() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
