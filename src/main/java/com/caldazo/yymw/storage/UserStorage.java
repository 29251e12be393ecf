/*
 * Keeps the logged-in user in the private "user_info" preferences under the key "login_data",
 * encrypted as a string by CryptoJson. saveUser and getUser pass the same two fixed arguments, and
 * the stored data can only be read back while both stay unchanged.
 */
package com.caldazo.yymw.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caldazo.yymw.App;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.utils.crypto.CryptoJson;

public class UserStorage {

    private static SharedPreferences getPreferences() {
        Context context = App.getInstance();
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static void clearUser() {
        // Clears every key in "user_info", while saveUser(null) removes only "login_data".
        getPreferences().edit().clear().apply();
    }

    public static void saveUser(UserBean userBean) {
        if (userBean == null) {
            getPreferences().edit().remove("login_data").apply();
            return;
        }
        String user = CryptoJson.encryptObject("CRYPTO_KEY_PLACEHOLDER", "=?UTF-8?B?OSozajloY2VqbjQmZzI4Mg==?=", userBean);
        if (user != null) {
            getPreferences().edit().putString("login_data", user).apply();
        }
    }

    public static UserBean getUser() {
        String user = getPreferences().getString("login_data", null);
        UserBean userBean = null;
        if (!TextUtils.isEmpty(user)) {
            // Gives null when nothing is stored, otherwise whatever decryptObject returns.
            userBean = CryptoJson.decryptObject("CRYPTO_KEY_PLACEHOLDER", "=?UTF-8?B?OSozajloY2VqbjQmZzI4Mg==?=", user, UserBean.class);
        }
        return userBean;
    }
}
