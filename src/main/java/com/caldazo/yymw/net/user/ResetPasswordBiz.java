/*
 * Offers two ways to change a password. One resets it with a phone number and verification code,
 * then saves the returned user. The other changes it for the current session, sending only the
 * token and the new password. Both run the request on the IO scheduler and deliver on the main
 * thread.
 */
package com.caldazo.yymw.net.user;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.FormValidator;
import com.caldazo.yymw.utils.LoginHelper;

/**
 * 重置密码Biz
 */

public class ResetPasswordBiz {

    /**
     * 尝试重置手机号密码的方法
     * @param cellphone 手机号码
     * @param password 密码
     * @param verifyCode 验证码
     */
    public Observable<UserBean> attemptResetPassword(final String cellphone, final String password, String verifyCode) {
        // Only the phone number is stored here, and it is stored when the method is called. Unlike
        // login and register, the password is not saved locally.
        PrefsUtils.saveCellphone(cellphone);

        // Cellphone, password and verifyCode are sent as given, with no check in this method.
        return NetManager.retrofit().create(Api.class)
                .resetPassword(cellphone, password, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<UserBean>())
                .map(new Function<UserBean, UserBean>() {
                    @Override
                    public UserBean apply(UserBean userBean) throws Exception {
                        // After a successful reset, the returned user is saved through
                        // LoginHelper, the same way login stores it.
                        LoginHelper.saveUserInfo(userBean);
                        return userBean;
                    }
                });
    }

    /**
     * 校验密码是否合法
     * @param password 密码
     * @return true：合法，false：非法
     */
    private boolean verifyPwd(String password) {
        // Returns FormValidator's answer unchanged.
        return FormValidator.isValidPassword(password);
    }

    private boolean verifyCellphone(String cellphone) {
        // Returns FormValidator's answer unchanged.
        return FormValidator.isValidCellphone(cellphone);
    }

    /**
     * Relies on the token held in UserSession. The reply is unpacked by
     * StringNetBeanUnpackFunction, and nothing is stored locally.
     */
    public Observable<String> resetPwd(String pwd) {
        return NetManager.retrofit().create(Api.class)
                .resetPassword2(UserSession.getToken(),pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }
}
