/*
 * Turns a failure into user feedback or session changes. Non-API errors show a generic network
 * error through the optional ToastView. ApiException codes may open login, log out, clear the
 * token or show an account-disabled dialog, and any other API error shows its own message. The
 * short overloads pass showLoginDialog as true.
 */
package com.caldazo.yymw.tool.error;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.constant.ResponseCodes;
import com.caldazo.yymw.mvp.view.ToastView;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.LogoutHelper;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ResourceUtils;

public class ErrorHandler {
    public static void handle(Throwable throwable) {
        handle(throwable, null, true);
    }

    public static void handle(Throwable throwable, ToastView toastView) {
        handle(throwable, toastView, true);
    }

    public static void handle(Throwable throwable, ToastView toastView, boolean showLoginDialog) {
        if (Logger.isDebugEnabled()) {
            throwable.printStackTrace();
        }
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // With showLoginDialog false, codes -2 and SUCCESS_CODE_D skip these branches and
            // reach the toast below; ERROR_CODE_V logs out whatever the flag.
            if (showLoginDialog && apiException.errorCode() == -2) {
                ActivityNavigator.openLogin(App.getInstance(), false);
                LogoutHelper.logout();
            } else if (showLoginDialog && apiException.errorCode() == ResponseCodes.SUCCESS_CODE_D) {
                LogoutHelper.logout();
                PrefsUtils.setToken("");
            } else if (apiException.errorCode() == ResponseCodes.ERROR_CODE_V) {
                LogoutHelper.logout();
                ActivityNavigator.showMessageDialog(App.getInstance(), ResourceUtils.getString(R.string.account_disabled));
            } else if (toastView != null) {
                toastView.showMessage2(throwable.getMessage());
            }
        } else if (toastView != null) {
            toastView.showMessage2(ResourceUtils.getString(R.string.net_error));
        }
    }
}
