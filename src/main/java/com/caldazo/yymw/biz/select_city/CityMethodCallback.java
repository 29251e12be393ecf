package com.caldazo.yymw.biz.select_city;

import b.a.h_2;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

/**
 * Stateless, so one shared instance serves every request.
 */
final class CityMethodCallback implements ModelService.MethodCallback {

    private static final CityMethodCallback INSTANCE = new CityMethodCallback();

    private CityMethodCallback() {
    }

    public static ModelService.MethodCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public h_2 getApi(Api api) {
        return api.cityList();
    }
}
