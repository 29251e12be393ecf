// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent. QQ is not on this device:
// - login answers, on the main looper, with a stand-in identity from the settings stub.qq.openid
//   (default qq-openid-1): onComplete({openid, access_token (a fresh random token),
//   expires_in: 7776000}); the session is then set on this instance, as the SDK does;
// - shareToQQ / shareToQzone report onError(UiError(-6, "QQ is not installed", ...));
// - onActivityResultData reads a result the way the SDK does (extra key_response, JSON text).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    public static final String PROP_OPENID = "stub.qq.openid";
    /** Stand-in addition: the openid used when stub.qq.openid is not set. */
    public static final String DEFAULT_OPENID = "qq-openid-1";
    static final String EXPIRES_IN = "7776000";
    static final int REQUEST_LOGIN = 11101;
    static final int REQUEST_QQ_SHARE = 10103;
    static final int REQUEST_QZONE_SHARE = 10104;
    static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static final Map<String, Tencent> instances = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final QQToken token = new QQToken();

    /** One instance per app id, as the SDK keeps it. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent t = instances.get(appId);
        if (t == null) {
            t = new Tencent();
            instances.put(appId, t);
        }
        return t;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = System.getProperty(PROP_OPENID, DEFAULT_OPENID);
        final String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        main.post(new Runnable() {
            @Override
            public void run() {
                token.setOpenId(openId);
                token.setAccessToken(accessToken, EXPIRES_IN);
                if (listener == null) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("openid", openId);
                    response.put("access_token", accessToken);
                    response.put("expires_in", EXPIRES_IN);
                    listener.onComplete(response);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "bad login response", e.toString()));
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    private static void reportNotInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                        "com.tencent.mobileqq is not on this device"));
            }
        });
    }

    /**
     * Hands an activity result of a QQ request (login 11101, share 10103, Qzone 10104) to the
     * listener: cancelled gives onCancel, a JSON key_response gives onComplete, anything else
     * onError. Other request codes are not QQ's: returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onError(new UiError(-4, "no response from QQ", null));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response from QQ", response));
        }
        return true;
    }
}
