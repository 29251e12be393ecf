/*
 * Turns the house detail screen's three requests into network calls and hands each result to the
 * view. Recommendations go through the paging helpers requestList and PageCallback. Collect and
 * detail requests run UserInfoBiz or HomeBiz observables composed with
 * RxSchedulers.applySchedulers. In those two paths each success or error consumer forwards to a
 * named helper, so the progress pairing described below sits in one method per outcome.
 */
package com.caldazo.yymw.biz.home.house_detail;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.utils.RxSchedulers;

import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import java.util.ArrayList;

/**
 * Presenter for the house detail screen. Every network call shows progress first, and both the
 * data handler and the Throwable handler call view.hideProgress() before anything else. This pairs
 * each showProgressMessage(null) with exactly one hideProgress() call, whichever way the request
 * ends.
 */
class HouseDetailPresenter extends BasePresenter<HouseDetailContract.HouseDetailView> implements HouseDetailContract.Presenter {
	
	HouseDetailPresenter(@NonNull HouseDetailContract.HouseDetailView view) {
		super(view);
	}
	
	@Override
	public void loadRecommend(int page, String roomId) {
		// Unlike the other two requests, no progress indicator is shown or hidden here, and the
		// page number goes both to the request and to PageCallback.
		requestList(HouseDetailCallback.create(page, roomId))
				.subscribe(
						new PageCallback<ArrayList<HouseBean>>(page) {
							@Override
							protected void onMorePage(ArrayList<HouseBean> items, int pageNo, boolean hasNext) {
								view.showRecommend(items);
							}
							
							@Override
							protected void onFirstPage(ArrayList<HouseBean> items, int pageNo, boolean hasNext) {
								view.showRecommend(items);
							}
						});
	}
	
	@Override
	public void toggleCollect(String roomId) {
		view.showProgressMessage(null);
		new UserInfoBiz()
				.collect(roomId)
				.compose( RxSchedulers.applySchedulers() )
				.subscribe( new Consumer<CollectOptBean>() {
		    		@Override
		    		public void accept(CollectOptBean data) throws Exception{
			            // accept only forwards, so the success path lives entirely in
			            // onCollectSuccess.
			            onCollectSuccess(data);
		    		}

					public void onCollectSuccess(CollectOptBean data) throws Exception {
						view.hideProgress();
			            view.showCollectResult(data);
		    		}
		    	}, new Consumer<Throwable>() {
		    		@Override
		    		public void accept(Throwable throwable) throws Exception {
		    			onCollectError(throwable);
		    		}

					public void onCollectError(Throwable throwable) throws Exception {
						view.hideProgress();
		    			// Progress is already hidden by the time ErrorHandler receives the
		    			// throwable and the view.
		    			ErrorHandler.handle(throwable, view);
		    		}
		    	});
	}

	@Override
	public void loadHouseDetail(String id) {
		view.showProgressMessage(null);
        // The id is passed unchanged to HomeBiz.getHouseDetail, and a success reaches the view
        // only through showHouseDetail.
        new HomeBiz().getHouseDetail(id)
		        .compose( RxSchedulers.applySchedulers() )
		        .subscribe( new Consumer<HouseDetailBean>() {
                    @Override
                    public void accept(HouseDetailBean data) throws Exception{
			            onHouseDetailSuccess(data);
                    }

		            public void onHouseDetailSuccess(HouseDetailBean data) throws Exception {
			            view.hideProgress();
			            view.showHouseDetail(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
		                onHouseDetailError(throwable);
                    }

			        public void onHouseDetailError(Throwable throwable) throws Exception {
				        view.hideProgress();
			            ErrorHandler.handle(throwable, view);
			        }
		        });
	}
}
