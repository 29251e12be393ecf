/*
 * Runs the login screen's network calls and turns each result into a view callback. Each public
 * method starts one request through a biz class, applies RxSchedulers and, on success, calls a
 * specific view method; a successful password or third-party login ends in view.reload(). Failures
 * from login are sorted by handleError into phone, code or general messages, while every other
 * request passes its failure to ErrorHandler.handle. fetchAliUserInfo needs an auth code, which
 * fetchAliAuthCode hands to the view through showAliAuthCode.
 */
package com.caldazo.yymw.biz.login;

import com.caldazo.yymw.utils.RxSchedulers;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AliUserInfo;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.constant.ResponseCodes;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.user.LoginBiz;
import com.caldazo.yymw.net.user.ThirdLoginBiz;
import com.caldazo.yymw.net.user.VerifyCodeBiz;
import com.caldazo.yymw.third.login.ThirdLoginInfo;
import com.caldazo.yymw.tool.error.ErrorHandler;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.ResourceUtils;

/**
 * Every request calls showProgressMessage before subscribing, and hideProgress in both the success
 * and error handlers. New requests should keep that pairing.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

  public LoginPresenter(@NonNull LoginContract.LoginView view) {
    super(view);
  }

  /**
   * Sends account, password, code and type together to LoginBiz; on failure the error goes through
   * handleError, so API phone and code errors reach their own view methods.
   */
  public void login(String account, String psw, String code, String type) {
    view.showProgressMessage(null);
    new LoginBiz().attemptLogin(account, psw,code, type)
        .compose(RxSchedulers.<UserBean>applySchedulers())
        .subscribe(new Consumer<UserBean>() {
          @Override
          public void accept(UserBean userInfo) throws Exception {
            view.hideProgress();
            onLoginSuccess();
          }

        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            Logger.logDebugFormat("error=" + e);
            view.hideProgress();
            handleError(e);
          }
        });
  }

  public void thirdLogin(ThirdLoginInfo info) {
    // With null info no request is made; only hideProgress runs.
    if (info == null){
      Logger.logDebugFormat("isBindPhoneNumber  bean == null");
      // hideProgress runs here even though this call never showed progress.
      view.hideProgress();
      return;
    }
    view.showProgressMessage(null);
    // Only type and openid are sent; the full info object is kept for showBindPhone.
    new ThirdLoginBiz().thirdLogin(info.getType(), info.getOpenid())
        .compose(RxSchedulers.<UserBean>applySchedulers())
        .subscribe(new Consumer<UserBean>() {
          @Override
          public void accept(UserBean userInfo) throws Exception {
            view.hideProgress();
            // Any is_bind value other than the string "1", null included, counts as unbound and
            // asks the view to bind a phone, passing along the original info.
            if ("1".equals(userInfo.getIs_bind())){
              onLoginSuccess();
            }else {
              view.showBindPhone(info);
            }
          }

        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideProgress();
            ErrorHandler.handle(e, view);
          }
        });
  }

  public void sendVerifyCode(String phone) {
    view.showProgressMessage(null);
    // Uses the immediate-send type; the returned string is ignored and only the sent notice is
    // shown.
    VerifyCodeBiz.sendVerify(phone, VerifyCodeBiz.SEND_VERIFY_TYPE_IMMEADIATLY)
        .compose(RxSchedulers.<String>applySchedulers())
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String s) throws Exception {
            view.hideProgress();
            view.showCodeSent();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideProgress();
            ErrorHandler.handle(e, view);
          }
        });
  }

  public void fetchAliAuthCode() {
    view.showProgressMessage(null);
    LoginBiz.getAliAuthCode()
        .compose(RxSchedulers.<String>applySchedulers())
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String s) {
            // 拿到authCode
            view.hideProgress();
            view.showAliAuthCode(s);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) {
            view.hideProgress();
            ErrorHandler.handle(e, view);
          }
        });
  }

  public void fetchAliUserInfo(String authCode) {
    view.showProgressMessage(null);
    LoginBiz.getAliUserInfo(authCode)
        .compose(RxSchedulers.<AliUserInfo>applySchedulers())
        .subscribe(new Consumer<AliUserInfo>() {
          @Override
          public void accept(final AliUserInfo aliUserInfo) {
            // 拿到阿里用户信息
            view.hideProgress();
            view.showAliUserInfo(aliUserInfo);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) {
            view.hideProgress();
            ErrorHandler.handle(e, view);
          }
        });
  }

  /**
   * 登录成功
   */
  private void onLoginSuccess() {
    // Both login paths share this, so changing it changes the outcome of password and third-party
    // login alike.
    view.reload();
  }

  /**
   * 处理异常
   */
  private void handleError(Throwable error) {
    // Anything that is not an ApiException gets the generic net_error string instead of its own
    // message.
    if (error instanceof ApiException) {
      handleApiError((ApiException) error);
    } else {
      view.showMessage2(ResourceUtils.getString(R.string.net_error));
    }
  }

  private void handleApiError(ApiException error) {
    int errCode = error.errorCode();
    // 根据实际返回的API错误码处理
    if (errCode == ResponseCodes.PHONE_ERROR) {
      view.showPhoneError(error.getMessage());
    } else if (errCode == ResponseCodes.CODE_ERROR) {
      view.showCodeError(error.getMessage());
    } else {
      view.showMessage2(error.getMessage());
    }
  }
}
