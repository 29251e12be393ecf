/*
 * Registers a new account with a phone number, a password and a verification code. The entered
 * credentials are saved locally at once, and the returned user is saved after a successful reply.
 * The request runs on the IO scheduler, and its result, including that save, is handled on the
 * main thread.
 */
package com.caldazo.yymw.net.user;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.FormValidator;
import com.caldazo.yymw.utils.LoginHelper;

/**
 * 注册Biz
 * <p>
 */

public class RegisterBiz {

    /**
     * 尝试注册
     *
     * @param cellphone 手机号
     * @param password  密码
     * @param verifyNo  验证码
     */
    public Observable<UserBean> attemptRegister(final String cellphone, final String password, String verifyNo) {
        // This runs when attemptRegister is called, before the Observable is subscribed. So the
        // credentials are stored whether or not registration later succeeds.
        LoginHelper.saveLoginInfo( cellphone,password);

        // Cellphone, password and verifyNo go to the register call as given, with no check in this
        // method.
        return NetManager.retrofit().create(Api.class)
                .register(cellphone, password, verifyNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<UserBean>())
                .map(new Function<UserBean, UserBean>() {
                    @Override
                    public UserBean apply(UserBean userBean) throws Exception {
                        // Only a user that passed unpacking reaches this point. It is stored
                        // before being passed on, so subscribers receive it after the save has
                        // run.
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
        // Returns FormValidator's answer unchanged, with no extra rule of its own.
        return FormValidator.isValidPassword(password);
    }

    /**
     * 校验手机号是否合法
     *
     * @param cellphone 手机号
     * @return true：合法，false：非法
     */
    private boolean verifyCellphone(String cellphone) {
        // Returns FormValidator's answer unchanged, with no extra rule of its own.
        return FormValidator.isValidCellphone(cellphone);
    }

}
