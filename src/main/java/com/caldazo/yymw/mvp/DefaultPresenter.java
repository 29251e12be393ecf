/*
 * Concrete BasePresenter that adds nothing, for views needing no custom presenter logic.
 */
package com.caldazo.yymw.mvp;

import android.support.annotation.NonNull;

public class DefaultPresenter<V> extends BasePresenter<V> {
    public DefaultPresenter(@NonNull V view) {
        super(view);
    }
}
