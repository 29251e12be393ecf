/*
 * Wraps the login-related API calls as RxJava Observables. Each request runs on the IO scheduler,
 * delivers on the Android main thread and is unwrapped through NetBeanUnpackFunction into the
 * requested type. Password login stores the entered credentials through LoginHelper, and once a
 * user comes back it stores that user too. The two Alipay helpers are static and keep no state.
 */
package com.caldazo.yymw.net.user;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.bean.AliUserInfo;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.FormValidator;
import com.caldazo.yymw.utils.LoginHelper;

/**
 * 登录Biz
 * <p>
 */

public class LoginBiz {
    /**
     * 尝试登录的方法
     *
     * @param cellphone   手机号
     * @param password    密码
     * @param verify      验证码
     */
    public Observable<UserBean> attemptLogin(final String cellphone, final String password, String verify, String type) {
        // This runs when attemptLogin is called, before any subscription. So the credentials are
        // stored even if the request later fails or is never subscribed.
        LoginHelper.saveLoginInfo(cellphone, password);
        // Because observeOn comes before the maps, unpacking and saveUserInfo run on the main
        // thread. The save step is skipped when the request or the unpacking emits an error.
        return NetManager.retrofit().create(Api.class)
                .login(cellphone, password, verify,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<UserBean>())
                .map(new Function<UserBean, UserBean>() {
                    @Override
                    public UserBean apply(UserBean userBean) throws Exception {
                        LoginHelper.saveUserInfo(userBean);
                        return userBean;
                    }
                });
    }
    /**
     * 校验密码是否合法
     *
     * @param password 密码
     * @return true：合法，false：非法
     */
    private boolean verifyPwd(String password) {
        return FormValidator.isValidPassword(password);
    }

    /**
     * 校验手机号是否合法
     *
     * @param cellphone 手机号
     * @return true：合法，false：非法
     */
    private boolean verifyCellphone(String cellphone) {
        return FormValidator.isValidCellphone(cellphone);
    }

    /**
     * Static and stateless. Each call creates a fresh Api proxy and emits the unpacked string from
     * getAliAuthCode.
     */
    public static Observable<String> getAliAuthCode() {
        return NetManager.retrofit().create(Api.class)
                .getAliAuthCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<String>())
                ;
    }

    /**
     * The given authCode goes to alipayUserInfo without any check, and the reply is unpacked into
     * an AliUserInfo.
     */
    public static Observable<AliUserInfo> getAliUserInfo(String authCode) {
        return NetManager.retrofit().create(Api.class)
                .alipayUserInfo(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<AliUserInfo>())
                ;
    }
}
