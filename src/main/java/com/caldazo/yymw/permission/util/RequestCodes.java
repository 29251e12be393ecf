/*
 * Holds a fixed set of nine request codes. isForeignRequestCode is true for any code not in the
 * set, which makes PermissionRequester look for PermissionAllGranted instead of a code-matched
 * PermissionGranted callback.
 */
package com.caldazo.yymw.permission.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求码管理
 */

public class RequestCodes {
    /**
     * Filled once by the static block below and never changed afterwards.
     */
    private static List<Integer> requestCodes = new ArrayList<>();

    static {
        requestCodes.add(16660);
        requestCodes.add(16661);
        requestCodes.add(16662);
        requestCodes.add(16663);
        requestCodes.add(16664);
        requestCodes.add(16665);
        requestCodes.add(16666);
        requestCodes.add(16667);
        requestCodes.add(16668);
    }

    public static boolean isForeignRequestCode(int requestCode) {
        // contains boxes the int and compares by value: 16664 gives false, 1 gives true.
        return !requestCodes.contains(requestCode);
    }
}
