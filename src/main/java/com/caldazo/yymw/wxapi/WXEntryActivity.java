/*
 * An Activity that receives WeChat SDK callbacks. It builds the API object on create and hands
 * each launching or new intent to it, with itself as the event handler. Results are relayed, not
 * shown: an auth code is posted as an event-bus event, while failures and cancellations go through
 * ResultReceiver. The activity finishes after each callback and also in onResume.
 */
package com.caldazo.yymw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldazo.yymw.R;
import com.caldazo.yymw.third.login.ResultReceiver;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.ResourceUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req)
    {
        // No request type is handled, so every request simply closes the activity.
        switch (req.getType())
        {
            default:
                break;
        }
        finishActivity();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp)
    {
        // 类型 2 为发送消息到微信的响应
        if(resp.errCode != BaseResp.ErrCode.ERR_OK||resp.getType()!=2) {
            // The outer test passes everything except a successful type 2 response, so a
            // successful send reports nothing. The ERR_OK branch below therefore runs only for
            // other response types.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_COMM:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    Logger.logDebugMessage("WXLOGIN",ResourceUtils.getString(R.string.auth_failure));
                    ResultReceiver.sendErrorMessage(this, ResourceUtils.getString(R.string.auth_failure));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Logger.logDebugMessage("WXLOGIN",ResourceUtils.getString(R.string.auth_cancel));
                    ResultReceiver.sendCancel(this);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // A successful response that reaches this point is cast to an auth response,
                    // and its code is posted under "third_login_auth_succeed".
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    EventBusUtils.postEventWithData("third_login_auth_succeed", authResp.code);
                    Logger.logDebugMessage("WXLOGIN",ResourceUtils.getString(R.string.auth_success));
                    break;
                default:
                    break;
            }
        }
        finishActivity();
    }

    private void finishActivity(){
        finish();
    }

    @Override
    protected void onResume() {
        // Finishing on resume closes the activity as soon as it reaches the foreground, even when
        // no callback has arrived.
        super.onResume();
        finishActivity();
    }
}
