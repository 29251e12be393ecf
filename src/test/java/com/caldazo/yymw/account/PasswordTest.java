/*
 * Tests the password and phone flows against the server's replacement. They cover a forgotten
 * password from the login screen and its refusals, setting a password, changing the password and
 * phone from Settings, and a user call made after the token was logged out. Each test makes its
 * own account with Acc.freshAccount and logs it in with Acc.loginAs where the screen needs a
 * session. Results are checked in the server's Store through Acc.account, not only on screen.
 * Codes are read back with Acc.codeFor once the screen has asked for them.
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
import android.widget.EditText;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.findpwd.FindPwdActivity;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.biz.mine.reset_phone.ResetPhoneActivity;
import com.caldazo.yymw.biz.mine.reset_pwd.ResetPwdActivity;
import com.caldazo.yymw.biz.mine.setting.SettingActivity;
import com.caldazo.yymw.biz.set_pwd.SetPwdActivity;
import com.caldazo.yymw.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot password, set password, change password and change phone. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Settings is built directly rather than opened from Mine; only the session matters to its
     * rows.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void forgotPasswordFromTheLoginScreenSetsANewOneAndLogsIn() {
        String phone = Acc.freshAccount("oldpass");
        LoginActivity login = Acc.loginScreen();
        type(login.getWindow().getDecorView(), R.id.et_accout, phone);
        click(login.getWindow().getDecorView(), R.id.tv_find_pwd);
        FindPwdActivity find = next(login, FindPwdActivity.class);
        View root = find.getWindow().getDecorView();
        assertEquals(phone, ((EditText) root.findViewById(R.id.et_phone)).getText().toString());
        click(root, R.id.tv_getcode);
        String code = codeFor(phone, null);
        type(root, R.id.et_code, code);
        click(root, R.id.btn_next);
        // The password step sc_2 shows only after the server accepts the code.
        waitUntil("the password step", () -> root.findViewById(R.id.sc_2).getVisibility() == View.VISIBLE);
        type(root, R.id.et_pwd, "newpass1");
        type(root, R.id.et_re_pwd, "newpass1");
        click(root, R.id.btn_submit);
        waitUntil("the login", () -> phone.equals(UserSession.getCellphone()));
        // Checked in the server's store, so the change reached the server and not only the
        // session.
        assertEquals("newpass1", Acc.account(phone).password);
    }

    @Test
    public void forgotPasswordRefusesAWrongCode() {
        String phone = Acc.freshAccount("oldpass");
        // Opened directly with the phone in its intent, skipping the login screen.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                FindPwdActivity.newIntent(AppRun.app(), phone)).setup().get();
        View root = find.getWindow().getDecorView();
        click(root, R.id.tv_getcode);
        String code = codeFor(phone, null);
        // Same wrong-code choice as in LoginTest: 111111 if the real code is 000000, else 000000.
        type(root, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(root, R.id.btn_next);
        waitToast("验证码错误");
        // A refused code keeps the password step hidden.
        assertEquals(View.GONE, root.findViewById(R.id.sc_2).getVisibility());
    }

    @Test
    public void forgotPasswordRefusesARepeatThatDiffers() {
        String phone = Acc.freshAccount("oldpass");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                FindPwdActivity.newIntent(AppRun.app(), phone)).setup().get();
        View root = find.getWindow().getDecorView();
        click(root, R.id.tv_getcode);
        type(root, R.id.et_code, codeFor(phone, null));
        click(root, R.id.btn_next);
        waitUntil("the password step", () -> root.findViewById(R.id.sc_2).getVisibility() == View.VISIBLE);
        type(root, R.id.et_pwd, "newpass1");
        type(root, R.id.et_re_pwd, "newpass2");
        click(root, R.id.btn_submit);
        waitToast("两次输入的密码不一致");
        // A differing repeat leaves the server's password as it was.
        assertEquals("oldpass", Acc.account(phone).password);
    }

    @Test
    public void setPasswordStoresItOnTheServer() {
        String phone = Acc.freshAccount(null);
        Store.Account account = Acc.account(phone);
        // An account made by a third-party bind has no password; the code login opens it.
        synchronized (AppRun.server().store()) {
            // Written under the store's lock, as Acc does for every Store access.
            account.password = "tmp000";
        }
        // Logs in with the temporary password so SetPwdActivity has a session to act for.
        Acc.loginAs(phone, "tmp000");
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        View root = set.getWindow().getDecorView();
        type(root, R.id.et_pwd, "mypass1");
        type(root, R.id.et_re_pwd, "mypass1");
        click(root, R.id.btn_submit);
        waitUntil("the password on the server", () -> "mypass1".equals(Acc.account(phone).password));
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = Acc.freshAccount("oldpass");
        Acc.loginAs(phone, "oldpass");
        SettingActivity settings = settings();
        // The password row in Settings leads to ResetPwdActivity.
        click(settings.getWindow().getDecorView(), R.id.rl_pwd);
        ResetPwdActivity reset = next(settings, ResetPwdActivity.class);
        View root = reset.getWindow().getDecorView();
        assertEquals("the password step waits for the code", View.GONE, root.findViewById(R.id.ll_second).getVisibility());
        // No get-code tap comes before this: the code the test waits for is issued for the
        // logged-in phone once the screen is open.
        String code = codeFor(phone, null);
        type(root, R.id.et_code, code);
        click(root, R.id.btn_verify);
        waitUntil("the password step", () -> root.findViewById(R.id.ll_second).getVisibility() == View.VISIBLE);
        // After the code is accepted, the verify button is hidden and the password fields take its
        // place.
        assertFalse(root.findViewById(R.id.btn_verify).isShown());
        type(root, R.id.et_pwd, "newpass2");
        type(root, R.id.et_re_pwd, "newpass3");
        click(root, R.id.btn_submit);
        // newpass2 against newpass3 is refused on the screen; the retype then makes the repeat
        // match.
        waitToast("密码不一致");
        type(root, R.id.et_re_pwd, "newpass2");
        click(root, R.id.btn_submit);
        waitUntil("the new password on the server", () -> "newpass2".equals(Acc.account(phone).password));
    }

    @Test
    public void changePhoneFromSettings() {
        String phone = Acc.freshAccount("oldpass");
        Acc.loginAs(phone, "oldpass");
        SettingActivity settings = settings();
        click(settings.getWindow().getDecorView(), R.id.rl_phone);
        ResetPhoneActivity reset = next(settings, ResetPhoneActivity.class);
        View root = reset.getWindow().getDecorView();
        // The new number is fresh too, so the code that codeFor reads is for it alone.
        String newPhone = Acc.freshPhone();
        type(root, R.id.et_phone, newPhone);
        click(root, R.id.tv_getcode);
        String code = codeFor(newPhone, null);
        type(root, R.id.et_code, code);
        click(root, R.id.btn_submit);
        waitUntil("the new phone in the session", () -> newPhone.equals(UserSession.getCellphone()));
        // The server's account is found under the new number, and its cellphone field holds it.
        assertEquals(newPhone, Acc.account(newPhone).cellphone);
    }

    @Test
    public void userCallWithoutAValidTokenAsksToLogInAgain() {
        String phone = Acc.freshAccount("oldpass");
        Acc.loginAs(phone, "oldpass");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        View root = reset.getWindow().getDecorView();
        // The code is read while the token is still valid.
        String code = codeFor(phone, null);
        // The session ends on the server (the token is logged out elsewhere).
        Acc.post("api.php/Index/logout", UserSession.getToken());
        type(root, R.id.et_code, code);
        // Verifying with the logged-out token ends the session on the device and opens the login
        // screen.
        click(root, R.id.btn_verify);
        LoginActivity login = next(reset, LoginActivity.class);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(login != null);
    }
}
