/*
 * Handles the QQ SDK login callbacks in two stages: onComplete reads openid, expires_in and
 * access_token from the authorization JSON, stores them on the shared Tencent instance and in a
 * ThirdLoginInfo, then asks the SDK for the user's profile. The profile reply adds nickname,
 * avatar and gender, and the finished ThirdLoginInfo is broadcast through ResultReceiver. Errors
 * and cancels at either stage are broadcast the same way. The profile request depends on the token
 * set on the static Tencent instance during authorization.
 */
package com.caldazo.yymw.third.login;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginListener implements IUiListener {
    //腾讯开放平台授权类入口
    public static Tencent tencent;

    /**
     * Filled in two steps, token fields on authorization and profile fields on the user-info
     * reply, and then broadcast whole.
     */
    private ThirdLoginInfo loginResult = new ThirdLoginInfo();
    /**
     * The application context, so the broadcasts do not keep the activity that started the login.
     */
    private Context context = App.getInstance();

    public QqLoginListener() {
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    @Override
    public void onComplete(Object o) {
        if (o == null) {
            ResultReceiver.sendErrorMessage(context, ResourceUtils.getString(R.string.auth_failure));
            return;
        }

        JSONObject jo = (JSONObject) o;

        // A null result and an empty JSON object are both treated as an authorization failure.
        if (jo.length() == 0) {
            ResultReceiver.sendErrorMessage(context, ResourceUtils.getString(R.string.auth_failure));
            return;
        }

        String openID = null;
        String accessToken = null;
        try {
            openID = ((JSONObject) o).getString("openid");
            String expires = ((JSONObject) o).getString("expires_in");
            accessToken = ((JSONObject) o).getString("access_token");
            // Setting the token and openid on the SDK instance is what lets isSessionValid pass
            // and getQQToken return this session in fetchQqUserInfo.
            tencent.setAccessToken(accessToken, expires);
            tencent.setOpenId(openID);
            // Type 1 marks a QQ result; WechatLoginHelper uses 2.
            loginResult.setType(1);
            loginResult.setOpenid(openID);
            loginResult.setAccessToken(accessToken);
            loginResult.setExpiresTime(expires);
        } catch (JSONException e) {
            e.printStackTrace();
            ResultReceiver.sendErrorMessage(context, e.toString());
        }

        Logger.logDebugMessage("QQLOGIN", "QQLogin,openId:" + openID + ",platform:qq");

        onLoginSuccess((JSONObject) o);
    }

    protected void onLoginSuccess(JSONObject response) {
        fetchQqUserInfo(context);
    }

    @Override
    public void onError(UiError uiError) {
        ResultReceiver.sendErrorMessage(context, uiError.toString());
    }

    @Override
    public void onCancel() {
        ResultReceiver.sendCancel(context);
    }

    private void fetchQqUserInfo(final Context ctx) {
        // Returns without broadcasting anything when there is no valid session, so listeners then
        // receive no result.
        if (tencent == null || !tencent.isSessionValid()) {
            return;
        }

        UserInfo mInfo = new UserInfo(ctx, tencent.getQQToken());
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    Gson gson = new Gson();
                    // Gson maps the reply's JSON text onto QqUserInfo; a parse failure or an
                    // exception from the fields below is caught and broadcast as an error message.
                    QqUserInfo qqUserInfo = gson.fromJson(o.toString(), QqUserInfo.class);

                    Logger.logDebugMessage("QQLOGIN", qqUserInfo.toString());
                    loginResult.setUsername(qqUserInfo.getNickname());
                    // The figureurl_qq_2 field is used as the avatar.
                    loginResult.setHeader(qqUserInfo.getFigureurl_qq_2());
                    loginResult.setGender(qqUserInfo.getGender());
                    ResultReceiver.sendLoginResult(ctx, loginResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    ResultReceiver.sendErrorMessage(ctx, e.toString());
                }
            }

            @Override
            public void onError(UiError uiError) {
                ResultReceiver.sendErrorMessage(ctx, uiError.toString());
            }

            @Override
            public void onCancel() {
                ResultReceiver.sendCancel(ctx);
            }
        });
    }
}
