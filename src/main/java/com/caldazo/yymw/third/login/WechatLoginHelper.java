/*
 * Completes a WeChat login once an authorization code is available. requestAccessToken trades the
 * code for openid, access token and expiry at WeChat's web API, and on success chains into
 * requestUserInfo, which fetches the nickname and avatar with that token. Both requests run
 * asynchronously through AsyncHttpClient and fill one shared ThirdLoginInfo. That object is
 * broadcast through ResultReceiver only after the second reply. A failed request or unreadable
 * reply at either step is broadcast as an error message instead.
 */
package com.caldazo.yymw.third.login;

import cz.msebera.android.httpclient.Header;

import android.content.Context;

import com.google.gson.Gson;
import com.caldazo.yymw.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录处理，需要先通过openApi获取授权码
 **/
public class WechatLoginHelper {

    private ThirdLoginInfo resultBean = new ThirdLoginInfo();
    private Context context;

    /** WeChat's web API root: R.string.wechat_api_base, or the system property of that name. */
    private String apiBase() {
        // Request paths are appended directly, so the configured base must end with a slash.
        return System.getProperty("wechat_api_base", context.getString(com.caldazo.yymw.R.string.wechat_api_base));
    }

    public WechatLoginHelper(Context context) {
        this.context = context;
    }

    public void requestAccessToken(String authCode) {
        // The code goes into the query string as given, without URL encoding.
        String url = apiBase() + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID" +
                "&secret=YOUR_WECHAT_APP_SECRET" +
                "&code=" + authCode +
                "&grant_type=authorization_code";

        new com.loopj.android.http.AsyncHttpClient().get(url, new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform's default charset.
                String resultStr = new String(responseBody);
                try {
                    JSONObject result = new JSONObject(resultStr);
                    // getString throws JSONException when a key is absent, for example on a reply
                    // without an openid, and that case is broadcast as an error.
                    String openId = result.getString("openid");
                    String accessToken = result.getString("access_token");
                    String expiresIn = result.getString("expires_in");
                    Logger.logDebugMessage("WXLOGIN", "WeiXinLogin,openId:" + openId +
                            ",expires_in:" + expiresIn);
                    // Type 2 marks a WeChat result; QqLoginListener uses 1.
                    resultBean.setType(2);
                    resultBean.setOpenid(openId);
                    resultBean.setAccessToken(accessToken);
                    resultBean.setExpiresTime(expiresIn);
                    // The second request starts only after the token fields are stored, so the
                    // bean is complete when requestUserInfo broadcasts it.
                    requestUserInfo(openId, accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultReceiver.sendErrorMessage(context,e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logger.logDebugMessage("WXLOGIN", error.getMessage());
                // Only the Throwable's message is passed on; the status code and response body are
                // dropped.
                ResultReceiver.sendErrorMessage(context,error.getMessage());
            }
        });
    }

    private void requestUserInfo(String openID, String accessToken) {
        String url = apiBase() + "sns/userinfo?access_token=" + accessToken + "&openid=" + openID;

        new com.loopj.android.http.AsyncHttpClient().get(url, new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resultStr = new String(responseBody);
                try {
                    Gson gson = new Gson();
                    // Gson maps the JSON onto WechatUserInfo; exceptions from parsing or from
                    // reading its fields are caught and broadcast as an error.
                    WechatUserInfo userInfo = gson.fromJson(resultStr, WechatUserInfo.class);

                    Logger.logDebugMessage("WXLOGIN", userInfo.toString());

                    resultBean.setUsername(userInfo.getNickname());
                    resultBean.setHeader(userInfo.getHeadimgurl());
                    ResultReceiver.sendLoginResult(context,resultBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ResultReceiver.sendErrorMessage(context,e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logger.logDebugMessage("WXLOGIN", error.getMessage());
                ResultReceiver.sendErrorMessage(context,error.getMessage());
            }
        });
    }
}
