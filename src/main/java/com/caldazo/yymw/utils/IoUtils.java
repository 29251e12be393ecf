/*
 * Releases any mix of resources in one call without throwing. Each non-null argument is flushed if
 * it is Flushable, closed if it is Closeable, and recycled if it is a Bitmap, in that order.
 * IOExceptions go to handleError, which passes false to printStackIfEnabled, so they are swallowed
 * without output.
 */
package com.caldazo.yymw.utils;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public class IoUtils {
    public static void closeQuietly(Object... closeables) {
        if ((closeables == null) || (closeables.length == 0)) {
            return;
        }
        for (Object closeable : closeables) {
            if (closeable != null) {
                if (closeable instanceof Flushable) {
                    // Each step locks on the object itself, so it waits while other code holds
                    // that object's monitor.
                    synchronized (closeable) {
                        try {
                            ((Flushable)closeable).flush();
                        }catch (IOException e) {
                            handleError(e);
                        }
                    }
                }
                if (closeable instanceof Closeable) {
                    synchronized (closeable) {
                        try {
                            ((Closeable)closeable).close();
                        }catch (IOException e) {
                            handleError(e);
                        }
                    }
                }
                if (closeable instanceof Bitmap) {
                    synchronized (closeable) {
                        ((Bitmap)closeable).recycle();
                    }
                }

            }
        }
    }
    public static void handleError(Throwable throwable) {
        printStackIfEnabled(throwable, false);
    }

    /**
     * Prints only when a throwable is given and the flag is true.
     */
    public static void printStackIfEnabled(Throwable throwable, boolean stackTraceEnabled) {
        if (throwable != null && stackTraceEnabled) {
            throwable.printStackTrace();
        }
    }



}
