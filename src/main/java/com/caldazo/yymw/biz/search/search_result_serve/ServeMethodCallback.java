package com.caldazo.yymw.biz.search.search_result_serve;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

/**
 * Holds one search request's arguments unchanged, so the same instance always builds the same
 * call.
 */
final class ServeMethodCallback implements ModelService.MethodCallback {
    private final int page;
    private final String keyword;
    private final String region;
    private final String sortBy;
    private final String category;
    private final String minPrice;
    private final String maxPrice;

    private ServeMethodCallback(int page, String keyword, String region, String sortBy, String category, String minPrice, String maxPrice) {
        this.page = page;
        this.keyword = keyword;
        this.region = region;
        this.sortBy = sortBy;
        this.category = category;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public static ModelService.MethodCallback create(int page, String keyword, String region, String sortBy, String category, String minPrice, String maxPrice) {
        return new ServeMethodCallback(page, keyword, region, sortBy, category, minPrice, maxPrice);
    }

    @Override
    public Observable getApi(Api api) {
        // Arguments go by position, so their order must match serviceList. The second slot is
        // always null, and the session token is read when the call is built, not when this object
        // is created.
        return api.serviceList(UserSession.getToken(), null, page, keyword, region, sortBy, category, minPrice, maxPrice);

    }
}
