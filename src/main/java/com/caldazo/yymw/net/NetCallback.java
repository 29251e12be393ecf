package com.caldazo.yymw.net;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.BaseListBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.mvp.view.LoadingView;
import com.caldazo.yymw.mvp.view.PagedLoadingView;
import com.caldazo.yymw.utils.ResourceUtils;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one reply. An ok reply goes to onSuccess with its data, message and status; a reply
 * that is not ok, or a failed request, goes to onError(message, status). offset is the page asked
 * for (from 1; -1 when the request is not paged): the first page shows the loading view, and the
 * list items' page count (BaseListBean) tells whether more pages follow. A paged view's first page
 * also starts and ends its refresh, and shows its empty or error state.
 */
public abstract class NetCallback<T> implements Observer<NetBean<T>> {
    private final LoadingView loadingView;
    private final int offset;

    public NetCallback() {
        this(null, -1);
    }

    public NetCallback(LoadingView loadingView, int offset) {
        this.loadingView = loadingView;
        this.offset = offset;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    protected void onStart() {
        if (loadingView != null && isFirstPage()) {
            loadingView.showLoading();
        }
        if (pagedView() != null) {
            pagedView().onRefreshStart();
        }
    }

    @Override
    public void onNext(NetBean<T> netBean) {
        if (!netBean.isOk()) {
            onError(netBean.getInfo(), netBean.getStatus());
            return;
        }
        T data = netBean.getData();
        int totalPage = 1;
        boolean hasNext = false;
        if (data instanceof List && !((List<?>) data).isEmpty()) {
            Object first = ((List<?>) data).get(0);
            if (first instanceof BaseListBean) {
                totalPage = ((BaseListBean) first).getSnPageCount();
                hasNext = ((BaseListBean) first).hasNextPage(Math.max(offset, 1));
            } else {
                hasNext = true;
            }
        }
        if (pagedView() != null) {
            pagedView().onRefreshEnd();
            if (data instanceof List && ((List<?>) data).isEmpty()) {
                pagedView().showEmpty();
            }
        }
        onSuccess(data, netBean.getInfo(), netBean.getStatus(), totalPage, hasNext);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError(e.getMessage(), ((ApiException) e).errorCode());
        } else {
            onError(ResourceUtils.getString(R.string.net_error), -1);
        }
    }

    @Override
    public void onComplete() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    protected void onError(String message, int code) {
        if (loadingView != null) {
            loadingView.hideLoading();
            loadingView.showError(message, code);
        }
        if (pagedView() != null) {
            pagedView().onRefreshEnd();
            pagedView().onPageError(code, message);
        }
    }

    public boolean isFirstPage() {
        return offset <= 1;
    }

    /** The view as a paged view when this reply is a paged request's first page, else null. */
    private PagedLoadingView pagedView() {
        return offset == 1 && loadingView instanceof PagedLoadingView ? (PagedLoadingView) loadingView : null;
    }

    protected abstract void onSuccess(T data, String message, int status, int totalPage, boolean hasNext);
}
