package com.caldazo.yymw.net.user;

import b.a.a.b.a_2;
import b.a.d.f;
import b.a.h_2;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.LogoutHelper;

/**
 * 登出Biz
 * <p>
 */

public class LogoutBiz {

    public h_2<String> attemptLogoutNew() {
        return NetManager.retrofit().create(Api.class)
                .logout(PrefsUtils.getUid())
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new StringNetBeanUnpackFunction())
                .b(new f<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        LogoutHelper.logout();
                        return s;
                    }
                })
                ;
    }

}
