/*
 * Declares the callbacks a serve screen must offer so its presenter can push full and appended
 * serve lists, activity lists, slide images and the refresh state, on top of progress and toast
 * display.
 */
package com.caldazo.yymw.biz.serve;

import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

import java.util.ArrayList;

public class ServeContract {
  interface ServeView extends ProgressView, ToastView {
    void showServes(ArrayList<ServeBean> serves);

    void setRefreshing(boolean refreshing);

    void showMoreServes(ArrayList<ServeBean> moreServes);

    void showActivities(ArrayList<ActivityBean> activities);

    void showSlides(ArrayList<ImgBean> slides);
  }
}
