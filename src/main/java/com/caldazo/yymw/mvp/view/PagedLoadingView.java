/*
 * Adds empty-state display, refresh start and end, and separate refresh and page error callbacks
 * to LoadingView.
 */
package com.caldazo.yymw.mvp.view;

/**
 * 分页加载View，继承加载View
 * 添加刷新相关的操作
 */

public interface PagedLoadingView extends LoadingView {

    void showEmpty();

    void hideEmpty();

    void onRefreshStart();

    void onRefreshEnd();

    void onRefreshError(int code, String message);

    void onPageError(int code, String message);
}
