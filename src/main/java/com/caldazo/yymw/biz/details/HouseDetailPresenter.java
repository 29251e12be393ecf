/*
 * Runs the network calls for the house detail screen and forwards each result to the DetailView.
 * Detail and collect requests go through the inherited requestEntity. Each is given a small object
 * that picks the Api method and a callback class that unpacks the result. The recommendation list
 * is fetched separately through HomeBiz, using the schedulers from RxSchedulers, and handled
 * inline.
 */
package com.caldazo.yymw.biz.details;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;

import java.util.ArrayList;

/**
 * 请求房间详情
 */
class HouseDetailPresenter extends BasePresenter<HouseDetailContract.DetailView> {

    HouseDetailPresenter(@NonNull HouseDetailContract.DetailView view) {
        super(view);
    }

    /**
     * 请求房屋详情
     *
     * @param roomId 房间编号
     */
    public void loadDetail(String roomId) {
        // RoomDetailCallback picks the Api method, and DetailCallback either shows the
        // HouseDetailBean or switches the view to its error state.
        requestEntity(RoomDetailCallback.create(roomId), HouseDetailBean.class)
                .subscribe(new DetailCallback(this));
    }

    /**
     * 请求推荐列表
     */
    public void loadRecommend(int page, String roomId) {
        new HomeBiz()
                .getRoomRecommend(page, roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NetBean<ArrayList<HouseBean>>>() {
                    @Override
                    public void accept(NetBean<ArrayList<HouseBean>> resultBean) throws Exception {
                        // Only status 1 counts as success. Any other status leaves the
                        // recommendation area untouched, and so does a failed request, whose
                        // handler below is empty.
                        if (resultBean.getStatus() == 1) {
                            ArrayList<HouseBean> data = resultBean.getData();
                            view.showRecommend(data, resultBean.getExtra().getCondition());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 推荐列表加载失败时不做处理
                    }
                });
    }

    public void collect(String houseId) {
        // CollectApiCallback picks the collect endpoint, and CollectCallback passes the
        // CollectOptBean to the view.
        requestEntity(CollectApiCallback.create(houseId), CollectOptBean.class)
                .subscribe(new CollectCallback(this));
    }
}
