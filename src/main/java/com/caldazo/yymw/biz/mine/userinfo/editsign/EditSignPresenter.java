/*
 * Sends a new signature through UserInfoBiz.editSign and shows progress while the request runs.
 * The RxSchedulers composition decides the threading of the callbacks. On success the view's
 * onSaveSuccess handles saving locally and closing. On failure the error goes to ErrorHandler
 * along with the view, and the screen stays open.
 */
package com.caldazo.yymw.biz.mine.userinfo.editsign;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

class EditSignPresenter extends BasePresenter<EditSignContract.View2>
        implements EditSignContract.Presenter {

    EditSignPresenter(@NonNull EditSignContract.View2 view) {
        super(view);
    }

    @Override
    public void updateSign(String info) {
        // Both result callbacks call view.hideProgress() before handing the result on, on success
        // and on failure alike.
        view.showProgressMessage(null);
        // A new UserInfoBiz is created on each call. The String result is not used; success alone
        // triggers onSaveSuccess.
        new UserInfoBiz().editSign(info)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        view.hideProgress();
                        view.onSaveSuccess();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideProgress();
                        // onSaveSuccess is not called on failure, so the activity keeps the edited
                        // text and the user can submit again.
                        ErrorHandler.handle(e, view);
                    }

                });
    }
}
