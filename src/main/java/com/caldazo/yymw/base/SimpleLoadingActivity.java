package com.caldazo.yymw.base;

import android.app.ProgressDialog;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.lifecycle.LifecycleActivity;
import com.caldazo.yymw.utils.ToastUtils2;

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

    /**
     * The screens' view contracts (LoadingView, ProgressView) default to the dialog and a toast:
     * showProgressMessage opens the progress dialog and hideProgress closes it.
     */
    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showProgressMessage(String message) {
        showProgressDialog();
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    public void showMessage(String message) {
        ToastUtils2.showToast(message);
    }

    public void showError(String message, int code) {
        hideLoadingDialog();
        ToastUtils2.showToast(message);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
