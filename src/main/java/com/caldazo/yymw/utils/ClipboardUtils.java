/*
 * Copies plain text to the system clipboard, doing nothing when the clipboard service is
 * unavailable.
 */
package com.caldazo.yymw.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * Puts the text on the system clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip carries no label, only the text.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
