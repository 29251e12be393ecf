package com.caldazo.yymw.biz.home.house_detail.seeapart;

import com.caldazo.yymw.bean.BookBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface SeeApartContract {
	interface View2 extends ProgressView, ToastView {
        void showBookResult(BookBean data);
	}
	
	interface Presenter {
        /**
         * All arguments are strings. sex is "1" or "2", anyFlag is "0" or "1", and dateText
         * is already formatted by the caller.
         */
        void submitBooking(String id, String name, String phone, String sex, String anyFlag, String dateText);
	}
}
