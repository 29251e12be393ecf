/*
 * MvpActivity calls this after onDestroy to release the presenter's view.
 */
package com.caldazo.yymw.mvp.view;

public interface Detachable {
    void detach();
}
