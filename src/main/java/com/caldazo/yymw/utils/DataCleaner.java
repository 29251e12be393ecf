package com.caldazo.yymw.utils;

import com.caldazo.yymw.biz.AuthInfoHelper;

/**
 * Drops what one user left behind when the session ends: the sticky events posted for the user
 * and the house verification draft.
 */
public class DataCleaner {

    public static void clearAllData() {
        EventBusUtils.removeAllStickyEvents();
        AuthInfoHelper.saveAuthInfo(null);
    }
}
