/*
 * Pairs CleanActivity's view role, which gains progress and toast support, with a presenter role.
 * Neither adds methods.
 */
package com.caldazo.yymw.biz.mine.clean;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface CleanContract {
    interface CleanView extends ProgressView, ToastView {
    }

    interface CleanPresenter {
    }
}
