/*
 * Uploads files to Qiniu storage after fetching an upload token from the app's server. upload
 * sends the list either straight to uploadList or first through UploadHelper compression, whose
 * adapter then calls uploadList. uploadList requests a token for the key, puts every File or
 * String path with the shared fileUploader and uploadManager, and reports onFinish and the stored
 * keys once every put has completed. The static fields are shared by all callers, and upload
 * replaces uploadManager on every call.
 */
package com.caldazo.yymw.manager;

import android.util.ArrayMap;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.ModelService;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.NetCallback;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.NumberUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QiniuUploader {
    /**
     * Holds the UploadOptions whose parameter map carries the current user id;
     * UploadListenerAdapter reads it when compression finishes.
     */
    static UploadOptions uploadManager;
    static UploadManager fileUploader;
    /**
     * One map instance backs every UploadOptions, so each getUserParams call overwrites the same
     * x:user_id entry for all of them.
     */
    private static Map<String, String> userParams = new ArrayMap<>();

    static {
        uploadManager = new UploadOptions(
                getUserParams(),
                null,
                false,
                null,
                null);

        // The upload host is the app's server (NetManager's base URL), which takes the form upload.
        android.net.Uri server = android.net.Uri.parse(NetManager.baseUrl());
        fileUploader = new UploadManager(
                new Configuration.Builder()
                        .zone(new FixedZone(new String[]{server.getEncodedAuthority()}))
                        .useHttps("https".equals(server.getScheme()))
                        .build());
    }

    public static Map<String, String> getUserParams() {
        // The uid goes through NumberUtils.toInt before being turned back into a string, so the
        // stored value is always a decimal integer.
        userParams.put("x:user_id",
                String.valueOf(NumberUtils.toInt(UserSession.getUid())));
        return userParams;
    }

    public static <T> void upload(String key, List<T> files, boolean viaUploadHelper, UploadListener listener) {
        // Rebuilt on every upload so the options carry the user id of whoever is logged in now.
        uploadManager = new UploadOptions(getUserParams(), null, false, null, null);
        if (viaUploadHelper) {
            UploadHelper.upload(files, key, UploadListenerAdapter.create(key, listener));
        } else {
            uploadList(key, files, listener, uploadManager);
        }
    }

    /**
     * Wraps the single path in a list so it follows the same token and completion path as a batch.
     */
    public static void uploadSingle(String key, String file, boolean viaUploadHelper, UploadListener listener) {
        List<String> fs = new ArrayList<>();
        fs.add(file);
        upload(key, fs, viaUploadHelper, listener);
    }

    static <T> void uploadList(String key, final List<T> files, final UploadListener listener, final UploadOptions manager) {
        // A null or empty list skips the token request and only calls onFinish.
        if (files == null || files.isEmpty()) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        ModelService.get(TokenMethodCallback.forKey(key))
                .subscribe(new NetCallback() {
                    @Override
                    protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {
                        handleSuccess((String) data, message, status, totalPage, hasNext);
                    }

                    protected void handleSuccess(String token, String message, int status, int totalPage, boolean hasNext) {
                        Logger.logDebugMessage("QNManager", "获取七牛token成功");
                        final List<String> names = new ArrayList<>();
                        UpCompletionHandler handler = new UpCompletionHandler() {
                            // Counts completions of either outcome, while names collects only
                            // successful keys. For example, three files with one failure reach
                            // count 3 on the last callback, so onFinish runs and onComplete
                            // receives two names.
                            int count = 0;

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                count++;
                                if (info.isOK()) {
                                    try {
                                        names.add(response.getString("key"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (count == files.size() && listener != null) {
                                    Logger.logDebugMessage("QNManager", "七牛文件相对路径 = " + names);
                                    listener.onFinish();
                                    // If every put fails, onFinish still runs but onComplete is
                                    // skipped; onError is reached only when the token request
                                    // fails.
                                    if (!names.isEmpty()) {
                                        listener.onComplete(names);
                                    }
                                }
                            }
                        };
                        for (T file : files) {
                            if (file instanceof File) {
                                fileUploader.put((File) file, null, token, handler, manager);
                            } else if (file instanceof String) {
                                fileUploader.put((String) file, null, token, handler, manager);
                            }
                        }
                    }

                    @Override
                    protected void onError(String error, int code) {
                        super.onError(error, code);
                        Logger.logDebugMessage("QNManager", "获取七牛token失败: error = " + error + "  code = " + code);
                        if (listener != null) {
                            listener.onError(error, code);
                        }
                    }
                });
    }

    public interface UploadListener {
        void onFinish();

        void onComplete(List<String> names);

        void onError(String error, int code);
    }
}
