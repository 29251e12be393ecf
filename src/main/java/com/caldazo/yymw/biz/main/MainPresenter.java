/*
 * Fetches the boot image url through BootBiz and passes it to the view's showUpdateDialog; any
 * error goes to ErrorHandler along with the view. MainActivity2 calls loadBootImage once storage
 * permission is granted.
 */
package com.caldazo.yymw.biz.main;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.BootImgBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.boot.BootBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainContract.MainView> {

	MainPresenter(@NonNull MainContract.MainView view) {
		super(view);
	}

	public void loadBootImage() {
		new BootBiz().getImageUrl().subscribe(new Consumer<BootImgBean>() {
			@Override
			public void accept(BootImgBean bean) throws Exception {
				view.showUpdateDialog(bean.getImg());
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable error) throws Exception {
				ErrorHandler.handle(error, view);
			}
		});
	}
}
