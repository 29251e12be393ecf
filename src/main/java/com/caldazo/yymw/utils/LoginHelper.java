package com.caldazo.yymw.utils;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.manager.UnreadCounter;

public class LoginHelper {
    /**
     * Keeps the account typed on the login screen, so the screen shows it next time.
     */
    public static void saveLoginInfo(String account, String password) {
        PrefsUtils.saveLoginName(account);
        PrefsUtils.savePassword(password);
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
