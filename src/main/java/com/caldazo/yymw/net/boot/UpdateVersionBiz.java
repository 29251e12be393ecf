/*
 * Builds the update-check request. The Api call is sent with a fixed app-type string on the io
 * scheduler, delivered on the main thread, and unpacked to an UpdateVersionBean. A new empty bean
 * serves as the fallback whenever the unpacker asks for one.
 */
package com.caldazo.yymw.net.boot;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.bean.UpdateVersionBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;

public class UpdateVersionBiz {
    private final String APPTYPE = "1";

    /**
     * 检查更新
     */
    public Observable<UpdateVersionBean> checkUpdate() {
        return NetManager.retrofit().create(Api.class)
                .updateVersion(APPTYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<UpdateVersionBean>() {
                    @NonNull
                    @Override
                    protected UpdateVersionBean returnWhenDataNull() {
                        return new UpdateVersionBean();
                    }
                });
    }
}
