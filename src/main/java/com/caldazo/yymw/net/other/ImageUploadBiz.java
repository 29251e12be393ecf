/*
 * Uploads one local image as a multipart part named "file", together with the PrefsUtils token, on
 * the io scheduler. It emits the unpacked list of strings on the main thread.
 */
package com.caldazo.yymw.net.other;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.R;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.MultipartUtils;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ResourceUtils;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class ImageUploadBiz {

    /**
     * 新的图片上传
     */
    public static Observable<List<String>> uploadNew(@NonNull String filePath) {
        File f = new File(filePath);
        // Checked at call time. The returned error Observable has no schedulers, so it fires on
        // whichever thread subscribes, with the same code that GetThumbnailBiz uses.
        if (!f.exists()) {
            return Observable.error(new ApiException(ResourceUtils.getString(R.string.file_no_exists), 1000001));
        }
        // The part is built on the calling thread, before any subscription.
        MultipartBody.Part part = MultipartUtils.createPart("file", f);
        return NetManager.retrofit().create(Api.class)
                .uploadNew(PrefsUtils.getToken(), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<List<String>>())
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> stringList) throws Exception {
                        return stringList;
                    }
                });
    }
}
