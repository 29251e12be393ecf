/*
 * Fragment base that creates its presenter once, before BaseFragment.onCreate runs; unlike
 * MvpActivity, it never detaches the presenter.
 */
package com.caldazo.yymw.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.caldazo.yymw.base.BaseFragment;

public abstract class MvpFragment<P> extends BaseFragment {


    public P presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    protected abstract P createPresenter();

}
