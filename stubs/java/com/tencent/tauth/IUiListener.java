// Stand-in for the QQ open SDK's com.tencent.tauth.IUiListener, the pre-3.5 form (no onWarning).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
