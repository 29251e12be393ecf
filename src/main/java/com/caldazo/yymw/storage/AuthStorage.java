/*
 * Keeps the authentication info as JSON in the private "auth_info" preferences under the key
 * "auth_data". Saving null removes the entry, and reading gives null when the entry is empty or
 * cannot be parsed.
 */
package com.caldazo.yymw.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caldazo.yymw.App;
import com.caldazo.yymw.bean.AuthInfoBean;
import com.caldazo.yymw.utils.GsonUtils;

public class AuthStorage {

    private static SharedPreferences getPreferences() {
        Context context = App.getInstance();
        return context.getSharedPreferences("auth_info", Context.MODE_PRIVATE);
    }

    public static void saveAuthInfo(AuthInfoBean authInfoBean) {
        if (authInfoBean == null) {
            getPreferences().edit().remove("auth_data").apply();
            return;
        }
        String auth = GsonUtils.toJson(authInfoBean);
        // When serialization returns null the earlier stored value is kept.
        if (auth != null) {
            getPreferences().edit().putString("auth_data", auth).apply();
        }
    }

    public static AuthInfoBean getAuthInfo() {
        String auth = getPreferences().getString("auth_data", null);
        AuthInfoBean authInfo = null;
        if (!TextUtils.isEmpty(auth)) {
            try {
                // A parse failure is swallowed, so corrupt data reads the same as no data.
                authInfo = GsonUtils.fromJson(auth, AuthInfoBean.class);
            } catch (Exception e) {
                // do nothing
            }
        }
        return authInfo;
    }
}
