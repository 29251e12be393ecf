/*
 * Saves a bitmap as a JPEG at quality 60, either to a photo folder on external storage or as the
 * single boot image in the app's cache folder. Exported photos get a timestamped name and a
 * media-scan broadcast so galleries list them. The boot image's location is what getBootImagePath
 * returns.
 */
package com.caldazo.yymw.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.caldazo.yymw.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoSaver {
    private static String photoDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "yymw" + File.separator + "photo";
    /**
     * Built once when the class loads, using App.getInstance(), so the app instance must exist
     * before this class is first used; getCacheDirPath already ends with a separator, so the path
     * contains a doubled one.
     */
    private static String bootDir = CacheManager.getCacheDirPath(App.getInstance(), "cache") + File.separator + "yymw" + File.separator + "boot";

    public static boolean saveImage(Context context, Bitmap bitmap, boolean boot) {
        Log.d("boot", "saveImageToGallery: ");
        boolean result = false;

        File dir = new File(boot ? bootDir : photoDir);
        if (!dir.exists())
            dir.mkdirs();

        File file;
        String fileName;
        if (boot)
            fileName = "boot_img.jpg";
        else
            fileName = "yymwexport" + System.currentTimeMillis() + ".jpg";
        file = new File(dir, fileName);
        try {
            Log.d("boot", "filename: " + fileName);
            FileOutputStream out = new FileOutputStream(file);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            if (!boot)
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            Log.d("boot", "saveImageToGallery: " + e.getMessage());
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static String getBootImagePath() {
        return bootDir + File.separator + "boot_img.jpg";
    }
}
