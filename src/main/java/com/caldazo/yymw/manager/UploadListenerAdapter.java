/*
 * Passes UploadHelper's compressed files on to QiniuUploader.uploadList with the stored key and
 * listener. It reads QiniuUploader.uploadManager when compression finishes, not when the upload
 * began.
 */
package com.caldazo.yymw.manager;

import java.util.List;

final class UploadListenerAdapter implements UploadHelper.UploadCallback {
    private final String key;
    private final QiniuUploader.UploadListener callback;

    private UploadListenerAdapter(String key, QiniuUploader.UploadListener callback) {
        this.key = key;
        this.callback = callback;
    }

    public static UploadHelper.UploadCallback create(String key, QiniuUploader.UploadListener callback) {
        return new UploadListenerAdapter(key, callback);
    }

    @Override
    public void onUploaded(List list) {
        QiniuUploader.uploadList(key, list, callback, QiniuUploader.uploadManager);
    }
}
