/*
 * Fetches serve lists, slides and activities and hands each result to the bound ServeView. Every
 * load method builds a fresh request object, applies RxSchedulers.applySchedulers() to the stream,
 * then subscribes with one consumer for data and one for errors. Success calls setRefreshing(true)
 * plus the matching show method. Failure sets the inherited enabled flag to false, calls
 * setRefreshing(false) and passes the throwable with the view to ErrorHandler. Nothing is kept
 * between calls besides the view and enabled from BasePresenter.
 */
package com.caldazo.yymw.biz.serve;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.other.HomeBiz;
import com.caldazo.yymw.net.other.ServeBiz;
import com.caldazo.yymw.tool.error.ErrorHandler;

import java.util.ArrayList;

public class ServePresenter extends BasePresenter<ServeContract.ServeView> {


  public ServePresenter(@NonNull ServeContract.ServeView view) {
    super(view);
  }

  /**
   * Replaces the shown list: the result goes to showServes, unlike loadMoreServes, which appends
   * through showMoreServes using the same seven query arguments.
   */
  public void loadServes(int page, String isAuth, String isRecommend, String type, String areaId, String isDtd, String keyword) {
    new ServeBiz().getServiceList(page, isAuth, isRecommend, type, areaId, isDtd, keyword)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new Consumer<ArrayList<ServeBean>>() {
          @Override
          public void accept(ArrayList<ServeBean> list) throws Exception {
            // showServes runs before setRefreshing(true) here, while the other three load methods
            // call setRefreshing first.
            view.showServes(list);
            view.setRefreshing(true);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            // All four methods share this error path: enabled comes from BasePresenter and is
            // cleared before the view is told to stop refreshing and the error is reported.
            enabled = false;
            view.setRefreshing(false);
            ErrorHandler.handle(throwable, view);
          }
        });
  }

  public void loadMoreServes(int page, String isAuth, String isRecommend, String type, String areaId, String isDtd, String keyword) {
    new ServeBiz().getServiceList(page, isAuth, isRecommend, type, areaId, isDtd, keyword)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new Consumer<ArrayList<ServeBean>>() {
          @Override
          public void accept(ArrayList<ServeBean> list) throws Exception {
            view.setRefreshing(true);
            view.showMoreServes(list);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            enabled = false;
            view.setRefreshing(false);
            ErrorHandler.handle(throwable, view);
          }
        });
  }

  /**
   * type is passed unchanged to HomeBiz.getSlide, and the resulting image list goes to showSlides.
   */
  public void loadSlides(int type) {
    new HomeBiz().getSlide(type)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new Consumer<ArrayList<ImgBean>>() {
          @Override
          public void accept(ArrayList<ImgBean> list) throws Exception {
            view.setRefreshing(true);
            view.showSlides(list);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            enabled = false;
            view.setRefreshing(false);
            ErrorHandler.handle(throwable, view);
          }
        });
  }

  /**
   * page and cateId are forwarded unchanged to HomeBiz.getActivityList.
   */
  public void loadActivities(int page, int cateId) {
    new HomeBiz().getActivityList(page, cateId)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new Consumer<ArrayList<ActivityBean>>() {
          @Override
          public void accept(ArrayList<ActivityBean> list) throws Exception {
            view.setRefreshing(true);
            view.showActivities(list);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            enabled = false;
            view.setRefreshing(false);
            ErrorHandler.handle(throwable, view);
          }
        });
  }
}
