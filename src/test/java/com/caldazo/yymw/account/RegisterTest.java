/*
 * Tests registration on the login screen's second pager page against the server's replacement.
 * registerPage opens the login screen, switches its pager to page 1 and picks that page's view
 * with pagerPage. The login and register forms share field ids such as et_accout, so each test
 * types into the register page's view, not the activity's. One test registers a fresh phone end to
 * end; the other checks the submit button's enable rules and two server refusals.
 */
package com.caldazo.yymw.account;

import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.waitToast;
import static com.caldazo.yymw.AppRun.waitUntil;
import static com.caldazo.yymw.account.Acc.click;
import static com.caldazo.yymw.account.Acc.codeFor;
import static com.caldazo.yymw.account.Acc.enabled;
import static com.caldazo.yymw.account.Acc.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register on LoginActivity's second page (RegisterFragment). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** The register page: the login screen's second tab. */
    private static View registerPage() {
        LoginActivity login = Acc.loginScreen();
        ViewPager pager = login.findViewById(R.id.vp);
        pager.setCurrentItem(1, false);
        // Lets the pager lay out page 1 before its view is looked up.
        idleFor(100);
        return pagerPage(pager, 1);
    }

    private static View pagerPage(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The agreement checkbox marks the register page: for index 1 the child that has it is
            // taken, for any other index the first child without it.
            if ((page.findViewById(R.id.cb_pro) != null) == (index == 1)) {
                return page;
            }
        }
        // No child matched, for instance when the page was never laid out.
        throw new AssertionError("no page " + index);
    }

    @Test
    public void registerWithCodeAndAgreementEndsLoggedIn() {
        String phone = Acc.freshPhone();
        View page = registerPage();
        type(page, R.id.et_accout, phone);
        click(page, R.id.tv_getcode);
        String code = codeFor(phone, null);
        type(page, R.id.et_code, code);
        type(page, R.id.et_pwd, "pass123");
        ((CheckBox) page.findViewById(R.id.cb_pro)).setChecked(true);
        click(page, R.id.btn_submit);
        waitUntil("the new user", () -> phone.equals(UserSession.getCellphone()));
        assertNotNull(Acc.account(phone));
        // The password typed at registration is the one stored for the new account.
        assertEquals("pass123", Acc.account(phone).password);
    }

    @Test
    public void submitWaitsForAllFieldsAndTheAgreementAndTheServerChecksTheCode() {
        String phone = Acc.freshPhone();
        View page = registerPage();
        type(page, R.id.et_accout, phone);
        type(page, R.id.et_code, "1234");
        type(page, R.id.et_pwd, "pass123");
        // All fields are filled but the agreement is unchecked, so submit stays off.
        assertFalse(enabled(page, R.id.btn_submit));
        ((CheckBox) page.findViewById(R.id.cb_pro)).setChecked(true);
        assertTrue(enabled(page, R.id.btn_submit));
        // Five characters turn submit off again; the seven-character "pass123" turns it back on.
        type(page, R.id.et_pwd, "pass1");
        assertFalse(enabled(page, R.id.btn_submit));
        type(page, R.id.et_pwd, "pass123");
        click(page, R.id.btn_submit);
        // No code was requested for this number, so the server refuses the typed 1234.
        waitToast("请先获取验证码");
        type(page, R.id.et_accout, "13800138000");
        click(page, R.id.tv_getcode);
        // The existing number is refused at the get-code tap, before any submit.
        waitToast("该手机号已注册");
        assertFalse(UserSession.isLoggedIn());
    }
}
