/*
 * Supplies default loading, empty, error and progress callbacks for fragments. Most only write a
 * debug log line, user messages become toasts, and progress dialogs are handed to the hosting
 * activity when it is a SimpleLoadingActivity. Subclasses can override any of these, and
 * overridden hideLoading also runs on page errors.
 */
package com.caldazo.yymw.base;

import com.caldazo.yymw.base.lifecycle.LifecycleFragment;
import com.caldazo.yymw.mvp.view.PagedLoadingView;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.ToastUtils2;

public abstract class SimpleLoadingFragment extends LifecycleFragment implements PagedLoadingView, ProgressView {
    @Override
    public void onRefreshStart() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onFirstLoading");
    }

    @Override
    public void onRefreshEnd() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onFirstLoadFinish");
    }

    @Override
    public void onPageError(int code, String message) {
        Logger.logDebugMessage("SimpleLoadingFragment", "onFirstLoadError");
        // A page error also clears the loading state, so a subclass that overrides hideLoading
        // gets that call here without overriding onPageError.
        hideLoading();
    }

    public void onPageEmpty() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onFirstLoadEmpty");
    }

    @Override
    public void showLoading() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onShowLoading");
    }

    @Override
    public void hideLoading() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onHideLoading");
    }

    @Override
    public void showEmpty() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onShowEmpty");
    }

    @Override
    public void showError(String message, int code) {
        Logger.logDebugMessage("SimpleLoadingFragment", "onShowError");
    }

    @Override
    public void hideEmpty() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onHideEmpty");
    }

    @Override
    public void onRefreshError(int code, String message) {
        Logger.logDebugMessage("SimpleLoadingFragment", "onRefreshError");
    }

    @Override
    public void showMessage(String message) {
        // The message is shown as a toast, unlike the other callbacks here, which only log.
        ToastUtils2.showToast(message);
    }

    public void showLoadMoreEmpty() {
        Logger.logDebugMessage("SimpleLoadingFragment", "onShowLoadMoreEmpty");
    }

    public void showLoadMoreError(int code, String message) {
        Logger.logDebugMessage("SimpleLoadingFragment", "onShowLoadMoreError");
    }

    @Override
    public void showProgressMessage(String message) {
        // When the fragment is detached, getActivity returns null and instanceof is false, so
        // nothing is shown. Any other host activity is also ignored.
        if(getActivity() instanceof SimpleLoadingActivity){
            ((SimpleLoadingActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void hideProgress() {
        // This uses the same host check as showProgressMessage, so the activity that showed the
        // dialog is the one asked to hide it.
        if(getActivity() instanceof SimpleLoadingActivity){
            ((SimpleLoadingActivity) getActivity()).hideProgressDialog();
        }
    }
}
