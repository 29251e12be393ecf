/*
 * Presenter for the booking-success screen. It only hands its view to BasePresenter and defines no
 * requests.
 */
package com.caldazo.yymw.biz.home.house_detail.see_order;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class SeeOrderPresenter extends BasePresenter<SeeOrderContract.View2> implements SeeOrderContract.Presenter {

	SeeOrderPresenter(@NonNull SeeOrderContract.View2 view) {
		super(view);
	}

}
