/*
 * Helpers for PermissionRequester: an API-level check, getting an Activity from an Activity or a
 * support Fragment, filtering the permissions an activity lacks, and reflective lookup of callback
 * methods. The method lookup walks from the given class up through its superclasses. It stops at
 * the first class whose name starts with java. or android. and returns the first declared method
 * that carries the annotation and passes matchesRequestCode.
 */
package com.caldazo.yymw.permission.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.caldazo.yymw.permission.annotation.PermissionAllGranted;
import com.caldazo.yymw.permission.annotation.PermissionDenied;
import com.caldazo.yymw.permission.annotation.PermissionGranted;
import com.caldazo.yymw.permission.annotation.PermissionRefused;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    public static boolean isAboveMarshmallow() {
        // True on API 23 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static Activity toActivity(Object o) {
        // A Fragment yields its host Activity, which is null while it is detached; any other type
        // yields null.
        if (o instanceof Fragment) {
            return ((Fragment) o).getActivity();
        } else if (o instanceof Activity) {
            return (Activity) o;
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> filterDeniedPermissions(Activity activity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 沿类继承链查找带有指定注解且匹配请求码的方法，遇到 java./android. 类时停止。
     */
    public static <A extends Annotation> Method findAnnotatedMethod(Class clazz,
                                                                     Class<A> annotation,
                                                                     int requestCode) {
        Class searchType = clazz;
        final String name = searchType.getName();
        // Stopping at java. and android. names keeps framework classes, including android.support
        // ones, out of the search. Reaching Object ends the walk with null.
        if (!name.startsWith("android.") && !name.startsWith("java.")) {
            // getDeclaredMethods includes private methods but not inherited ones, hence the
            // recursion into the superclass. The order within one class is unspecified, so which
            // of several matching methods wins there is not fixed.
            Method[] methods = searchType.getDeclaredMethods();
            for (Method method : methods) {
                A ann = method.getAnnotation(annotation);
                if (ann != null && matchesRequestCode(method, annotation, requestCode)) {
                    return method;
                }
            }
            searchType = searchType.getSuperclass();
            // Subclass methods are checked before superclass methods, so a subclass callback
            // overrides a parent's.
            return findAnnotatedMethod(searchType, annotation, requestCode);
        }
        return null;
    }

    private static boolean matchesRequestCode(Method method, Class annotation, int requestCode) {
        int[] codes = null;

        // Denied callbacks match every request code.
        if (annotation.equals(PermissionDenied.class)) {
            return true;
        }

        if (annotation.equals(PermissionGranted.class)) {
            codes = method.getAnnotation(PermissionGranted.class).codes();
        } else if (annotation.equals(PermissionAllGranted.class)) {
            // PermissionAllGranted also matches every code; which codes reach it is decided
            // earlier by RequestCodes.
            return true;
        } else if (annotation.equals(PermissionRefused.class)) {
            codes = method.getAnnotation(PermissionRefused.class).codes();
        }

        // Matching is a substring test on the printed array. codes {16660, 16661} print as
        // "[16660, 16661]", so 16660 matches, and so would 666 because its digits occur inside.
        // Any other annotation leaves codes null and returns false.
        return codes != null && Arrays.toString(codes).contains(String.valueOf(requestCode));
    }
}
