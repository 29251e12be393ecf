/*
 * Ends the session by blanking the saved login name, clearing stored data and logging out of
 * UserSession.
 */
package com.caldazo.yymw.utils;

import com.caldazo.yymw.UserSession;

public class LogoutHelper {
    /**
     * 注销会话，重置数据
     */
    public static void logout() {
        PrefsUtils.saveLoginName("");
        DataCleaner.clearAllData();
        UserSession.logout();
    }

}
