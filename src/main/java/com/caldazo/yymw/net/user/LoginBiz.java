package com.caldazo.yymw.net.user;

import b.a.a.b.a_2;
import b.a.d.f;
import b.a.h_2;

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
     * @param deviceToken 设备码
     */
    public h_2<UserBean> attemptLogin(final String cellphone, final String password, String deviceToken, String platform) {
        LoginHelper.saveLoginInfo(cellphone, password);
        return NetManager.retrofit().create(Api.class)
                .login(cellphone, password, deviceToken,platform)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new NetBeanUnpackFunction<UserBean>())
                .b(new f<UserBean, UserBean>() {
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

    public static h_2<String> getAliAuthCode() {
        return NetManager.retrofit().create(Api.class)
                .getAliAuthCode()
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new NetBeanUnpackFunction<String>())
                ;
    }

    public static h_2<AliUserInfo> getAliUserInfo(String authCode) {
        return NetManager.retrofit().create(Api.class)
                .alipayUserInfo(authCode)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new NetBeanUnpackFunction<AliUserInfo>())
                ;
    }
}
