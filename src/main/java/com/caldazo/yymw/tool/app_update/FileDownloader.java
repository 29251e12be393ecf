/*
 * Disk and network work runs on a worker thread, and a main-looper Handler runs every Callback
 * method, so the callbacks may touch views. Each callback is posted as its own Runnable, so they
 * arrive in the order download() posts them. A fresh download gets onStart once, onProgress per
 * chunk, then onComplete or onError. A kept file gets onComplete alone.
 */
package com.caldazo.yymw.tool.app_update;

import android.os.Handler;
import android.os.Looper;

import com.caldazo.yymw.net.NetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into dir/name on a background thread and reports on the main thread: onStart
 * with the length, onProgress as bytes arrive, then onComplete with the file's path or onError.
 * A path without a host is the server's (NetManager.baseUrl), as the server's file paths are.
 * An existing file is kept (and reported complete) unless overwrite is set.
 */
public class FileDownloader {
    private final String url;
    private final File target;
    private final Callback callback;
    /**
     * Bound to the main looper, so each posted callback runs on the UI thread in posting order.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set it before start(): the worker thread reads it once, at the top of download().
     */
    private boolean overwrite;

    public FileDownloader(String url, String dir, String name, Callback callback) {
        this.url = url;
        this.target = new File(dir, name);
        this.callback = callback;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "file-downloader").start();
    }

    private void download() {
        if (target.exists() && !overwrite) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(target.getPath());
                }
            });
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(new URL(NetManager.baseUrl()), url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // A non-200 status becomes an IOException, so it takes the same delete-and-onError
            // path as a network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // -1 when the server sends no length, and onStart then gets -1.
            final long total = connection.getContentLength();
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(total);
                }
            });
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final long down = done;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // With no known length, total falls back to the bytes so far, e.g.
                            // after two full buffers onProgress(16384, 16384).
                            callback.onProgress(down, total > 0 ? total : down);
                        }
                    });
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(target.getPath());
                }
            });
        } catch (final IOException e) {
            // Drops a partial file, so a later run without overwrite does not report it complete.
            target.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    // valueOf turns a null message into the text "null".
                    callback.onError(String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    public interface Callback {
        void onStart(long size);

        void onProgress(long down, long total);

        void onComplete(String file);

        void onError(String error);
    }
}
