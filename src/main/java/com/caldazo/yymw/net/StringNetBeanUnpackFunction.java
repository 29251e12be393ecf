/*
 * Unpacks string responses, turning null data into an empty string.
 */
package com.caldazo.yymw.net;

import android.support.annotation.NonNull;

public class StringNetBeanUnpackFunction extends NetBeanUnpackFunction<String> {
    @NonNull
    @Override
    protected String returnWhenDataNull() {
        return "";
    }
}
