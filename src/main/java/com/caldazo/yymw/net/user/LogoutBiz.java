/*
 * Sends a logout request with the stored token. After a successful reply it clears local login
 * state through LogoutHelper and emits the server's string on the main thread.
 */
package com.caldazo.yymw.net.user;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.net.StringNetBeanUnpackFunction;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.LogoutHelper;

/**
 * 登出Biz
 * <p>
 */

public class LogoutBiz {

    public Observable<String> attemptLogoutNew() {
        return NetManager.retrofit().create(Api.class)
                .logout(PrefsUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new StringNetBeanUnpackFunction())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Local logout happens only after the reply unpacks without error. If the
                        // request fails, this code does not touch local state.
                        LogoutHelper.logout();
                        return s;
                    }
                })
                ;
    }

}
