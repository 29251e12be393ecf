/*
 * Presenter for the found screen; it only passes the view to BasePresenter and issues no requests.
 */
package com.caldazo.yymw.biz.found;

import android.support.annotation.NonNull;

import com.caldazo.yymw.biz.found.FoundContract.FoundView;
import com.caldazo.yymw.mvp.BasePresenter;

public class FoundPresenter extends BasePresenter<FoundView> {
    public FoundPresenter(@NonNull FoundView view) {
        super(view);
    }
}
