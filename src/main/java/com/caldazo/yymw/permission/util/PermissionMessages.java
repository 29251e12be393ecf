/*
 * Builds Chinese prompt texts for permissions the user has not granted. Both message builders ask
 * PermissionRequester for the denied subset and return null when nothing is denied.
 * resolvePermissionText maps a manifest permission to a group name and a description from string
 * resources, and can also add the name once to a list separated by "、". The app name is read once
 * when the class loads and is embedded in the settings hint.
 */
package com.caldazo.yymw.permission.util;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.permission.PermissionRequester;
import com.caldazo.yymw.utils.ResourceUtils;

import java.util.List;
import java.util.Locale;

/**
 * 权限提示文案。
 */

public class PermissionMessages {
    /**
     * Initialized when the class loads, so string resources must already be available at that
     * point.
     */
    private static String appName = ResourceUtils.getString(R.string.app_name);

    /**
     * The format pattern comes from the permission_title resource; params fill its placeholders in
     * order.
     */
    public static String buildTitle(Object... params) {
        return String.format(Locale.getDefault(), App.getInstance().getString(R.string.permission_title),
                params);
    }

    /**
     * %1$s receives a permission name or a prefix and %2$s a description or a suffix, so exactly
     * two arguments are expected.
     */
    public static String buildSettingsHint(Object... params) {
        return String.format(Locale.getDefault(), "请在\"设置-应用-" + appName
                + "-权限管理\"中开启%1$s权限，开启后，%2$s", params);
    }

    public static String buildPermissionMessage(Activity activity, String... permissions) {
        String msg = null;
        // Null when permissions is null or empty, and empty when all are granted; both cases leave
        // msg null.
        List<String> deniedPermissions = PermissionRequester.getDeniedPermissions(activity, permissions);
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String permission : deniedPermissions) {
                // Permissions of the same group add their name only once; READ_CALENDAR and
                // WRITE_CALENDAR together add a single calendar name.
                resolvePermissionText(permission, sb);
            }
            // Removes the trailing "、" left by appendUnique. For camera then storage, the text
            // "camera、storage、" becomes "camera、storage".
            String permissionText = sb.deleteCharAt(sb.length() - 1).toString();
            msg = buildTitle(permissionText);
        }
        return msg;
    }

    public static String buildPermissionMessageWithReason(Activity activity, String reason, String... permissions) {
        // Passes neccessary as false, so the generic prefix and suffix are used only when reason
        // contains "、".
        return buildDetailedMessage(activity, reason, "所需", "才能正常使用", false, permissions);
    }

    public static String buildDetailedMessage(Activity activity, String reason, String prefix, String suffix,
                                              boolean neccessary, String... permissions) {
        String msg = null;
        List<String> deniedPermissions = PermissionRequester.getDeniedPermissions(activity, permissions);
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            // reason only decides between the generic prefix/suffix and the first denied
            // permission's own text; the reason text does not appear in the result. When
            // neccessary is false, reason must not be null, since containsSeparator calls contains
            // on it.
            if (neccessary || containsSeparator(reason)) {
                msg = buildSettingsHint(prefix, suffix);
            } else {
                // A null builder means nothing is appended; only the first denied permission is
                // described.
                String[] permissionInfos = resolvePermissionText(deniedPermissions.get(0), null);
                msg = buildSettingsHint(permissionInfos[0], permissionInfos[1]);
            }
        }
        return msg;
    }

    private static String[] resolvePermissionText(String permission, StringBuilder sb) {
        // For a permission none of the branches lists, both ids stay 0 and are passed unchanged to
        // ResourceUtils.getString.
        int nameResId = 0;
        int descResId = 0;

        // Each branch maps all manifest permissions of one group to one name and description, and
        // the first matching branch wins.
        if (TextUtils.equals(Manifest.permission.READ_CALENDAR, permission)
                || TextUtils.equals(Manifest.permission.WRITE_CALENDAR, permission)) {
            nameResId = R.string.permission_name_calendar;
            descResId = R.string.permission_description_calendar;
        } else if (TextUtils.equals(Manifest.permission.CAMERA, permission)) {
            nameResId = R.string.permission_name_camera;
            descResId = R.string.permission_description_camera;
        } else if (TextUtils.equals(Manifest.permission.READ_CONTACTS, permission)
                || TextUtils.equals(Manifest.permission.WRITE_CONTACTS, permission)
                || TextUtils.equals(Manifest.permission.GET_ACCOUNTS, permission)) {
            nameResId = R.string.permission_name_contacts;
            descResId = R.string.permission_description_contacts;
        } else if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, permission)
                || TextUtils.equals(Manifest.permission.ACCESS_COARSE_LOCATION, permission)) {
            nameResId = R.string.permission_name_location;
            descResId = R.string.permission_description_location;
        } else if (TextUtils.equals(Manifest.permission.RECORD_AUDIO, permission)) {
            nameResId = R.string.permission_name_micro;
            descResId = R.string.permission_description_micro;
        } else if (TextUtils.equals(Manifest.permission.READ_PHONE_STATE, permission)
                || TextUtils.equals(Manifest.permission.READ_PHONE_NUMBERS, permission)
                || TextUtils.equals(Manifest.permission.CALL_PHONE, permission)
                || TextUtils.equals(Manifest.permission.ANSWER_PHONE_CALLS, permission)
                || TextUtils.equals(Manifest.permission.READ_CALL_LOG, permission)
                || TextUtils.equals(Manifest.permission.WRITE_CALL_LOG, permission)
                || TextUtils.equals(Manifest.permission.ADD_VOICEMAIL, permission)
                || TextUtils.equals(Manifest.permission.USE_SIP, permission)
                || (TextUtils.equals(Manifest.permission.PROCESS_OUTGOING_CALLS, permission))) {
            nameResId = R.string.permission_name_phone;
            descResId = R.string.permission_description_phone;
        } else if (TextUtils.equals(Manifest.permission.BODY_SENSORS, permission)) {
            nameResId = R.string.permission_name_sensors;
            descResId = R.string.permission_description_sensors;
        } else if (TextUtils.equals(Manifest.permission.SEND_SMS, permission)
                || TextUtils.equals(Manifest.permission.RECEIVE_SMS, permission)
                || TextUtils.equals(Manifest.permission.READ_SMS, permission)
                || TextUtils.equals(Manifest.permission.RECEIVE_WAP_PUSH, permission)
                || TextUtils.equals(Manifest.permission.RECEIVE_MMS, permission)) {
            nameResId = R.string.permission_name_sms;
            descResId = R.string.permission_description_sms;
        } else if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission)
                || TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permission)) {
            nameResId = R.string.permission_name_storage;
            descResId = R.string.permission_description_storage;
        }

        String[] permissionInfo = new String[2];
        String name = ResourceUtils.getString(nameResId);
        permissionInfo[0] = name;
        permissionInfo[1] = ResourceUtils.getString(descResId);
        // The name goes into the builder only if it is not already present, and nothing is
        // appended when the builder is null.
        appendUnique(sb, name);
        return permissionInfo;
    }

    private static void appendUnique(StringBuilder sb, String text) {
        // This is a substring test, so a name that occurs inside an already appended name is also
        // skipped.
        if (sb != null && !sb.toString().contains(text)) {
            sb.append(text).append("、");
        }
    }

    private static boolean containsSeparator(String reason) {
        // A null reason throws NullPointerException here.
        return reason.contains("、");
    }
}
