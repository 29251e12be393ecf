/*
 * Base for presenters that hold a view and borrow its lifecycle: both the Navi component and the
 * RxLifecycle provider are taken from the view in the constructor. requestEntity and requestList
 * route requests through ModelService bound to that provider. SimpleCallback and PageCallback are
 * inner classes, so each one reads the presenter's current view. Once detach clears the view,
 * their start, next, error and completion events are dropped. PageCallback also splits successes
 * into first-page and later-page handlers.
 */
package com.caldazo.yymw.mvp;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.NaviComponent;
import com.caldazo.yymw.base.lifecycle.LifecycleProvider;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.mvp.view.Detachable;
import com.caldazo.yymw.mvp.view.LoadingView;
import com.caldazo.yymw.net.ModelService;
import com.caldazo.yymw.net.NetCallback;

public abstract class BasePresenter<V> implements NaviComponent, LifecycleProvider, Detachable {

    /**
     * Cleared by detach; both callback classes test it for null before anything reaches the view.
     */
    public V view;
    public boolean enabled = true;

    protected NaviComponent naviLifecycle;
    protected com.trello.rxlifecycle2.LifecycleProvider<?> rxLifecycle;

    public BasePresenter(@NonNull V view) {
        this.view = view;
        // The three listener methods below forward to naviLifecycle, so they need a view that
        // implements NaviComponent.
        if (view instanceof NaviComponent)
            naviLifecycle = (NaviComponent) view;
        // If the view is not a LifecycleProvider, getLifecycleProvider returns null, and requestEntity and
        // requestList then fail in ModelService.
        if (view instanceof LifecycleProvider)
            rxLifecycle = ((LifecycleProvider) view).getLifecycleProvider();
    }

    @Override
    public final boolean handlesEvents(Event... events) {
        return naviLifecycle.handlesEvents(events);
    }

    @Override
    public final <T> void addListener(@NonNull Event<T> event, @NonNull Listener<T> listener) {
        naviLifecycle.addListener(event, listener);
    }

    @Override
    public final <T> void removeListener(@NonNull Listener<T> listener) {
        naviLifecycle.removeListener(listener);
    }

    @Override
    public com.trello.rxlifecycle2.LifecycleProvider<?> getLifecycleProvider() {
        return rxLifecycle;
    }

    /**
     * When the response carries null data, ModelService puts a new entityClass instance in its
     * place, so entityClass needs a no-argument constructor.
     */
    protected <T> Observable<NetBean<T>> requestEntity(ModelService.MethodCallback<T> methodCallback, Class<T> entityClass) {
        return ModelService.getEntity(getLifecycleProvider(), methodCallback, entityClass);
    }

    /**
     * Null data is replaced by an empty list, so T has to be a List type for the result to be
     * usable.
     */
    protected <T> Observable<NetBean<T>> requestList(ModelService.MethodCallback<T> methodCallback) {
        return ModelService.getList(getLifecycleProvider(), methodCallback);
    }

    @Override
    public void detach() {
        view = null;
    }

    /**
     * 简易回调
     */
    public abstract class SimpleCallback<T> extends NetCallback<T> {
        public SimpleCallback() {
            // The LoadingView is captured once, when the callback is built. It passes -1 as the
            // offset, where PageCallback passes one given by the caller.
            super(view instanceof LoadingView ? (LoadingView) view : null, -1);
        }

        @Override
        protected void onStart() {
            // Each override forwards to NetCallback only while a view is attached, so a response
            // that arrives after detach never reaches a destroyed view.
            if (view != null) {
                super.onStart();
            }
        }

        @Override
        public void onComplete() {
            if (view != null) {
                super.onComplete();
            }
        }

        @Override
        protected void onError(String message, int code) {
            if (view != null) {
                super.onError(message, code);
            }
        }

        @Override
        public void onNext(@NonNull NetBean<T> netBean) {
            if (view != null) {
                super.onNext(netBean);
            }
        }
    }

    /**
     * 分页回调
     */
    public abstract class PageCallback<T> extends NetCallback<T> {
        /**
         * The offset goes to NetCallback, whose isFirstPage() decides below which abstract handler
         * gets a success.
         */
        public PageCallback(int offset) {
            super(view instanceof LoadingView ? (LoadingView) view : null, offset);
        }

        @Override
        protected void onStart() {
            if (view != null) {
                super.onStart();
            }
        }

        @Override
        public void onComplete() {
            if (view != null) {
                super.onComplete();
            }
        }

        @Override
        protected void onError(String message, int code) {
            if (view != null) {
                super.onError(message, code);
            }
        }

        @Override
        public void onNext(@NonNull NetBean<T> netBean) {
            if (view != null) {
                super.onNext(netBean);
            }
        }

        @Override
        protected void onSuccess(T data, String message, int statusCode, int totalPage, boolean hasNext) {
            if (view != null) {
                // For example, when isFirstPage() is true the data goes to onFirstPage; otherwise
                // onMorePage gets it, each with the same totalPage and hasNext.
                if (isFirstPage())
                    onFirstPage(data, totalPage, hasNext);
                else
                    onMorePage(data, totalPage, hasNext);
            }
        }

        protected abstract void onMorePage(T data, int totalPage, boolean hasNext);

        protected abstract void onFirstPage(T data, int totalPage, boolean hasNext);
    }
}
