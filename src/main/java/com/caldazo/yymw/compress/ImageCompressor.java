/*
 * Used as a builder. with() keeps the application context, load() adds inputs, the setters change
 * the limit (100 KB), the quality (90) and alpha handling, and launch() starts one thread that
 * runs compress on each file in order. The worker thread reads the file list and the settings, so
 * set them before launch.
 */
package com.caldazo.yymw.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images (paths or files) one after another on a background thread, each into a JPEG
 * of at most the size limit in KB, written to the app's cache folder. Results come to the listener
 * on the main thread.
 */
public class ImageCompressor {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int sizeLimitKb = 100;
    private int quality = 90;
    private boolean keepAlpha;
    private OnCompressListener listener;

    private ImageCompressor(Context context) {
        // Only the application context is kept, and it is used only for getCacheDir.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    /**
     * Calls add up. A File is added as it is, any other non-null item becomes a File from its
     * toString (so a String path works), and nulls are skipped.
     */
    public <T> ImageCompressor load(List<T> images) {
        for (T image : images) {
            if (image instanceof File) {
                files.add((File) image);
            } else if (image != null) {
                files.add(new File(image.toString()));
            }
        }
        return this;
    }

    /**
     * Compared as out.size()/1024 with integer division, so a limit of 100 passes outputs up to
     * 103423 bytes.
     */
    public ImageCompressor setSizeLimit(int kb) {
        this.sizeLimitKb = kb;
        return this;
    }

    /**
     * Starting quality; each JPEG retry lowers it by 10.
     */
    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor setKeepAlpha(boolean keepAlpha) {
        this.keepAlpha = keepAlpha;
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // Every listener call is posted to this main-looper Handler, so it runs on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Files are done one by one on this single thread. Each posts onStart, then its
                // own result.
                for (final File file : files) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onStart();
                        }
                    });
                    try {
                        final File result = compress(file);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        // An exception skips only this file; the loop goes on to the next one.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            }
        }, "image-compressor").start();
    }

    /**
     * Halves the picture until its longer side is at most 1280 px, then lowers the JPEG quality in
     * steps of 10 until the file fits the limit.
     */
    File compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        // The bounds-only decode leaves the sizes non-positive when the file cannot be read as an
        // image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        // The sample doubles until the longer side divided by it is at most 1280. For 4000 px:
        // 4000/1 is too big, then 4000/2 = 2000 is too big, then 4000/4 = 1000 fits, so sample is
        // 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        // PNG only when keepAlpha is set and the bitmap has alpha; otherwise JPEG, which keeps no
        // transparency.
        Bitmap.CompressFormat format = keepAlpha && bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int q = quality;
        // Stops when the output fits, when q drops to 10 or below, or after a single pass for PNG.
        // From 90 it tries 90, 80 … 20; after 20, q is 10, so a file still over the limit is kept
        // at quality 20.
        do {
            // Reset so that each pass measures only its own output.
            out.reset();
            bitmap.compress(format, q, out);
            q -= 10;
        } while (out.size() / 1024 > sizeLimitKb && q > 10 && format == Bitmap.CompressFormat.JPEG);
        // The bitmap is no longer needed once its bytes are in out.
        bitmap.recycle();
        // nanoTime keeps the names apart. The files are left in the cache, and nothing here
        // deletes them.
        File target = new File(context.getCacheDir(), "compressed_" + System.nanoTime()
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        // try-with-resources closes the stream even if the write fails. The IOException then
        // reaches the catch in launch and becomes onError.
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return target;
    }
}
