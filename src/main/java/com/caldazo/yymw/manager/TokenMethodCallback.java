package com.caldazo.yymw.manager;

import b.a.h_2;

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
    public h_2 getApi(Api api) {
        return api.getToken(tokenKey);
    }
}
