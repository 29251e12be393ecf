/*
 * Both sides of the repair screen. The activity calls the presenter to fetch categories and to
 * submit a request, and the presenter answers through the view's callbacks and its progress and
 * toast methods.
 */
package com.caldazo.yymw.biz.mine.repair;

import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

/**
 * 报修
 */

interface LineRepairContract {

    interface RepairPresenter {
        void submitRepair(String type, String name, String phone, String address, String time);

        void requestServiceTypes(String type);
    }

    interface RepairView extends ProgressView, ToastView {

        void onRepairSuccess();

        void showServiceTypes(ArrayList<SelectBean2> data);
    }
}
