/*
 * Declares the callback MainPresenter uses to hand MainActivity2 the boot image url.
 */
package com.caldazo.yymw.biz.main;

import com.caldazo.yymw.mvp.view.ToastView;

public class MainContract {
	interface MainView extends ToastView {
		void showUpdateDialog(String url);
	}
}
