/*
 * Declares the presenter's single search call and the view callback that receives the matching
 * villages. Both activities implement View2.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import com.caldazo.yymw.bean.VillageBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

interface SelectAddressContract {


    interface Presenter {

        void search(String cityId, String name);

    }

    interface View2 extends ProgressView, ToastView {

        void showVillages(ArrayList<VillageBean> list);
    }
}
