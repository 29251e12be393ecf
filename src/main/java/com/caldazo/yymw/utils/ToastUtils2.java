/*
 * Shows short toasts through the application context, so callers need no Activity; showToastOnView
 * ignores its view and behaves like showToast.
 */
package com.caldazo.yymw.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.caldazo.yymw.App;

public class ToastUtils2 {

    public static void showToastString(String msg) {
        showToast(msg);
    }

    public static void showToastOnView(View v, CharSequence message) {
        showToast(message);
    }

    public static void showToast(CharSequence message) {
        Context context = App.getInstance();
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

}
