/*
 * Builds the app's user, housing and profile requests as RxJava Observables. Most methods create
 * the Retrofit Api service from NetManager and pass the stored token plus the caller's arguments.
 * The request runs on the io scheduler, results are delivered on the Android main thread, and the
 * wrapped response is mapped through NetBeanUnpackFunction or StringNetBeanUnpackFunction so
 * subscribers receive only the payload. Changing an avatar takes two calls: modifyHeader
 * compresses the file if needed and uploads it, then modifyHeaderInner sends the image reference
 * to the profile and caches it. The class keeps no fields, and the token is read again on every
 * method call.
 */
package com.caldazo.yymw.net.user;

import android.support.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.AboutBean;
import com.caldazo.yymw.bean.AppointmentBean;
import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.bean.BookBean;
import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.EduExpBean;
import com.caldazo.yymw.bean.ExpenseBean;
import com.caldazo.yymw.bean.IntentionBean;
import com.caldazo.yymw.bean.MyHouseBean;
import com.caldazo.yymw.bean.OrderBean;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.RoomStatBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.ShareAppBean;
import com.caldazo.yymw.bean.SkillsBean;
import com.caldazo.yymw.bean.UserInfoBean;
import com.caldazo.yymw.bean.VillageBean;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.net.other.GetThumbnailBiz;
import com.caldazo.yymw.net.other.ImageUploadBiz;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfoBiz {
    /**
     * 编辑用户
     */
    public Observable<UserInfoBean> save(String nickName, String sex, String birthday, String email,
                                  String education, String graduation_time, String aid) {
        // The token is read when the Observable is built, not when it is subscribed, so an
        // Observable created before a login or logout still sends the old token. The unpacking map
        // comes after observeOn, so it runs on the main thread.
        return NetManager.retrofit().create(Api.class).save(PrefsUtils.getToken(), nickName, sex,
                birthday, email, education, graduation_time, aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 我的预订
     */
    public Observable<ArrayList<AppointmentBean>> myBooking(int p, String status) {
        // The second Api argument is always null here. The page and status values are forwarded
        // unchanged, and the status filter is what separates this call from myBooked.
        return NetManager.retrofit().create(Api.class)
                .myBooking(PrefsUtils.getToken(), null, p, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<AppointmentBean>>() {
                    // This overrides the unpacker's returnWhenDataNull hook with a fresh empty
                    // list, so a response without data gives subscribers an empty list to iterate
                    // rather than null.
                    @NonNull
                    @Override
                    protected ArrayList<AppointmentBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 我的预订
     */
    public Observable<ArrayList<AppointmentBean>> myBooked(int p) {
        // Same request shape as myBooking, but with no status argument, and null again fills the
        // second Api parameter.
        return NetManager.retrofit().create(Api.class)
                .myBooked(PrefsUtils.getToken(), null, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<AppointmentBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<AppointmentBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 我的报修订单
     */
    public Observable<ArrayList<OrderBean>> myRepairOrder(int p, String status) {
        // Same pattern as myBooking: a null second argument, and the page and status are passed
        // through unchanged.
        return NetManager.retrofit().create(Api.class)
                .myRepairOrder(PrefsUtils.getToken(), null, p, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<OrderBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<OrderBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 我的房间
     */
    public static Observable<ArrayList<MyHouseBean>> getMyRoom(int p) {
        // Static, unlike the profile methods, so callers need no UserInfoBiz instance. The null
        // second argument follows the other paged calls.
        return NetManager.retrofit().create(Api.class)
                .myRoom(PrefsUtils.getToken(), null, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<MyHouseBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<MyHouseBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     *  小区列表
     */
    public static Observable<ArrayList<VillageBean>> getVillageList(String city_id, String keyword) {
        // city_id and keyword go to the server exactly as given, with no trimming or null check
        // here.
        return NetManager.retrofit().create(Api.class)
                .villageList(PrefsUtils.getToken(), city_id, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<VillageBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<VillageBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     *  获取认证房源信息
     */
    public static Observable<PublishBean> authRoom(String room) {
        // Single-object result with no returnWhenDataNull override, so a missing payload is
        // handled by the default NetBeanUnpackFunction behaviour rather than by an empty bean.
        return NetManager.retrofit().create(Api.class)
                .authPublish(PrefsUtils.getToken(), room)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     *  修改房态
     */
    public static Observable<RoomStatBean> changeRoomStatus(String room) {
        // Like authRoom, only the room identifier and token are sent, and the unpacked
        // RoomStatBean is emitted as is.
        return NetManager.retrofit().create(Api.class)
                .changeRoomStatus(PrefsUtils.getToken(), room)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     *  家具
     */
    public static Observable<ArrayList<SelectBean2>> getFurniture() {
        // The furniture and requirement option lists both arrive as SelectBean2 lists and fall
        // back to an empty list when data is missing.
        return NetManager.retrofit().create(Api.class)
                .furniture(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SelectBean2>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SelectBean2> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 入驻要求
     */
    public static Observable<ArrayList<SelectBean2>> getRequire() {
        return NetManager.retrofit().create(Api.class)
                .requirement(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SelectBean2>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SelectBean2> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 教育经历
     */
    public Observable<ArrayList<EduExpBean>> eduExp() {
        return NetManager.retrofit().create(Api.class)
                .eduExp(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<EduExpBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<EduExpBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 技能
     */
    public Observable<ArrayList<SkillsBean>> skills() {
        return NetManager.retrofit().create(Api.class)
                .skill(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SkillsBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SkillsBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 证书
     */
    public Observable<ArrayList<SkillsBean>> reward() {
        // The result reuses SkillsBean as its element type, so it shares a model with skills().
        return NetManager.retrofit().create(Api.class)
                .reward(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SkillsBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SkillsBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 求职意向
     */
    public Observable<IntentionBean> intention() {
        return NetManager.retrofit().create(Api.class)
                .intention(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<IntentionBean>() {
                    // For a single bean, the fallback is a new empty IntentionBean instead of a
                    // list, so subscribers never receive a null intention.
                    @NonNull
                    @Override
                    protected IntentionBean returnWhenDataNull() {
                        return new IntentionBean();
                    }
                });
    }


    /**
     * 编辑手机
     */
    public static Observable<String> editCellphone(String cellphone, String verifyCode) {
        // StringNetBeanUnpackFunction is used where the response payload is a plain string rather
        // than a bean.
        return NetManager.retrofit().create(Api.class).editCellphone(PrefsUtils.getToken(), cellphone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * 发布房源
     */
    public static Observable<PublishBean> publishRoom(String type, String auth_id, String title,
                                               String rent, String room_num, String furniture_id, String requirement_id,
                                               String remarks, String is_auth, String contact,
                                               String contact_number, String property, String pat) {
        // All thirteen fields are forwarded as strings in this exact order after the token, so any
        // reordering must match the Api declaration.
        return NetManager.retrofit().create(Api.class).publishRoom(PrefsUtils.getToken(), type, auth_id, title,
                rent, room_num, furniture_id, requirement_id,
                remarks, is_auth, contact,
                contact_number, property, pat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 花销
     */
    public static Observable<ExpenseBean> getExpense(String authId) {
        // The token comes from UserSession rather than PrefsUtils, as it also does in authId,
        // getAuthInfo and setPass.
        return NetManager.retrofit().create(Api.class).getAuthExpense(UserSession.getToken(), authId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 收藏,取消收藏
     */
    public Observable<CollectOptBean> collect(String houseId) {
        return NetManager.retrofit().create(Api.class).collect(PrefsUtils.getToken(), houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 编辑密码
     */
    public Observable<String> editPwd(String cellphone, String verifyCode, String password) {
        return NetManager.retrofit().create(Api.class).editPassword(PrefsUtils.getToken(), cellphone, verifyCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * 投诉
     */
    public static Observable<Object> complaint(String content) {
        // The result is typed as Object, so subscribers can only react to success or error, not
        // read a specific bean.
        return NetManager.retrofit().create(Api.class).complaint(PrefsUtils.getToken(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 关于
     */
    public static Observable<AboutBean> getAbout() {
        return NetManager.retrofit().create(Api.class).about(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 修改头像
     *
     * @param fileName 文件路径
     */
    public static Observable<List<String>> modifyHeader(final String fileName) {
        // The existence check runs synchronously when the method is called, not when the
        // Observable is subscribed.
        File file = new File(fileName);

        if (!file.exists()) {
            // A missing file returns an error Observable carrying code 1000001 without any
            // compression or upload being attempted.
            return Observable.error(new ApiException(ResourceUtils.getString(R.string.file_no_exists), 1000001));
        }
        // Integer division truncates the size, so 250000 bytes is logged as 244K.
        Logger.logErrorFormat("图片文件大小=" + file.length() / 1024 + "K");
        Observable<String> fileObservable;
        // The limit is 200 × 1024 = 204800 bytes. A file of exactly 204800 bytes is uploaded as
        // is, and one of 204801 bytes is compressed first.
        if (file.length() > 200 * 1024) { //大于200K进行压缩
            GetThumbnailBiz thumbnailBiz = new GetThumbnailBiz();
            // The thumbnail File is mapped to its absolute path so both branches produce an
            // Observable of String for the same upload step.
            fileObservable = thumbnailBiz.getThumbnail(file).map(new Function<File, String>() {
                @Override
                public String apply(File file) throws Exception {
                    return file.getAbsolutePath();
                }
            });
        } else {
            // Small files are uploaded from the path exactly as the caller gave it.
            fileObservable = Observable.just(fileName);
        }

        // flatMap starts the upload only after a path is available, so compression finishes before
        // the upload starts. This method sets no schedulers of its own and does not change the
        // profile; the upload result has to be passed to modifyHeaderInner.
        return fileObservable.flatMap(new Function<String, ObservableSource<List<String>>>() {
            @Override
            public ObservableSource<List<String>> apply(String s) throws Exception {
                return ImageUploadBiz.uploadNew(s);
            }
        });
    }

    /**
     * This sends the image reference to the profile's header field. It is the step after
     * modifyHeader's upload.
     */
    public Observable<String> modifyHeaderInner(final String img) {
        return NetManager.retrofit().create(Api.class).editHeader(PrefsUtils.getToken(), img)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The header is cached only after unpacking succeeds, because an error
                        // skips this map. It runs on the main thread, since it comes after
                        // observeOn.
                        PrefsUtils.setHeader(img);
                        return s;
                    }
                });
    }


    /**
     * 编辑昵称
     */
    public Observable<String> editNickname(String nickname) {
        // Nickname and signature edits follow the same token-plus-string pattern and emit the
        // server's string message.
        return NetManager.retrofit().create(Api.class).editNickname(PrefsUtils.getToken(), nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * 编辑签名
     */
    public Observable<String> editSign(String sign) {
        return NetManager.retrofit().create(Api.class).editSign(PrefsUtils.getToken(), sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * 编辑性别
     */
    public static Observable<String> editSex(String sex) {
        return NetManager.retrofit().create(Api.class).editSex(PrefsUtils.getToken(), sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * 报修
     */
    public static Observable<BookBean> repair(String cate_id, String name, String cellphone, String address, String booking_time) {
        // booking_time is sent as a string in whatever format the caller provides, with no parsing
        // here.
        return NetManager.retrofit().create(Api.class).repair(PrefsUtils.getToken(), cate_id, name, cellphone, address, booking_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 分享APP
     */
    public static Observable<ShareAppBean> appShare() {
        // No token is sent, so this request does not depend on a logged-in session.
        return NetManager.retrofit().create(Api.class).share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 获取服务页面标签
     */
    public static Observable<ArrayList<SelectBean2>> getServiceCate(String type) {
        // The type argument selects which category set the server returns, and a missing list
        // becomes empty.
        return NetManager.retrofit().create(Api.class).serviceCategory(PrefsUtils.getToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<SelectBean2>>() {
                    @NonNull
                    @Override
                    protected ArrayList<SelectBean2> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 提交认证信息
     */
    public static Observable<String> authId(String name, String idCardNo, String expiredTime, String positive, String opposite, String hold) {
        // The identity fields and photos are forwarded unchanged.
        return NetManager.retrofit().create(Api.class).authIdentity(UserSession.getToken(), name, idCardNo, expiredTime, positive, opposite, hold)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }
    /**
     * 获取用户认证信息
     */
    public static Observable<AuthIdBean> getAuthInfo() {
        // Returns the identity details previously submitted through authId, unpacked into
        // AuthIdBean.
        return NetManager.retrofit().create(Api.class).authIdentityInfo(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }

    /**
     * 设置密码
     */
    public static Observable<Object> setPass(String password) {
        // Like complaint, this emits Object, so only completion or error is meaningful to the
        // caller.
        return NetManager.retrofit().create(Api.class).setPassword(UserSession.getToken(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<>());
    }
}
