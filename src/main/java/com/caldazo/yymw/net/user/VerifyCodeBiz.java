package com.caldazo.yymw.net.user;

import b.a.a.b.a_2;
import b.a.h_2;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.utils.PrefsUtils;

/**
 * Verification-code requests. The type constants below are sent to the server as plain ints.
 */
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
     * sendVerify forwards type unchanged, so renumbering these constants changes what the server
     * receives.
     */
    public static final int SEND_VERIFY_TYPE_IMMEADIATLY = 4;
    public static final int SEND_VERIFY_TYPE_BIND = 5;

    /**
     * 发送验证码
     *
     * @param phoneNum 手机号码
     * @param type     类型
     */
    public static h_2<String> sendVerify(String phoneNum, int type) {
        return NetManager.retrofit()
                .create(Api.class)
                .sendVerify(phoneNum, type)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new StringNetBeanUnpackFunction());
    }

    /**
     * Sends the stored uid and the mobile number only. No verification code is passed.
     */
    public static h_2<String> checkVerify(String mobile) {
        return NetManager.retrofit()
                .create(Api.class)
                .checkVerify(PrefsUtils.getUid(), mobile)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new StringNetBeanUnpackFunction());
    }

    /**
     * Argument order differs from sendVerify: the code comes first, then the phone number and the
     * type.
     */
    public static h_2<String> checkVerifyPwd(String verifyCode, String phoneNum, int type) {
        return NetManager.retrofit()
                .create(Api.class)
                .checkVerifyPwd(verifyCode, phoneNum, type)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new StringNetBeanUnpackFunction());
    }
}
