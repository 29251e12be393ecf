/*
 * Declares the contract the home presenter drives. HomeView inherits progress and toast abilities
 * and adds one callback for each home section, plus showLoadResult for reporting whether each load
 * succeeded.
 */
package com.caldazo.yymw.biz.home;

import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.JinfuStatusBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.bean.TitleBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

public class HomeContract {

    /**
     * Package-private, so only classes in this package can implement or call it; HomePresenter is
     * the caller shown here.
     */
    interface HomeView extends ProgressView, ToastView {

        void showLoadResult(boolean result);

        void showSlides(ArrayList<ImgBean> boxs);

        void showNotices(ArrayList<TitleBean> boxs);

        void showRecommend(ArrayList<HouseBean> boxs, NetBean.ExtraBean extra);

        void showJointRent(ArrayList<HouseBean> boxs, NetBean.ExtraBean extra);

        void showApartments(ArrayList<HouseBean> boxs, NetBean.ExtraBean extra);

        void showJinfuTitle(NetBean.ExtraBean extra);

        void showJinfuStatus(JinfuStatusBean box);
    }
}
