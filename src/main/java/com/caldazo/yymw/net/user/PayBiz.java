package com.caldazo.yymw.net.user;

import b.a.a.b.a_2;
import b.a.h_2;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.PayBean;
import com.caldazo.yymw.bean.QueryOrderBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;

/**
 * 支付
 */

public class PayBiz {
    public h_2<PayBean> getWxPayParams(String orderNo, String module, String groupId) {
        return NetManager.retrofit().create(Api.class)
                .wxpay(UserSession.getToken(), orderNo, module,groupId)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new NetBeanUnpackFunction<PayBean>());
    }
    public h_2<String> getAliPayParams(String orderNo, String module, String groupId) {
        return NetManager.retrofit().create(Api.class)
                .alipay(UserSession.getToken(), orderNo, module,groupId)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new NetBeanUnpackFunction<String>());
    }
    public h_2<QueryOrderBean> queryOrder(String orderNo, String module, String groupId) {
        return NetManager.retrofit().create(Api.class)
                .queryOrder(UserSession.getToken(), orderNo, module,groupId)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new NetBeanUnpackFunction<QueryOrderBean>());
    }
}
