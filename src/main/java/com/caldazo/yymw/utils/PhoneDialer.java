/*
 * Opens the dialer with a number already filled in, adding the tel: prefix when it is missing, so
 * 12345 becomes tel:12345; a null context or number does nothing.
 */
package com.caldazo.yymw.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneDialer {
    public static void dialPhone(Context context, String phoneNumber) {
        if (context == null || phoneNumber == null) return;

        String phoneUri = phoneNumber.startsWith("tel:") ? phoneNumber : "tel:" + phoneNumber;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUri));
        // Lets a non-activity context, such as the application context, start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
