/*
 * Measures and clears two on-disk caches: Glide's photo cache directory and an app folder on
 * external storage at Android/data/<package>/cache/. getCacheSize walks both trees recursively
 * with computeSize and formats the byte total as text. clearCacheAsync wipes Glide's disk cache
 * and deletes the app folder on an RxJava IO thread, then runs the caller's callback on the main
 * thread. Both paths use the same folder, which getCacheDirPath builds from App.getInstance().
 */
package com.caldazo.yymw.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.caldazo.yymw.App;
import com.caldazo.yymw.utils.filesize.FileSizeUtils;
import com.caldazo.yymw.utils.text.NumberFormatter;

import java.io.File;

public class CacheManager {

    /**
     * 非在主线程调用
     */
    public static String getCacheSize() {
        // Stays empty if anything below throws, so callers get a blank string rather than an
        // exception.
        String cache = "";
        try {
            long glideCacheSize = computeSize(Glide.getPhotoCacheDir(App.getInstance()));
            String appCacheDir = getCacheDirPath(App.getInstance(), "cache");
            long appCacheSize = computeSize(new File(appCacheDir));

            // The summed byte count is formatted by NumberFormatter with one decimal place.
            cache = NumberFormatter.formatWithDecimals(FileSizeUtils.UNIT_BYTE,
                    glideCacheSize + appCacheSize, FileSizeUtils.UNIT_BYTE, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    private static long computeSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a missing folder or a plain file, which makes the loop
            // throw; the catch then keeps whatever was summed so far, so a cache folder that does
            // not exist yet counts as 0.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + computeSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static void deleteByPath(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File f) {
        if (f != null && f.exists() && f.isDirectory()) {
            for (File item : f.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                } else if (item.isDirectory()) {
                    deleteRecursively(item);
                }
            }
            // Children are removed first because File.delete fails on a non-empty directory.
            f.delete();
        }
    }


    /**
     * 获取缓存目录
     */
    public static String getCacheDirPath(Context context, String children) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "Android/data/" + context.getPackageName() + "/" + children + File.separator;
    }

    private static void clearCache() {
        deleteByPath(getCacheDirPath(App.getInstance(), "cache"));
    }

    public static void clearGlideCache() {
        Glide.get(App.getInstance()).clearDiskCache();
    }

    public static void clearCacheAsync(final Runnable task) {
        Observable.just(1)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(@NonNull Integer integer) throws Exception {
                        // Runs on Schedulers.io() because clearing Glide's disk cache and deleting
                        // files both block, and Glide requires clearDiskCache to be called off the
                        // main thread.
                        clearGlideCache();
                        clearCache();
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        // Runs on the main thread, and only after both clears have completed
                        // without throwing.
                        task.run();
                    }
                });

    }
}
