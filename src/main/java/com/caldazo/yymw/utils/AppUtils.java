package com.caldazo.yymw.utils;

import android.app.Activity;

import com.caldazo.yymw.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities (BaseActivity adds and removes itself), so the app can tell
 * whether it runs and is in front, and can close them all.
 */
public class AppUtils {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static boolean isAppRunning() {
        return !activities.isEmpty();
    }

    public static boolean isAppForeground() {
        for (Activity activity : activities) {
            if (activity instanceof BaseActivity && ((BaseActivity) activity).isScreenResumed()) {
                return true;
            }
        }
        return false;
    }

    public static void release() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
