/*
 * Writes a Bitmap to a file as a JPEG and reports success as a boolean; saveBitmap forwards to
 * saveBitmapWithQuality with quality 100.
 */
package com.caldazo.yymw.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        return saveBitmapWithQuality(bitmap, file, 100);
    }

    public static boolean saveBitmapWithQuality(Bitmap bitmap, File file, int quality) {
        boolean result = false;
        // A null bitmap returns false without opening or creating the file.
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
                // Reached only when opening, compressing and flushing all ran without throwing;
                // the stream is still closed in finally either way.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
