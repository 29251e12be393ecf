/*
 * Wraps a LoginFragment as an AliAuthHelper callback: create returns a new forwarder, and each
 * onAuthResult passes the result unchanged to the fragment's package-private onAliAuthResult.
 */
package com.caldazo.yymw.biz.login.fragment_login;

import com.caldazo.yymw.bean.AuthResult;
import com.caldazo.yymw.manager.AliAuthHelper;

final class AuthResultForwarder implements AliAuthHelper.AuthCallback{

    private final LoginFragment fragment;

    private AuthResultForwarder(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static AliAuthHelper.AuthCallback create(LoginFragment fragment){
        return new AuthResultForwarder(fragment);
    }

    @Override
    public void onAuthResult(AuthResult result) {
        fragment.onAliAuthResult(result);
    }
}
