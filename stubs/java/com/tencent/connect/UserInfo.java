// Stand-in for the QQ open SDK's com.tencent.connect.UserInfo. getUserInfo answers, on the main
// looper, with the stand-in profile of the logged-in openid: {ret, nickname (setting
// stub.qq.nickname, default QQ用户), figureurl_qq_2 (setting stub.qq.figureurl, default empty),
// gender (setting stub.qq.gender, default 男)}. A token that is not valid, or an openid that is not
// the stand-in identity (setting stub.qq.openid), gets onError(100016).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    public static final String PROP_NICKNAME = "stub.qq.nickname";
    public static final String PROP_FIGUREURL = "stub.qq.figureurl";
    public static final String PROP_GENDER = "stub.qq.gender";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean known = token != null && token.isSessionValid()
                && token.getOpenId().equals(System.getProperty(Tencent.PROP_OPENID, Tencent.DEFAULT_OPENID));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!known) {
                    listener.onError(new UiError(100016, "access token check failed", null));
                    return;
                }
                try {
                    JSONObject o = new JSONObject();
                    o.put("ret", 0);
                    o.put("msg", "");
                    o.put("nickname", System.getProperty(PROP_NICKNAME, "QQ用户"));
                    o.put("figureurl_qq_2", System.getProperty(PROP_FIGUREURL, ""));
                    o.put("gender", System.getProperty(PROP_GENDER, "男"));
                    listener.onComplete(o);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "bad user info", e.toString()));
                }
            }
        });
    }
}
