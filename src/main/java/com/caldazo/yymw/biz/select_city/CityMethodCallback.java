/*
 * Supplies the city-list request to ModelService through one shared, stateless instance. getApi
 * just calls Api.cityList with no parameters.
 */
package com.caldazo.yymw.biz.select_city;

import io.reactivex.Observable;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class CityMethodCallback implements ModelService.MethodCallback {

    private static final CityMethodCallback INSTANCE = new CityMethodCallback();

    private CityMethodCallback() {
    }

    public static ModelService.MethodCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable getApi(Api api) {
        return api.cityList();
    }
}
