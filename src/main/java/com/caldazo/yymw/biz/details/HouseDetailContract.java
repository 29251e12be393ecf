/*
 * Declares the view side of the house detail screen. Besides showing one HouseDetailBean as an
 * entity, it receives the collect result, a recommended house list with its search conditions, and
 * a signal to show an error.
 */
package com.caldazo.yymw.biz.details;

import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.mvp.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP契约
 */
public interface HouseDetailContract {
    interface DetailView extends EntityView<HouseDetailBean> {
        void showCollectResult(CollectOptBean showResult);

        void showRecommend(List<HouseBean> houses, ArrayList<NetBean.ExtraBean.ConditionBean> condition);

        void showError();
    }
}
