/*
 * Declares the callbacks LoginPresenter drives on its view: the bind-phone prompt, field-specific
 * phone and code errors, the code-sent notice and the two Ali login results, plus the inherited
 * progress, toast and reload.
 */
package com.caldazo.yymw.biz.login;

import com.caldazo.yymw.bean.AliUserInfo;
import com.caldazo.yymw.mvp.Reloadable;
import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;
import com.caldazo.yymw.third.login.ThirdLoginInfo;

public interface LoginContract {
  interface LoginView extends ProgressView, ToastView, Reloadable {

    void showBindPhone(ThirdLoginInfo info);

    void showPhoneError(String msg);

    void showCodeError(String msg);

    void showCodeSent();

    void showAliAuthCode(String authCode);

    void showAliUserInfo(AliUserInfo userInfo);
  }
}
