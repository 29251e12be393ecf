/*
 * The contract between the signature-editing screen and its presenter: the presenter saves the
 * text, and the view reports success back.
 */
package com.caldazo.yymw.biz.mine.userinfo.editsign;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface EditSignContract {
    interface View2 extends ProgressView, ToastView {
        void onSaveSuccess();
    }

    interface Presenter {
        void updateSign(String info);
    }

}
