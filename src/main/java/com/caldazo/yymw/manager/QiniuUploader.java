package com.caldazo.yymw.manager;

import android.util.ArrayMap;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.ModelService;
import com.caldazo.yymw.net.NetCallback;
import com.caldazo.yymw.utils.LogUtils;
import com.caldazo.yymw.utils.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QiniuUploader {
    static com.qiniu.android.d.l uploadManager;
    static com.qiniu.android.d.k fileUploader;
    private static Map<String, String> userParams = new ArrayMap<>();

    static {
        uploadManager = new com.qiniu.android.d.l(
                getUserParams(),
                null,
                false,
                null,
                null);

        fileUploader = new com.qiniu.android.d.k(
                new com.qiniu.android.d.a_2.a_3()
                        .a(com.qiniu.android.b.a_2.a)
                        .a());
    }

    public static Map<String, String> getUserParams() {
        if (userParams.get("x:user_id") == null)
            userParams.put("x:user_id",
                    String.valueOf(NumberUtils.toInt(UserSession.getUid())));
        return userParams;
    }

    public static <T> void upload(String key, List<T> files, boolean viaUploadHelper, UploadListener listener) {
        if (viaUploadHelper) {
            UploadHelper.upload(files, key, UploadListenerAdapter.create(key, listener));
        } else {
            uploadList(key, files, listener, uploadManager);
        }
    }

    public static void uploadSingle(String key, String file, boolean viaUploadHelper, UploadListener listener) {
        List<String> fs = new ArrayList<>();
        fs.add(file);
        upload(key, fs, viaUploadHelper, listener);
    }

    static <T> void uploadList(String key, final List<T> files, final UploadListener listener, final com.qiniu.android.d.l manager) {
        if (files == null || files.isEmpty()) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        ModelService.get(TokenMethodCallback.forKey(key))
                .c(new NetCallback() {
                    @Override
                    protected void onSuccess(Object o, String desc, int extra, int code, boolean fromCache) {
                        handleSuccess((String) o, desc, extra, code, fromCache);
                    }

                    protected void handleSuccess(String token, String desc, int extra, int code, boolean fromCache) {
                        LogUtils.log("QNManager", "获取七牛token成功");
                        final List<String> names = new ArrayList<>();
                        com.qiniu.android.d.h handler = new com.qiniu.android.d.h() {
                            int count = 0;

                            @Override
                            public void a(String key, com.qiniu.android.c.i info, JSONObject response) {
                                count++;
                                if (info.b()) {
                                    try {
                                        names.add(response.getString("key"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (count == files.size() && listener != null) {
                                    LogUtils.log("QNManager", "七牛文件相对路径 = " + names);
                                    listener.onFinish();
                                    if (!names.isEmpty()) {
                                        listener.onComplete(names);
                                    }
                                }
                            }
                        };
                        for (T file : files) {
                            if (file instanceof File) {
                                fileUploader.a((File) file, null, token, handler, manager);
                            } else if (file instanceof String) {
                                fileUploader.a((String) file, null, token, handler, manager);
                            }
                        }
                    }

                    @Override
                    protected void onError(String error, int code) {
                        super.onError(error, code);
                        LogUtils.log("QNManager", "获取七牛token失败: error = " + error + "  code = " + code);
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
