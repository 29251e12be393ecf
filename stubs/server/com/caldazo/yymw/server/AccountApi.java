/*
 * Stands in for WeChat's web API (api.weixin.qq.com) that the app's WeChat login calls after the
 * WeChat app hands it an auth code: sns/oauth2/access_token (code -> openid and token) and
 * sns/userinfo (token + openid -> profile). WeChat answers in its own shape, not the app server's
 * {status, info, data}; LocalServer sends these replies' data as they are.
 */
package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AccountApi {

    /** Routes answered in the third party's own shape (the reply's data is the whole body). */
    static final String RAW_PREFIX = "sns/";

    /** WeChat access token -> openid. */
    private final Map<String, String> wechatTokens = new HashMap<>();

    void register(Map<String, Endpoint> m) {
        m.put("sns/oauth2/access_token", this::wechatAccessToken);
        m.put("sns/userinfo", this::wechatUserInfo);
    }

    private static JsonObject wechatError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    /** One auth code is one WeChat user: the openid is derived from the code. */
    Reply wechatAccessToken(Req req) throws ApiError {
        String code = req.opt("code");
        if (code == null) return Reply.ok(wechatError(40029, "invalid code"));
        String openid = "wx-" + Integer.toHexString(code.hashCode());
        String token = UUID.randomUUID().toString().replace("-", "");
        wechatTokens.put(token, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        return Reply.ok(o);
    }

    Reply wechatUserInfo(Req req) throws ApiError {
        String openid = wechatTokens.get(req.opt("access_token"));
        if (openid == null || !openid.equals(req.opt("openid"))) {
            return Reply.ok(wechatError(40001, "invalid credential, access_token is invalid or not latest"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
        o.addProperty("sex", 1);
        o.addProperty("headimgurl", "uploads/header/" + openid + ".png");
        return Reply.ok(o);
    }
}
