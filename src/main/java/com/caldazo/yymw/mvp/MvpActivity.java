/*
 * Activity base that creates its presenter before BaseActivity.onCreate runs. After onDestroy it
 * detaches the presenter when it implements Detachable, which for BasePresenter clears the view so
 * late callbacks are ignored.
 */
package com.caldazo.yymw.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.mvp.view.Detachable;

public abstract class MvpActivity<P> extends BaseActivity {

    public P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter instanceof Detachable) {
            ((Detachable) presenter).detach();
        }
    }
}
