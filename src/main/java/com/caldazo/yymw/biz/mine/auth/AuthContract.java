/*
 * Declares the view callbacks the auth presenter drives: a string entity result and the loaded
 * room detail.
 */
package com.caldazo.yymw.biz.mine.auth;

import com.caldazo.yymw.bean.RoomEditDetailBean;
import com.caldazo.yymw.mvp.view.EntityView;

interface AuthContract {
    interface AuthView extends EntityView<String> {
        void onDetailLoaded(RoomEditDetailBean roomDetail);
    }
}
