package com.caldazo.yymw.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldazo.yymw.App;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.storage.UserStorage;

/**
 * The app's settings in SharedPreferences "app_prefs": the chosen city, the login account shown
 * on the login screen, the guide version and the boot ad switch. What belongs to the logged-in
 * user (token, uid, name, avatar, sex) is read from and written to UserSession, the one user
 * store, so the two never disagree.
 */
public class PrefsUtils {
    private static final String KEY_CITY = "city";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_GUIDE_VERSION = "guide_version";
    private static final String KEY_BOOT_ENABLED = "boot_enabled";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getToken() {
        return UserSession.getToken();
    }

    /**
     * Drops the session's token (an empty value), keeping the rest of the user.
     */
    public static void setToken(String token) {
        UserBean user = UserStorage.getUser();
        if (user != null) {
            user.token = token;
            UserSession.saveUser(user);
        }
    }

    /**
     * The login account is the user's cellphone.
     */
    public static void saveUser(UserBean user) {
        if (user != null && user.cellphone != null) {
            saveLoginName(user.cellphone);
        }
    }

    public static String getUserName() {
        return UserSession.getDisplayName();
    }

    public static String getAvatar() {
        return UserSession.getHeader();
    }

    public static void setHeader(String header) {
        UserSession.setHeader(header);
    }

    public static void setSex(String sex) {
        UserSession.setSex(sex);
    }

    public static void saveLoginName(String account) {
        put(KEY_ACCOUNT, account);
    }

    /**
     * A changed or bound cellphone is the account from now on.
     */
    public static void saveCellphone(String cellphone) {
        saveLoginName(cellphone);
    }

    public static void savePhone(String phone) {
        saveLoginName(phone);
    }

    public static String getSavedAccount() {
        return prefs().getString(KEY_ACCOUNT, "");
    }

    public static void savePassword(String password) {
        put(KEY_PASSWORD, password);
    }

    /**
     * The city's full name, such as 深圳市; "" until one is chosen or located.
     */
    public static String getCity() {
        return prefs().getString(KEY_CITY, "");
    }

    public static String getCityName() {
        return getCity();
    }

    public static void setCity(String city) {
        put(KEY_CITY, city);
    }

    public static void setCityId(String cityId) {
        put(KEY_CITY_ID, cityId);
    }

    public static void saveGuideVersion(int version) {
        prefs().edit().putInt(KEY_GUIDE_VERSION, version).apply();
    }

    public static int getSavedVersion() {
        return prefs().getInt(KEY_GUIDE_VERSION, 0);
    }

    public static void saveBootEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_BOOT_ENABLED, enabled).apply();
    }

    public static boolean isBootAdEnabled() {
        return prefs().getBoolean(KEY_BOOT_ENABLED, false);
    }
}
