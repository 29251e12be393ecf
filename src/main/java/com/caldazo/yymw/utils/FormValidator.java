package com.caldazo.yymw.utils;

import android.text.TextUtils;

/**
 * Checks what the user types before it is sent: a cellphone is 11 digits starting with 1, a
 * password 6 to 20 characters.
 */
public class FormValidator {

    public static boolean isValidCellphone(String cellphone) {
        return cellphone != null && cellphone.matches("1\\d{10}");
    }

    public static boolean isMobile(String mobile) {
        return isValidCellphone(mobile);
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20;
    }
}
