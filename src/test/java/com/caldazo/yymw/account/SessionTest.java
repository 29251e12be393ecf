/*
 * Checks how a login session ends and how it comes back on the next start. The logout test logs a
 * fresh account in, logs out from Settings, and checks the session, the stored user, the Mine tab
 * and the server's answer to the old token. The restart test empties UserSession's in-memory user
 * by reflection and calls its private loadUser, as App.onCreate does. It then checks the token and
 * the Mine tab.
 */
package com.caldazo.yymw.account;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static com.caldazo.yymw.account.Acc.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.setting.SettingActivity;
import com.caldazo.yymw.storage.UserStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Log out from Settings, and the stored user read again on the next start. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndMineAsksToLogIn() {
        String phone = Acc.freshAccount("abc123");
        Acc.loginAs(phone, "abc123");
        String token = UserSession.getToken();
        MainActivity2 main = AppRun.openMineTab();
        View mine = main.getWindow().getDecorView();
        // Mine shows the user label with the number's last four digits: 13712345678 gives 5678.
        waitUntil("Mine with the user", () -> texts(mine).contains("用户" + phone.substring(7)));
        click(mine, R.id.rl_setting);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings.getWindow().getDecorView(), R.id.btn_unlogin);
        LoginActivity login = next(settings, LoginActivity.class);
        assertFalse(UserSession.isLoggedIn());
        // Logout clears the stored user as well as the session in memory.
        assertNull(UserStorage.getUser());
        // Backing out of the login screen returns to Mine, which must now show the log-in prompt.
        login.onBackPressed();
        waitUntil("Mine asking to log in", () -> texts(mine).contains("请登录"));
        // Status -2 in the reply means the server no longer accepts the logged-out token.
        assertTrue("the old token is refused", Acc.post("api.php/User/checkVerify", token).contains("\"status\":-2"));
    }

    @Test
    public void theStoredUserIsReadAgainOnTheNextStart() throws Exception {
        String phone = Acc.freshAccount("abc123");
        Acc.loginAs(phone, "abc123");
        assertNotNull(UserStorage.getUser());
        String token = UserSession.getToken();
        // The next start: memory is empty, App.onCreate's UserSession.loadUser reads the store.
        Field user = UserSession.class.getDeclaredField("user");
        user.setAccessible(true);
        // Clears the static user, as a fresh process would have it, while leaving the stored copy
        // in place.
        user.set(null, null);
        Method load = UserSession.class.getDeclaredMethod("loadUser");
        load.setAccessible(true);
        load.invoke(null);
        // The token comes back from storage alone, since memory was emptied.
        assertEquals(token, UserSession.getToken());
        MainActivity2 main = AppRun.openMineTab();
        View mine = main.getWindow().getDecorView();
        waitUntil("Mine with the user", () -> texts(mine).contains("用户" + phone.substring(7)));
    }
}
