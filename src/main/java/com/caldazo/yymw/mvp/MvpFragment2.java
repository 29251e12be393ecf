/*
 * Fragment base that is registered with the default EventBus from onCreate to onDestroy, and that
 * creates its presenter after BaseFragment2.onCreate.
 */
package com.caldazo.yymw.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.caldazo.yymw.base.BaseFragment2;

import org.greenrobot.eventbus.EventBus;

public abstract class MvpFragment2<P> extends BaseFragment2 {

    protected P presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.register throws when the subclass declares no @Subscribe method, so each
        // subclass needs at least one.
        EventBus.getDefault().register(this);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    protected abstract P createPresenter();
}
