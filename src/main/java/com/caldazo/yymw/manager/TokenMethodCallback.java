/*
 * Lets ModelService fetch an upload token: getApi calls Api.getToken with the key captured by
 * forKey, one instance per requested key.
 */
package com.caldazo.yymw.manager;

import io.reactivex.Observable;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class TokenMethodCallback implements ModelService.MethodCallback {
    private final String tokenKey;

    private TokenMethodCallback(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public static ModelService.MethodCallback forKey(String key) {
        return new TokenMethodCallback(key);
    }

    @Override
    public Observable getApi(Api api) {
        return api.getToken(tokenKey);
    }
}
