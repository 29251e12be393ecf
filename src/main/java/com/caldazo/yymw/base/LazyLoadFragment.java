/*
 * Defers loading until the view exists and the fragment is visible. setUserVisibleHint, which
 * pager adapters call, and onActivityCreated both feed lazyLoadIfNeeded. That method runs loadData
 * once unless forced, and onUserVisible reports later visibility changes only after that first
 * load.
 */
package com.caldazo.yymw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.caldazo.yymw.mvp.MvpFragment;

/**
 * 懒加载Fragment：视图创建完毕且对用户可见时才加载数据
 */
public abstract class LazyLoadFragment<P> extends MvpFragment<P> {
    /**
     * 当前Fragment是否对用户可见
     */
    protected boolean isVisibleToUser = false;
    /**
     * Fragment的View加载完毕的标记
     */
    protected boolean isViewCreated = false;
    /**
     * Fragment数据是否加载过
     */
    protected boolean isDataLoaded = false;


    /**
     * 设置Fragment要显示的数据
     */
    protected abstract void loadData();

    /**
     * 用于Fragment的懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Visibility changes are passed on only after a first load, so subclasses never react
        // before their data exists.
        if (isViewCreated && isDataLoaded) {
            onUserVisible(isVisibleToUser);
        }

        // The hint can arrive before the view exists; isViewCreated is still false then, so
        // loading waits for onActivityCreated.
        lazyLoadIfNeeded(false);
    }

    /**
     * 数据加载过后可见状态变化时回调，供子类进行重写
     */
    protected void onUserVisible(boolean isVisibleToUser) {

    }

    /**
     * 当Fragment及其View创建完毕，显示数据调用它
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // Fragments outside a pager keep the default visible hint of true, so they load here.
        if (getUserVisibleHint()) {
            lazyLoadIfNeeded(false);
        }
    }

    /**
     * 进行一次数据初始化，如果需要的话<br>
     * 但是，如果设置isDataLoaded为false，则会每一次显示该Fragment时都会加载一次数据
     *
     * @param forceToRefresh 是否强制刷新
     */
    public void lazyLoadIfNeeded(boolean forceToRefresh) {
        //1、View加载完毕才可以进行数据加载。2、强制刷新。3、不强制刷新。
        if ((!isDataLoaded || forceToRefresh) && isViewCreated && isVisibleToUser) {
            loadData();
            // Set only after loadData returns, so an exception thrown there leaves the flag false
            // and a later call tries again.
            isDataLoaded = true;
        }
    }
}
