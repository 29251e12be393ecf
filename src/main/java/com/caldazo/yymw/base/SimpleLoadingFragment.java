package com.caldazo.yymw.base;

import com.caldazo.yymw.base.lifecycle.LifecycleFragment;
import com.caldazo.yymw.mvp.view.PagedLoadingView;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.utils.LogUtils;

/**
 * Default callbacks only log, so subclasses override just the states they render; progress calls
 * go to the host activity.
 */
public abstract class SimpleLoadingFragment extends LifecycleFragment implements PagedLoadingView, ProgressView {
    @Override
    public void onRefreshStart() {
        LogUtils.log("SimpleLoadingFragment", "onFirstLoading");
    }

    @Override
    public void onRefreshEnd() {
        LogUtils.log("SimpleLoadingFragment", "onFirstLoadFinish");
    }

    @Override
    public void onPageError(int code, String message) {
        LogUtils.log("SimpleLoadingFragment", "onFirstLoadError");
        // An error ends the first load, so any loading indicator is cleared here too.
        hideLoading();
    }

    @Override
    public void onPageEmpty() {
        LogUtils.log("SimpleLoadingFragment", "onFirstLoadEmpty");
    }

    @Override
    public void showLoading(String message) {
        LogUtils.log("SimpleLoadingFragment", "onShowLoading");
    }

    @Override
    public void hideLoading() {
        LogUtils.log("SimpleLoadingFragment", "onHideLoading");
    }

    @Override
    public void showEmpty() {
        LogUtils.log("SimpleLoadingFragment", "onShowEmpty");
    }

    @Override
    public void showError(String message, int code) {
        LogUtils.log("SimpleLoadingFragment", "onShowError");
    }

    @Override
    public void showLoadMoreEmpty() {
        LogUtils.log("SimpleLoadingFragment", "onShowLoadMoreEmpty");
    }

    @Override
    public void showLoadMoreError(int code, String message) {
        LogUtils.log("SimpleLoadingFragment", "onShowLoadMoreError");
    }

    @Override
    public void showProgressMessage(String message) {
        // Only a SimpleLoadingActivity host shows a dialog; any other host, or none, makes this a
        // no-op, and the message is dropped.
        if(getActivity() instanceof SimpleLoadingActivity){
            ((SimpleLoadingActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void hideProgress() {
        if(getActivity() instanceof SimpleLoadingActivity){
            ((SimpleLoadingActivity) getActivity()).hideProgressDialog();
        }
    }
}
