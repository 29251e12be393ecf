/*
 * Drives third-party login from the login screen against the server's replacement. The QQ test
 * sets a system property to choose the openid, taps QQ and binds a fresh phone to the new account.
 * The WeChat test points WeChat's web calls at the replacement through another property and hands
 * WXEntryActivity an auth response directly. The last test taps WeChat and Alipay on a device
 * without either app.
 */
package com.caldazo.yymw.account;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitToast;
import static com.caldazo.yymw.AppRun.waitUntil;
import static com.caldazo.yymw.account.Acc.click;
import static com.caldazo.yymw.account.Acc.codeFor;
import static com.caldazo.yymw.account.Acc.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.bind_phone.BindPhoneActivity;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.third.login.ResultEmptyActivity;
import com.caldazo.yymw.third.login.ThirdLoginInfo;
import com.caldazo.yymw.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat, QQ and Alipay buttons on the login screen, and binding a phone to a new one. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void qqLoginOfANewAccountBindsAPhoneAndEndsLoggedIn() {
        String openid = "qq-" + Acc.freshPhone();
        // A fresh openid per run, so the server treats the QQ account as new and asks for a phone.
        System.setProperty("stub.qq.openid", openid);
        LoginActivity login = Acc.loginScreen();
        click(login.getWindow().getDecorView(), R.id.fl_qq);
        // The QQ result passes through ResultEmptyActivity before the bind screen opens.
        next(login, ResultEmptyActivity.class);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        View root = bind.getWindow().getDecorView();
        String phone = Acc.freshPhone();
        type(root, R.id.et_phone, phone);
        click(root, R.id.tv_getcode);
        type(root, R.id.et_code, codeFor(phone, null));
        click(root, R.id.btn_submit);
        waitUntil("the bound user", () -> phone.equals(UserSession.getCellphone()));
        assertTrue(Acc.account(phone).thirdParty.contains("1:" + openid));
    }

    @Test
    public void wechatResponseLogsInThroughWechatsWebCallsToThirdPartyLogin() {
        System.setProperty("wechat_api_base", AppRun.server().baseUrl());
        LoginActivity login = Acc.loginScreen();
        // What WeChat hands WXEntryActivity after the user agrees: an auth code.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-" + Acc.freshPhone();
        entry.onResp(resp);
        // A new WeChat account is not logged in yet; it is sent to the bind screen with its info
        // in the intent.
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        ThirdLoginInfo info = (ThirdLoginInfo) bind.getIntent().getSerializableExtra("EXTRA_THIRD_BEAN");
        assertEquals(2, info.getType());
        assertTrue(info.getOpenid().startsWith("wx-"));
        assertTrue(info.getUsername().startsWith("微信用户"));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void wechatAndAlipayWithoutTheirAppsLeaveTheUserLoggedOut() {
        LoginActivity login = Acc.loginScreen();
        click(login.getWindow().getDecorView(), R.id.fl_wechat);
        // The missing-app toast text comes from the app's own string resource.
        waitToast(login.getString(R.string.wechat_no_avilible));
        click(login.getWindow().getDecorView(), R.id.fl_ali);
        // Alipay shows no toast that is checked; after 500 ms the session must still be empty.
        AppRun.idleFor(500);
        assertFalse(UserSession.isLoggedIn());
    }
}
