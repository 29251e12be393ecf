/*
 * Collects request parameters as strings in one HashMap. On build it can also add the session
 * token under access-token, and it returns that same map.
 */
package com.caldazo.yymw.net.params;

import android.text.TextUtils;

import com.caldazo.yymw.UserSession;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsMap implements RequestMapBuild<Map<String, String>> {
    private final Map<String, String> map = new HashMap<>();
    private boolean isPutToken = false;
    private boolean isPutCityId = false;

    @Override
    public RequestMapBuild<Map<String, String>> put(String key, Object val) {
        // String.valueOf turns 2 into "2" and a null val into "null". A key that is already
        // present is overwritten.
        map.put(key, String.valueOf(val));
        return this;
    }

    @Override
    public RequestMapBuild<Map<String, String>> put(Map<String, String> map) {
        // HashMap.putAll copies every entry, and a key already present takes the incoming value.
        this.map.putAll(map);
        return this;
    }

    @Override
    public Map<String, String> build() {
        // The token is added only when setPutToken(true) was called and the token is neither null
        // nor empty. The map returned is the builder's own instance, so later put calls change it
        // too.
        if (isPutToken && !TextUtils.isEmpty(UserSession.getToken())) {
            map.put("access-token", UserSession.getToken());
        }
        return map;
    }

    public void setPutToken(boolean putToken) {
        isPutToken = putToken;
    }

    public void setPutCityId(boolean putCityId) {
        isPutCityId = putCityId;
    }
}
