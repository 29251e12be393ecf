/*
 * Builds the phone verification-code requests: sending a code for a purpose type, and checking a
 * code either against the session token or against a phone number and type. Each request runs on
 * the io scheduler, is delivered on the Android main thread and is unpacked to a String.
 */
package com.caldazo.yymw.net.user;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.utils.PrefsUtils;

public class VerifyCodeBiz {

    /**
     * 注册
     */
    public static final int SEND_VERIFY_TYPE_REGISTER = 1;
    /**
     * 忘记密码
     */
    public static final int SEND_VERIFY_TYPE_RESET_PWD = 2;
    /**
     * 编辑手机
     */
    public static final int SEND_VERIFY_TYPE_RESET_PHONE_NUMBER = 3;
    /**
     * Values 4 and 5 are further purpose codes for the type argument of sendVerify and
     * checkVerifyPwd.
     */
    public static final int SEND_VERIFY_TYPE_IMMEADIATLY = 4;
    public static final int SEND_VERIFY_TYPE_BIND = 5;

    /**
     * 发送验证码
     *
     * @param phoneNum 手机号码
     * @param type     类型
     */
    public static Observable<String> sendVerify(String phoneNum, int type) {
        // No token is sent; only the phone number and purpose type identify the request.
        return NetManager.retrofit()
                .create(Api.class)
                .sendVerify(phoneNum, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * Sends the session's token and the verification code only.
     */
    public static Observable<String> checkVerify(String verifyCode) {
        return NetManager.retrofit()
                .create(Api.class)
                .checkVerify(PrefsUtils.getToken(), verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }

    /**
     * The user is identified by phone number and the same purpose type used in sendVerify, not by
     * the stored token.
     */
    public static Observable<String> checkVerifyPwd(String phoneNum, String verifyCode, int type) {
        return NetManager.retrofit()
                .create(Api.class)
                .checkVerifyPwd(phoneNum, verifyCode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction());
    }
}
