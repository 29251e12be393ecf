/*
 * Keeps the signed-in user as a static in-memory object mirrored in storage. App calls loadUser
 * once at startup, saveUser and the setters write through to storage, and logout clears both. The
 * getters return an empty string instead of null when there is no user or the field is empty;
 * points give "0" instead, and getUnreadMessage is the one that can return null.
 */
package com.caldazo.yymw;

import android.text.TextUtils;

import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.storage.UserStorage;
import com.caldazo.yymw.utils.NumberUtils;

public class UserSession {

    /**
     * Null means logged out, and isLoggedIn checks only this reference.
     */
    private static UserBean user = null;

    /**
     * Package-private; whatever storage returns, null included, becomes the current session.
     */
    static void loadUser() {
        user = UserStorage.getUser();
    }

    /**
     * Caches the given object itself, not a copy, and then persists it; passing null leaves the
     * session logged out.
     */
    public static void saveUser(UserBean user) {
        UserSession.user = user;
        UserStorage.saveUser(UserSession.user);
    }

    public static void logout() {
        user = null;
        UserStorage.clearUser();
    }

    public static boolean isLoggedIn() {
        return user != null;
    }

    //token
    public static String getToken() {
        return user != null && !TextUtils.isEmpty(user.token) ? user.token : "";
    }

    //用户id
    public static String getUid() {
        return user != null && !TextUtils.isEmpty(user.uid) ? user.uid : "";
    }

    public static String getUsername() {
        return user != null && !TextUtils.isEmpty(user.username) ? user.username : "";
    }

    //昵称
    public static String getNickname() {
        return user != null && !TextUtils.isEmpty(user.nickname) ? user.nickname : "";
    }

    //手机号
    public static String getCellphone() {
        return user != null && !TextUtils.isEmpty(user.cellphone) ? user.cellphone : "";
    }

    //性别 1男 2女
    public static String getSex() {
        return user != null && !TextUtils.isEmpty(user.sex) ? user.sex : "";
    }

    //头像
    public static String getHeader() {
        return user != null && !TextUtils.isEmpty(user.header) ? user.header : "";
    }

    /**
     * Falls back to the username when the nickname is empty, and returns "" when both are empty or
     * nobody is logged in.
     */
    public static String getDisplayName() {
        String nickname = getNickname();
        if (TextUtils.isEmpty(nickname)) {
            nickname = getUsername();
        }
        return nickname;
    }

    //余额
    public static String getMoney() {
        return user != null && !TextUtils.isEmpty(user.money) ? user.money : "";
    }

    //签名
    public static String getSign() {
        return user != null && !TextUtils.isEmpty(user.sign) ? user.sign : "";
    }

    //积分
    public static String getIntegral() {
        return user != null && !TextUtils.isEmpty(user.integral) ? user.integral : "0";
    }

    public static String getUnreadMessage() {
        // Returns the raw string only when it parses to a positive number, so "3" gives "3" while
        // "0" gives null.
        return user != null && NumberUtils.parseInt(user.unreadMessage) > 0? user.unreadMessage : null;
    }

    /**
     * Each setter edits the cached user in place and writes it back through saveUser; with no
     * logged-in user it does nothing and stores nothing.
     */
    public static void setNickname(String nickname) {
        if (user != null) {
            user.nickname = nickname;
            saveUser(user);
        }
    }

    public static void setSex(String sex) {
        if (user != null) {
            user.sex = sex;
            saveUser(user);
        }
    }

    public static void setAid(String aid) {
        if (user != null) {
            user.aid = aid;
            saveUser(user);
        }
    }

    public static void setHeader(String header) {
        if (user != null) {
            user.header = header;
            saveUser(user);
        }
    }

    public static void setSign(String sign) {
        if (user != null) {
            user.sign = sign;
            saveUser(user);
        }
    }

    public static void setCellphone(String cellphone) {
        if (user != null) {
            user.cellphone = cellphone;
            saveUser(user);
        }
    }

    public static void setUnreadMessage(String unreadMessage) {
        if (user != null) {
            user.unreadMessage = unreadMessage;
            saveUser(user);
        }
    }

    /**
     * Compares against the literal codes, so with no user or an empty sex both isMale and isFemale
     * are false.
     */
    public static boolean isMale() {
        return "1".equals(getSex());
    }

    public static boolean isFemale() {
        return "2".equals(getSex());
    }
}
