/*
 * Collects the home-screen and listing requests behind one pattern. Each method creates the Api
 * proxy from NetManager's Retrofit, runs the call on the io scheduler and observes on the main
 * thread. Most methods then map the server envelope through NetBeanUnpackFunction to its payload,
 * with an empty fallback. Four paged house methods and getJinfuTitle skip that map and emit the
 * raw NetBean, leaving the envelope's other fields to the caller. Most calls read the token from
 * PrefsUtils; getSysMsg reads it from UserSession instead, and several endpoints send no token.
 */
package com.caldazo.yymw.net.other;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.bean.ActivityDetailBean;
import com.caldazo.yymw.bean.AddressBean;
import com.caldazo.yymw.bean.BookBean;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.bean.SalaryBean;
import com.caldazo.yymw.bean.SaleConditionBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.bean.TitleBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.utils.PrefsUtils;

import java.util.ArrayList;

/**
 * Holds no fields, so calls share no state, and every call builds a fresh Api proxy. roomList is
 * static and needs no instance at all.
 */
public class HomeBiz {

    /**
     * 轮播图列表
     */
    public Observable<ArrayList<ImgBean>> getSlide(int location_id) {
        // Sends only location_id, with no token.
        return NetManager.retrofit().create(Api.class)
                .slider(location_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<ImgBean>>() {
                    // RxJava 2 forbids null from map, so this @NonNull fallback hands back a new
                    // list on every call rather than a shared one.
                    @NonNull
                    @Override
                    protected ArrayList<ImgBean> returnWhenDataNull() {
                        return new ArrayList<ImgBean>();
                    }
                });
    }

    /**
     * 获取公告列表
     */
    public Observable<ArrayList<TitleBean>> getNotice() {
        // The token is read when getNotice is called, not on subscribe, so a stored Observable
        // keeps sending the token that was current when it was created.
        return NetManager.retrofit().create(Api.class)
                .notice(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<TitleBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<TitleBean> returnWhenDataNull() {
                        return new ArrayList<TitleBean>();
                    }
                });
    }

    /**
     * 首页的推荐房源
     */
    public Observable<NetBean<ArrayList<HouseBean>>> getRecommend(int page) {
        // Emits the whole NetBean rather than its data, so the caller must check the envelope
        // itself. The middle argument is always null and page follows it.
        return NetManager.retrofit().create(Api.class)
                .recommend(PrefsUtils.getToken(), null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * 获取房源列表
     */
    public static Observable<ArrayList<HouseBean>> roomList(
            int pageindex
            , String keyword
            , String type
            , String area_id
            , String bedroom
            , String orientation
            , String elevator
            , String advantage
            , String salary_low
            , String salary_high
            , String is_recommend
            , String is_auth
            , String subway_id
            , String trading_area_id
            , String sort
            , String coordinate
            , String range
            , String acreage
            , String building_age
            , String floor) {
        // The Api call orders arguments differently from this method: keyword moves ahead of
        // pageindex, with a fixed "10" between them. The other eighteen filters follow pageindex
        // in signature order, so reordering either list shifts every filter sent to the server.
        return NetManager.retrofit().create(Api.class)
                .roomList(PrefsUtils.getToken()
                        , keyword
                        , "10"
                        , pageindex
                        , type
                        , area_id
                        , bedroom
                        , orientation
                        , elevator
                        , advantage
                        , salary_low
                        , salary_high
                        , is_recommend
                        , is_auth
                        , subway_id
                        , trading_area_id
                        , sort
                        , coordinate
                        , range
                        , acreage
                        , building_age
                        , floor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<HouseBean>>() {
                    // A null data field becomes a new empty list, so a filter that matches nothing
                    // can be rendered like any other page.
                    @NonNull
                    @Override
                    protected ArrayList<HouseBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }
    
    /**
     * Calls the no-argument recommend overload, unlike getRecommend, which pages house results
     * with a token; this one and getSevRec decode AddressBean lists.
     */
    public Observable<ArrayList<AddressBean>> getRec() {
        return NetManager.retrofit().create(Api.class)
                .recommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<AddressBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<AddressBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Same shape as getRec but against serviceRecommend; neither call sends a token.
     */
    public Observable<ArrayList<AddressBean>> getSevRec() {
        return NetManager.retrofit().create(Api.class)
                .serviceRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<AddressBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<AddressBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });

    }
    
    /**
     * 合租房源
     */
    public Observable<NetBean<ArrayList<HouseBean>>> getJointRent(int page) {
        // Returns the raw envelope like getRecommend and getApartment, so every NetBean field, not
        // just data, stays visible to the caller.
        return NetManager.retrofit().create(Api.class)
                .jointRent(PrefsUtils.getToken(), null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取优势标签
     */
    public Observable<ArrayList<SelectBean2>> getLight(String type) {
        // Sends no token; type is passed as given.
        return NetManager.retrofit().create(Api.class)
                .advantage(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SelectBean2>>() {
                    // SelectBean2 items come back in server order; nothing here sorts or filters
                    // them.
                    @NonNull
                    @Override
                    protected ArrayList<SelectBean2> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 平均薪资
     */
    public Observable<ArrayList<SalaryBean>> getSalary(String type, String city_id) {
        // Sends no token; type and city_id go in that order.
        return NetManager.retrofit().create(Api.class)
                .salary(type, city_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SalaryBean>>() {
                    // The fallback lets a city with no salary data reach the subscriber as an
                    // empty list instead of an error from a null map result.
                    @NonNull
                    @Override
                    protected ArrayList<SalaryBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 城区商圈
     */
    public Observable<ArrayList<DistrictBean.DataBeanX.DataBean>> getArea(String city_id) {
        // Token first, then city_id. The elements are DistrictBean.DataBeanX.DataBean, the
        // innermost of that bean's nested classes.
        return NetManager.retrofit().create(Api.class)
                .getArea(PrefsUtils.getToken(), city_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<DistrictBean.DataBeanX.DataBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<DistrictBean.DataBeanX.DataBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 地铁线路
     */
    public Observable<ArrayList<SubwayBean>> getSubway(String city_id) {
        // Same token-then-city_id order as getArea.
        return NetManager.retrofit().create(Api.class)
                .subway(PrefsUtils.getToken(), city_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SubwayBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SubwayBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Keyed by area_id, not by city_id as in getArea and getSubway.
     */
    public Observable<ArrayList<SubwayBean.SubBean>> getTradingArea(String area_id) {
        // Returns SubwayBean.SubBean items for the given area_id.
        return NetManager.retrofit().create(Api.class)
                .tradingArea(PrefsUtils.getToken(), area_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SubwayBean.SubBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SubwayBean.SubBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 普通公寓
     */
    public Observable<NetBean<ArrayList<HouseBean>>> getApartment(int page) {
        // Raw envelope, like getRecommend: the token, then null, then page.
        return NetManager.retrofit().create(Api.class)
                .apartment(PrefsUtils.getToken(), null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an untyped NetBean with no token and no unpacking, so any status check and data cast
     * happen in the subscriber.
     */
    public Observable<NetBean> getJinfuTitle() {
        return NetManager.retrofit().create(Api.class)
                .wxJinfuStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 活动列表
     */
    public Observable<ArrayList<ActivityBean>> getActivityList(int page, int cate_id) {
        // The second argument is always null; the int page and cate_id follow it.
        return NetManager.retrofit().create(Api.class)
                .activityList(PrefsUtils.getToken(), null, page, cate_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<ActivityBean>>() {
                    // The empty-list fallback lets a category with no activities show zero items
                    // rather than fail the chain.
                    @NonNull
                    @Override
                    protected ArrayList<ActivityBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 房源详情
     */
    public Observable<HouseDetailBean> getHouseDetail(String room_id) {
        // The fallback is a new, empty HouseDetailBean, so a subscriber may receive an object the
        // server never filled.
        return NetManager.retrofit().create(Api.class)
                .roomDetail(PrefsUtils.getToken(), room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<HouseDetailBean>() {
                    @NonNull
                    @Override
                    protected HouseDetailBean returnWhenDataNull() {
                        return new HouseDetailBean();
                    }
                });
    }
    
    /**
     * 活动详情
     */
    public Observable<ActivityDetailBean> getActivityDetail(String act_id) {
        // Same pattern as getHouseDetail, keyed by an activity id; the empty ActivityDetailBean
        // fallback applies whenever the unpacker asks for it.
        return NetManager.retrofit().create(Api.class)
                .activityDetail(PrefsUtils.getToken(), act_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ActivityDetailBean>() {
                    @NonNull
                    @Override
                    protected ActivityDetailBean returnWhenDataNull() {
                        return new ActivityDetailBean();
                    }
                });
    }

    /**
     * 预约
     */
    public Observable<BookBean> booking(String room_id, String name, String phone, String sex, String is_anytime, String booking_time) {
        // Six form values follow the token in signature order. This unpacker has no
        // returnWhenDataNull override, so a null data field is left to NetBeanUnpackFunction's own
        // default rather than to an empty BookBean.
        return NetManager.retrofit().create(Api.class)
                .booking(PrefsUtils.getToken(), room_id, name, phone, sex, is_anytime, booking_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<BookBean>());
    }

    /**
     * 活动参加
     */
    public Observable<String> joinActi(String activity_id) {
        // StringNetBeanUnpackFunction turns the envelope into a String, so the subscriber receives
        // text, not a bean.
        return NetManager.retrofit().create(Api.class)
                .joinActivity(PrefsUtils.getToken(), activity_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * 系统通知
     */
    public Observable<ArrayList<SysMsgBean>> getSysMsg(int pageindex) {
        // Reads the token from UserSession, not from PrefsUtils as the other token-bearing methods
        // here do, and puts pageindex before a trailing null.
        return NetManager.retrofit().create(Api.class)
                .systemNotify(UserSession.getToken(), pageindex, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SysMsgBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SysMsgBean> returnWhenDataNull() {
                        return new ArrayList<SysMsgBean>();
                    }
                });
    }
    
    /**
     * 推荐房源
     */
    public Observable<NetBean<ArrayList<HouseBean>>> getRoomRecommend(int pageIndex, String id) {
        // Raw envelope again; the arguments go as token, null, pageIndex, then id.
        return NetManager.retrofit().create(Api.class)
                .roomRecommend(PrefsUtils.getToken(), null, pageIndex, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 目前优惠
     */
    public Observable<SaleConditionBean> getSaleCondition() {
        // Takes no token or arguments; a null data field yields a new empty SaleConditionBean.
        return NetManager.retrofit().create(Api.class)
                .salesCondition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<SaleConditionBean>() {
                    @NonNull
                    @Override
                    protected SaleConditionBean returnWhenDataNull() {
                        return new SaleConditionBean();
                    }
                });
    }
}
