/*
 * Declares empty view and presenter types for the booking-success screen; the view only inherits
 * the progress and toast methods.
 */
package com.caldazo.yymw.biz.home.house_detail.see_order;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface SeeOrderContract {
	interface View2 extends ProgressView, ToastView {

	}

	interface Presenter {
		
	}
}
