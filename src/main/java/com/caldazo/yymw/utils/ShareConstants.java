/*
 * Holds shared keys, app package names, share type codes and request codes for sharing; every
 * field is public, static and non-final, so other code can reassign it.
 */
package com.caldazo.yymw.utils;

public class ShareConstants {
    public static String shareVisibilityKey = "shareVisibilityBean";
    public static String shareContentKey = "shareContentBean";
    public static String shareTitleKey = "SHARE_TITLE";
    public static String shareUrlKey = "SHARE_URL";
    public static String wechatPackage = "com.tencent.mm";
    public static String qqPackage = "com.tencent.mobileqq";
    public static int shareTypeFirst = 1;
    public static int shareTypeSecond = 2;
    public static int requestCodeFirst = 500;
    public static int requestCodeSecond= 501;
}
