/*
 * Tests the login screen's two modes against the server's replacement. Password login is reached
 * from the Mine tab, and the enable rules and empty-field toasts of both modes are checked. A
 * wrong password is refused, and code login uses a code read back from the server. Account
 * 13800138000 with password 123456 serves as an existing account, while the code test makes a
 * fresh account so the codes it reads are its own. Taps go through Acc.click, which idles the main
 * looper after each tap.
 */
package com.caldazo.yymw.account;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitToast;
import static com.caldazo.yymw.AppRun.waitUntil;
import static com.caldazo.yymw.account.Acc.click;
import static com.caldazo.yymw.account.Acc.codeFor;
import static com.caldazo.yymw.account.Acc.enabled;
import static com.caldazo.yymw.account.Acc.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.biz.main.MainActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password and code login on LoginActivity's first page (LoginFragment). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void passwordLoginFromMineShowsTheUserOnMine() {
        MainActivity2 main = AppRun.openMineTab();
        View mine = main.getWindow().getDecorView();
        // Before login, Mine shows its log-in prompt text, and its user row opens LoginActivity.
        assertTrue(texts(mine).contains("请登录"));
        mine.findViewById(R.id.ll_userinfo).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_accout, "13800138000");
        type(root, R.id.et_pwd, "123456");
        click(root, R.id.btn_login);
        // Both must hold: the session is set and the login screen has started finishing.
        waitUntil("the login", () -> UserSession.isLoggedIn() && login.isFinishing());
        assertEquals("13800138000", UserSession.getCellphone());
        // MainActivity2 is singleTask: the Mine tab the user left comes back (extra "pos" 3).
        Intent back = shadowOf(AppRun.app()).getNextStartedActivity();
        // The restart intent carries pos 3, so the Mine tab is the one brought back.
        assertEquals(3, back.getIntExtra("pos", 0));
        // Mine then picks up the logged-in user's name text.
        waitUntil("Mine with the user", () -> texts(mine).contains("小悦"));
    }

    @Test
    public void loginButtonsEnableByLengthAndEmptyFieldsShowTheirHints() {
        View root = Acc.loginScreen().getWindow().getDecorView();
        type(root, R.id.et_accout, "1380013800");
        type(root, R.id.et_pwd, "123456");
        assertFalse(enabled(root, R.id.btn_login));
        type(root, R.id.et_accout, "13800138000");
        type(root, R.id.et_pwd, "12345");
        assertFalse(enabled(root, R.id.btn_login));
        type(root, R.id.et_pwd, "123456");
        assertTrue(enabled(root, R.id.btn_login));
        // Eleven spaces meet the length rule, so the tap goes through and the screen's own empty
        // check answers with the toast.
        type(root, R.id.et_accout, "           ");
        click(root, R.id.btn_login);
        waitToast("请输入手机号");
        type(root, R.id.et_accout, "13800138000");
        type(root, R.id.et_pwd, "      ");
        click(root, R.id.btn_login);
        waitToast("请输入密码");
        // Switches to code mode, whose fields have their own ids (et_accout2, et_code,
        // btn_login2).
        click(root, R.id.tv_code);
        assertTrue(enabled(root, R.id.tv_getcode));
        assertFalse(enabled(root, R.id.btn_login2));
        // A 3-digit code keeps login off; 4 digits enable it.
        type(root, R.id.et_code, "123");
        assertFalse(enabled(root, R.id.btn_login2));
        type(root, R.id.et_code, "1234");
        assertTrue(enabled(root, R.id.btn_login2));
        type(root, R.id.et_accout2, "           ");
        click(root, R.id.tv_getcode);
        waitToast("请输入手机号");
        // None of the refused taps above may have logged anyone in.
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        View root = Acc.loginScreen().getWindow().getDecorView();
        type(root, R.id.et_accout, "13800138000");
        type(root, R.id.et_pwd, "654321");
        click(root, R.id.btn_login);
        waitToast("密码错误");
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void codeLoginSendsACodeLogsInAndRefusesAWrongOrUsedCode() {
        String phone = Acc.freshAccount("abcdef");
        View root = Acc.loginScreen().getWindow().getDecorView();
        click(root, R.id.tv_code);
        type(root, R.id.et_accout2, phone);
        click(root, R.id.tv_getcode);
        String code = codeFor(phone, null);
        // The get-code button turns off while its countdown runs.
        waitUntil("the countdown", () -> !enabled(root, R.id.tv_getcode));
        // Picks a wrong code that surely differs from the real one: 111111 when the issued code is
        // 000000, else 000000.
        type(root, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(root, R.id.btn_login2);
        waitToast("验证码错误");
        type(root, R.id.et_code, code);
        click(root, R.id.btn_login2);
        waitUntil("the code login", () -> UserSession.isLoggedIn() && phone.equals(UserSession.getCellphone()));
        // After logout the same code is tapped again; the server now asks for a new code, so a
        // used code is refused.
        UserSession.logout();
        click(root, R.id.btn_login2);
        waitToast("请先获取验证码");
        assertFalse(UserSession.isLoggedIn());
    }
}
