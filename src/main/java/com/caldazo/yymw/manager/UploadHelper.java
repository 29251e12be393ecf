/*
 * Compresses a list of images with ImageCompressor before upload and returns the compressed files
 * in one callback. The size limit depends on the upload key. A per-call listener counts started
 * jobs and calls onUploaded once that count matches the list size at a success or failure. Images
 * that fail are left out of the result.
 */
package com.caldazo.yymw.manager;

import com.caldazo.yymw.App;
import com.caldazo.yymw.compress.ImageCompressor;
import com.caldazo.yymw.compress.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class UploadHelper {
    /**
     * Limit passed to setSizeLimit; the null check matters because a switch on a null string
     * throws, so a null key falls through to 100.
     */
    private static int sizeLimitFor(String key) {
        if (key != null) {
            switch (key) {
                case "Room/auth":
                case "Users/auth":
                    return 1024;
                case "Users/header":
                    return 200;
                default:
                    break;
            }
        }
        return 100;
    }

    static <T> void upload(final List<T> files, final String key, final UploadCallback callback) {
        // A null or empty list reports an empty result at once; when called from QiniuUploader,
        // this still reaches uploadList, which then calls onFinish.
        if (files == null || files.isEmpty()) {
            if (callback != null) {
                callback.onUploaded(new ArrayList<File>());
            }
            return;
        }

        final List<File> uploadedFiles = new ArrayList<>();

        OnCompressListener imageUploadListener = new OnCompressListener() {
            int count = 0;

            @Override
            public void onStart() {
                count++;
            }

            @Override
            public void onSuccess(File result) {
                uploadedFiles.add(result);
                notifyIfDone();
            }

            @Override
            public void onError(Throwable error) {
                notifyIfDone();
            }

            private void notifyIfDone() {
                if (count == files.size() && callback != null) {
                    callback.onUploaded(uploadedFiles);
                }
            }
        };

        ImageCompressor.with(App.getInstance())
                .load(files)
                .setSizeLimit(sizeLimitFor(key))
                .setCompressListener(imageUploadListener)
                .setKeepAlpha(false)
                .setQuality(100)
                .launch();
    }

    interface UploadCallback {
        void onUploaded(List<File> files);
    }
}
