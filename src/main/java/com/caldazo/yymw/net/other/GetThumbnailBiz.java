/*
 * Renders a local file to a center-cropped bitmap through Glide's blocking future, on the io
 * scheduler, with results on the main thread. One overload stops at the bitmap; the other also
 * writes it to a new temp file via BitmapSaver and emits that file. Both share getThumbnailInner,
 * whose blocking get() is workable only because it runs inside subscribe after subscribeOn has
 * moved the work off the main thread.
 */
package com.caldazo.yymw.net.other;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.utils.BitmapSaver;
import com.caldazo.yymw.utils.FileUtils;
import com.caldazo.yymw.utils.ResourceUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GetThumbnailBiz {
    /**
     * Used for both width and height, so the saved thumbnail is square. For example, a 1920x1080
     * source is scaled to about 356x200 and the middle 200 pixels of width are kept.
     */
    public static final int THUMBNAIL_SIZE_DEF = 200;

    /**
     * 获取文件第一帧的数据
     *
     * @param file 本地文件
     * @return 返回保存文件帧的文件
     */
    public Observable<File> getThumbnail(final @NonNull File file) {
        // The file is checked when getThumbnail is called, not on subscribe. The error Observable
        // carries no schedulers, so the error reaches the subscriber on the subscribing thread.
        if (!file.exists()) {
            return Observable.error(new ApiException(ResourceUtils.getString(R.string.file_no_exists), 1000001));
        }
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                final Bitmap bt = getThumbnailInner(file, THUMBNAIL_SIZE_DEF, THUMBNAIL_SIZE_DEF);
                // Each subscription creates a new temp file, and nothing here deletes it.
                File sav_file = FileUtils.createTempFile();
                final boolean ret = BitmapSaver.saveBitmap(bt, sav_file);
                if (!ret) {
                    emitter.onError(new Exception("文件保存失败！"));
                }
                emitter.onNext(sav_file);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取文件第一帧的数据
     *
     * @param file 本地文件
     * @return 返回文件帧
     */
    public Observable<Bitmap> getThumbnail(final @NonNull File file, final int width, final int height) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(getThumbnailInner(file, width, height));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Its checked exceptions are thrown inside subscribe, so they reach subscribers as onError.
     */
    private Bitmap getThumbnailInner(File file, int width, int height) throws ExecutionException, InterruptedException {
        // into(width, height) returns a future, and get() blocks the io thread until Glide
        // finishes decoding or fails.
        return Glide.with(App.getInstance())
                .load(file)
                .asBitmap()
                .centerCrop()
                .into(width, height)
                .get();
    }
}
