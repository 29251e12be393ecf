/*
 * Wraps the service-directory requests: a filtered, paged list, plus the history, comments and
 * detail for one service_id. Each call sends the PrefsUtils token read when the method runs,
 * executes on the io scheduler, delivers on the main thread and unpacks the envelope. A new empty
 * list or bean serves as the null-data fallback.
 */
package com.caldazo.yymw.net.other;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.bean.CommentBean;
import com.caldazo.yymw.bean.HistoryServeBean;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.bean.ServeDetailBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.PrefsUtils;

import java.util.ArrayList;

/**
 * Stateless: instances can be shared, and each call builds its own Api proxy from NetManager.
 */
public class ServeBiz {

    /**
     * 服务列表
     */
    public Observable<ArrayList<ServeBean>> getServiceList(
            int page_index,
            String is_auth,
            String is_recommend,
            String type,
            String area_id,
            String is_dtd,
            String keyword) {
        // A null is always sent between the token and page_index. The six filter strings follow in
        // signature order, so reordering the parameters here shifts which filter the server
        // receives.
        return NetManager.retrofit().create(Api.class)
                .serviceList(PrefsUtils.getToken(), null, page_index, is_auth, is_recommend, type, area_id, is_dtd, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<ServeBean>>() {
                    // RxJava 2 forbids null from map, so the fallback returns a new list each time
                    // rather than null or a shared instance.
                    @NonNull
                    @Override
                    protected ArrayList<ServeBean> returnWhenDataNull() {
                        return new ArrayList<ServeBean>();
                    }
                });
    }

    /**
     * 历史服务
     */
    public Observable<ArrayList<HistoryServeBean>> getHistory(String service_id) {
        // getHistory, getComment and getServeDetail send the same token and service_id pair; they
        // differ only in endpoint and result type.
        return NetManager.retrofit().create(Api.class)
                .historyService(PrefsUtils.getToken(), service_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<HistoryServeBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<HistoryServeBean> returnWhenDataNull() {
                        return new ArrayList<HistoryServeBean>();
                    }
                });
    }

    /**
     * 服务评论
     */
    public Observable<ArrayList<CommentBean>> getComment(String service_id) {
        return NetManager.retrofit().create(Api.class)
                .serviceComment(PrefsUtils.getToken(), service_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<CommentBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<CommentBean> returnWhenDataNull() {
                        return new ArrayList<CommentBean>();
                    }
                });
    }

    /**
     * 服务详情
     */
    public Observable<ServeDetailBean> getServeDetail(String service_id) {
        return NetManager.retrofit().create(Api.class)
                .serviceDetail(PrefsUtils.getToken(), service_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ServeDetailBean>() {
                    // A new empty ServeDetailBean stands in for null data, so its fields hold no
                    // values from the server.
                    @NonNull
                    @Override
                    protected ServeDetailBean returnWhenDataNull() {
                        return new ServeDetailBean();
                    }
                });
    }
}
