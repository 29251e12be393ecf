/*
 * Static entry points for runtime permission checks and requests, with outcomes reported by
 * reflectively calling annotated methods on the caller. A request asks only for permissions not
 * yet granted. When none are missing, or the device is below API 23, it calls the granted callback
 * at once. Otherwise the caller must forward its onRequestPermissionsResult to this class, which
 * chooses the denied or the granted callback. A granted callback is found by PermissionGranted
 * with a matching code for codes in RequestCodes, and by PermissionAllGranted for any other code.
 */
package com.caldazo.yymw.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.caldazo.yymw.permission.annotation.PermissionAllGranted;
import com.caldazo.yymw.permission.annotation.PermissionDenied;
import com.caldazo.yymw.permission.annotation.PermissionGranted;
import com.caldazo.yymw.permission.util.PermissionUtils;
import com.caldazo.yymw.permission.util.RequestCodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求管理器。
 */

public class PermissionRequester {
    /**
     * 获取已拒绝的权限
     * @param activity  调用权限申请的Activity
     * @param permissions   权限列表
     * @return  已拒绝的权限列表
     */
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        // Returns null, not an empty list, when permissions is null or empty.
        return findDeniedPermissions(activity, permissions);
    }

    private static List<String> findDeniedPermissions(Object o, String... permissions) {
        List<String> deniedPermissions = null;
        if (permissions != null && permissions.length > 0) {
            // The caller object goes through toActivity; the public entry point always passes an
            // Activity.
            deniedPermissions = PermissionUtils.filterDeniedPermissions(PermissionUtils.toActivity(o), permissions);
        }
        return deniedPermissions;
    }

    /**
     * 调用此接口申请权限
     *
     * @param activity      调起权限申请的Activity
     * @param requestCode   请求码，回调中该码有何不同
     * @param permissions   权限列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        requestPermissionsFor(activity, requestCode, permissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsFor(Object o, int requestCode, String... permissions) {
        // Below API 23 permissions are granted at install time, so the granted callback runs right
        // away without any check.
        if (!PermissionUtils.isAboveMarshmallow()) {
            invokeGrantedCallback(o, requestCode);
        } else {
            Activity activity = PermissionUtils.toActivity(o);
            // Only permissions not yet held are requested, so already granted ones are never
            // prompted for again.
            List<String> deniedPermissions = PermissionUtils.filterDeniedPermissions(activity, permissions);
            if (deniedPermissions.size() > 0) {
                // Activity and support Fragment each use their own requestPermissions, so the
                // system delivers the result to whichever object asked.
                if (o instanceof Activity) {
                    ((Activity) o).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                            requestCode);
                } else if (o instanceof Fragment) {
                    ((Fragment) o).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                            requestCode);
                } else {
                    throw new IllegalArgumentException(o.getClass().getName() + " is not supported");
                }
            } else {
                // Every permission is already held, so the granted callback runs synchronously,
                // with no system dialog and no result callback.
                invokeGrantedCallback(o, requestCode);
            }
        }
    }

    /**
     * 是否包含所有传入的权限。
     * @param o             调用对象
     * @param permissions   权限列表
     * @return  true :  包含；false： 不包含。
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermissions(Object o, String... permissions) {
        // A null or empty list gives false, not true.
        boolean hasPermissions = false;
        if (permissions != null && permissions.length > 0) {
            Activity activity = PermissionUtils.toActivity(o);
            // True only when none of the permissions is denied.
            hasPermissions = PermissionUtils.filterDeniedPermissions(activity, permissions).isEmpty();
        }
        return hasPermissions;
    }

    /**
     * 请在调<code>{@link ActivityCompat#requestPermissions(Activity, String[], int)}</code>
     * 的Activity中复写的<code>{@link Activity#onRequestPermissionsResult(int, String[], int[])}</code>
     * 方法中调用该接口，用于处理权限请求结果。
     *
     * @param activity          调用权限申请的Activity
     * @param requestCode       请求码
     * @param permissions       权限列表
     * @param grantResults      授权结果列表
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        // Must be called from the Activity's onRequestPermissionsResult override, otherwise no
        // callback is ever invoked after a system prompt.
        dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    private static void dispatchPermissionResult(Object o, int requestCode,
                                         String[] permissions, int[] grantResults) {
        List<String> deniedPermissions = new ArrayList<>();
        // permissions and grantResults are read by the same index, so permissions must be at least
        // as long as grantResults.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        // An empty result array, which Android delivers when a request is cancelled, counts as
        // denial. Results [GRANTED, DENIED] call the denied callback; [GRANTED, GRANTED] call the
        // granted one.
        if (grantResults.length == 0 || deniedPermissions.size() > 0) {
            invokeDeniedCallback(o, requestCode);
        } else {
            invokeGrantedCallback(o, requestCode);
        }
    }

    private static void invokeGrantedCallback(Object o, int requestCode) {
        Method method = null;
        // Code 16660 is in RequestCodes, so it looks for a PermissionGranted method listing 16660.
        // Code 100 is not, so the first PermissionAllGranted method found is used.
        if (RequestCodes.isForeignRequestCode(requestCode)) {
            method = PermissionUtils.findAnnotatedMethod(o.getClass(), PermissionAllGranted.class, requestCode);
        } else {
            method = PermissionUtils.findAnnotatedMethod(o.getClass(), PermissionGranted.class, requestCode);
        }
        // The request code is the single argument, so a callback must take one int. A method with
        // another signature fails with IllegalArgumentException, which is caught and only printed.
        invokeMethod(o, method, requestCode);
    }

    private static void invokeDeniedCallback(Object o, int requestCode) {
        // PermissionDenied matching ignores the code, so the first such method found handles
        // denials for every request code.
        Method method = PermissionUtils.findAnnotatedMethod(o.getClass(), PermissionDenied.class, requestCode);
        invokeMethod(o, method, requestCode);
    }

    private static void invokeMethod(Object o, Method method, Object... args) {
        callMethodReflectively(o, method, args);
    }

    /**
     * A null method, meaning no annotated callback, is skipped silently. setAccessible lets
     * private callbacks be called. Exceptions thrown inside the callback arrive wrapped in
     * InvocationTargetException and are only printed, never rethrown.
     */
    private static void callMethodReflectively(Object o, Method method, Object... args) {
        if (method != null) {
            try {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(o, args);
            } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
