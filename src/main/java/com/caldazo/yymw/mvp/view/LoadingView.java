package com.caldazo.yymw.mvp.view;

/**
 * 加载View 提供基本接口
 */

public interface LoadingView{

    /**
     * The presenter callbacks use their view as the LoadingView only if it implements this
     * interface.
     */
    void showLoading();

    void hideLoading();

    void showError(String error, int code);

    void showMessage(String message);//show a message

}
