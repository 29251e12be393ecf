/*
 * Handles third-party accounts: binding one to a phone number, logging in with its openId, and
 * unbinding it from the current account. Each request runs on the IO scheduler and delivers on the
 * main thread. Binding saves the returned user after a successful reply. Login saves it only when
 * the server marks the account as bound, and unbinding stores nothing.
 */
package com.caldazo.yymw.net.user;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.constant.ResponseCodes;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.FormValidator;
import com.caldazo.yymw.utils.LoginHelper;

/**
 * 第三方相关
 */

public class ThirdLoginBiz {
    /**
     * 第三方绑定
     *
     * @param type      第三方类型
     * @param cellphone 手机号
     * @param openId    openId
     * @param verifyNo  验证码
     * @param headimg   头像
     * @param nickname  昵称
     * @param gender    性别编码
     */
    public static Observable<UserBean> bindPhone(int type, String cellphone, String openId, String verifyNo, String headimg,
                                          String nickname, String gender) {

        // An invalid phone number fails fast. The returned Observable emits an ApiException
        // carrying the localized cellphone_invalid text and ERROR_CODE_E, and no request is made.
        if (!FormValidator.isValidCellphone(cellphone)) {
            return Observable.error(new ApiException(ResourceUtils.getString(R.string.cellphone_invalid),
                    ResponseCodes.ERROR_CODE_E));
        }
        // All seven values are passed through as given; only the cellphone is checked beforehand.
        return NetManager.retrofit().create(Api.class)
                .thirdPartyBind(type, cellphone, openId, verifyNo, headimg, nickname, gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<UserBean>())
                .map(new Function<UserBean, UserBean>() {
                    @Override
                    public UserBean apply(UserBean userBean) throws Exception {
                        // Runs only when the reply unpacked without error, and it stores the bound
                        // user before passing it on.
                        LoginHelper.saveUserInfo(userBean);
                        return userBean;
                    }
                });
    }

    /**
     * 第三方登录
     *
     * @param type   第三方类型
     * @param openId openId
     */
    public Observable<UserBean> thirdLogin(final int type, String openId) {
        // No local check is done here. type and openId go straight to the login call.
        return NetManager.retrofit().create(Api.class)
                .thridPartyLogin(type, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<UserBean>())
                .map(new Function<UserBean, UserBean>() {
                    @Override
                    public UserBean apply(UserBean userBean) throws Exception {
                        // A reply whose is_bind is not "1", including null, is returned without
                        // being saved, so the caller still gets the user. Putting the literal
                        // first keeps a null value from throwing.
                        if ("1".equals(userBean.getIs_bind())) {
                            LoginHelper.saveUserInfo(userBean);
                        }
                        return userBean;
                    }
                });
    }

    /**
     * 第三方解绑
     *
     * @param type   第三方类型
     * @param openId openId
     */
    public Observable<String> ThirdPartyUnbind(int type, String openId) {

        return NetManager.retrofit().create(Api.class)
                .thirdPartyUnBind(PrefsUtils.getToken(), type, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }
}
