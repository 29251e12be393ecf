/*
 * View that can show a progress message and hide it again.
 */
package com.caldazo.yymw.mvp.view;

public interface ProgressView {

    void hideProgress();

    void showProgressMessage(String message);
}
