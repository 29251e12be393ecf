/*
 * View that shows a short message through showMessage2.
 */
package com.caldazo.yymw.mvp.view;

public interface ToastView {

    void showMessage2(String message);
}
