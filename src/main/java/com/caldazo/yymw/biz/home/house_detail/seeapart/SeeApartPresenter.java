/*
 * Sends a viewing booking through HomeBiz.booking with the six strings from the activity. Progress
 * stays visible until the reply; then the BookBean goes to showBookResult, or the failure goes to
 * ErrorHandler.
 */
package com.caldazo.yymw.biz.home.house_detail.seeapart;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.utils.RxSchedulers;

import com.caldazo.yymw.bean.BookBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

class SeeApartPresenter extends BasePresenter<SeeApartContract.View2> implements SeeApartContract.Presenter {

	SeeApartPresenter(@NonNull SeeApartContract.View2 view) {
		super(view);
	}

	@Override
	public void submitBooking(String id, String name, String phone, String sex, String anyFlag, String dateText) {
		// Progress opens here and is closed by hideProgress() in both handlers before the result
		// or the error reaches the view.
		view.showProgressMessage(null);
		// The arguments are passed in the same order submitBooking receives them, so this order
		// must match the parameters of HomeBiz.booking.
		new HomeBiz().booking(id, name, phone, sex, anyFlag, dateText)
				.compose( RxSchedulers.applySchedulers() )
				.subscribe( new Consumer<BookBean>() {
            @Override
            public void accept(BookBean data) throws Exception{
							// accept only forwards, so the success and error paths can each be
							// read in one named method.
							onBookSuccess(data);
            }

			public void onBookSuccess(BookBean data) throws Exception {
				view.hideProgress();
				view.showBookResult(data);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				onBookError(throwable);
			}

			public void onBookError(Throwable throwable) throws Exception {
				view.hideProgress();
				ErrorHandler.handle(throwable, view);
			}
		});
	}
}
