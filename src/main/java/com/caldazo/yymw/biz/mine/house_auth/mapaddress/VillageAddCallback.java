/*
 * Carries the four place fields chosen on the map and, when ModelService asks for it, turns them
 * into the villageAdd API call with the current session token.
 */
package com.caldazo.yymw.biz.mine.house_auth.mapaddress;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class VillageAddCallback implements ModelService.MethodCallback {

    private final String name;
    private final String area;
    private final String location;
    private final String address;

    private VillageAddCallback(String name, String area, String location, String address) {
        this.name = name;
        this.area = area;
        this.location = location;
        this.address = address;
    }

    public static ModelService.MethodCallback create(String name, String area, String location, String address) {
        return new VillageAddCallback(name, area, location, address);
    }

    @Override
    public Observable getApi(Api api) {
        // The token is read when the call is built, not when this object is created; the two null
        // arguments are passed through unchanged.
        return api.villageAdd(UserSession.getToken(), name, area, location, null, null, address);
    }
}
