/*
 * Pairs the house detail presenter's three requests with view methods. Recommendations come back
 * through showRecommend, collect toggles through showCollectResult, and house details through
 * showHouseDetail.
 */
package com.caldazo.yymw.biz.home.house_detail;

import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

interface HouseDetailContract {
    interface HouseDetailView extends ProgressView, ToastView {
        void showRecommend(ArrayList<HouseBean> list);
        void showCollectResult(CollectOptBean data);
	    void showHouseDetail(HouseDetailBean data);
    }
    
    interface Presenter {
        void loadRecommend( int page, String roomId);
        void toggleCollect(String roomId);
	    void loadHouseDetail(String id);
    }
}
