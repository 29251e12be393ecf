/*
 * Gates all logging on the static debugEnabled flag, which starts false; the format methods
 * forward to the orhanobut Logger and logDebugMessage to android.util.Log.
 */
package com.caldazo.yymw.utils;

import android.util.Log;

public class Logger {
    /**
     * Public and mutable, so any code can switch logging on at run time.
     */
    public static boolean debugEnabled = false;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logDebugFormat(String format, Object... args) {
        if (debugEnabled) com.orhanobut.logger.Logger.d(format, args);
    }

    public static void logInfoFormat(String format, Object... args){
        if (debugEnabled) com.orhanobut.logger.Logger.i(format, args);
    }

    public static void logErrorFormat(String format, Object... args){
        if (debugEnabled) com.orhanobut.logger.Logger.e(format, args);
    }

    /**
     * 调试日志
     */
    public static void logDebugMessage(String tag, String msg) {
        if(debugEnabled) Log.d(tag, msg);
    }

}
