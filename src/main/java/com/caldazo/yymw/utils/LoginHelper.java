package com.caldazo.yymw.utils;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.manager.UnreadCounter;

public class LoginHelper {
    public static void saveLoginInfo(String uid, String token) {
        PrefsUtils.saveToken(uid);
        PrefsUtils.saveUid(token);
    }
    /**
     * The user is stored in preferences and the session before the unread count is fetched.
     */
    public static void saveUserInfo(final UserBean userBean) {
        PrefsUtils.saveUser(userBean);
        UserSession.saveUser(userBean);
        UnreadCounter.fetchUnreadCount();
    }
}
