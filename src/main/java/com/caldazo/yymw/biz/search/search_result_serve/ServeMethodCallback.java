/*
 * Captures one serve-list query, a page number plus filter strings, and issues it against
 * Api.serviceList when asked. Instances are immutable and are made only through create. The
 * session token is read from UserSession when getApi runs, not at construction.
 */
package com.caldazo.yymw.biz.search.search_result_serve;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class ServeMethodCallback implements ModelService.MethodCallback {
    private final int page;
    private final String isAuth;
    private final String isRecommend;
    private final String type;
    private final String areaId;
    private final String isDtd;
    private final String keyword;

    private ServeMethodCallback(int page, String isAuth, String isRecommend, String type, String areaId, String isDtd, String keyword) {
        this.page = page;
        this.isAuth = isAuth;
        this.isRecommend = isRecommend;
        this.type = type;
        this.areaId = areaId;
        this.isDtd = isDtd;
        this.keyword = keyword;
    }

    public static ModelService.MethodCallback create(int page, String isAuth, String isRecommend, String type, String areaId, String isDtd, String keyword) {
        return new ServeMethodCallback(page, isAuth, isRecommend, type, areaId, isDtd, keyword);
    }

    @Override
    public Observable getApi(Api api) {
        // The second argument is always passed as null; the other values go through in constructor
        // order.
        return api.serviceList(UserSession.getToken(), null, page, isAuth, isRecommend, type, areaId, isDtd, keyword);

    }
}
