package com.caldazo.yymw.account;

import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.net.user.LoginBiz;
import com.caldazo.yymw.server.Store;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

/** The account area's test steps: typing, clicking, fresh accounts on the server's replacement. */
final class Acc {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    /** The login screen as a prompt opens it (not from Mine). */
    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(AppRun.app(), null, false)).setup().get();
    }

    /** A phone number no account holds yet. */
    static String freshPhone() {
        return "137" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000);
    }

    /** A new account on the server, with this password (null: none). */
    static String freshAccount(String password) {
        String phone = freshPhone();
        Store store = AppRun.server().store();
        synchronized (store) {
            store.newAccount(phone, password);
        }
        return phone;
    }

    static Store.Account account(String phone) {
        Store store = AppRun.server().store();
        synchronized (store) {
            return store.accountByPhone(phone);
        }
    }

    /** Logs this account in through the app's LoginBiz, as the login screen does. */
    static void loginAs(String phone, String password) {
        AppRun.server();
        new LoginBiz().attemptLogin(phone, password, null, "1").subscribe();
        waitUntil("the login of " + phone, () -> phone.equals(UserSession.getCellphone()));
    }

    /** A plain POST to the server's replacement with this token, as another device would send. */
    static String post(String path, String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(AppRun.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("access-token", token);
            c.setDoOutput(true);
            c.getOutputStream().close();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("enabled: " + v, v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean enabled(View root, int id) {
        return root.findViewById(id).isEnabled();
    }

    /** The code the server issued to this phone after the get-code tap. */
    static String codeFor(String phone, String before) {
        String[] code = new String[1];
        waitUntil("a code for " + phone, () -> {
            code[0] = AppRun.server().lastVerifyCode(phone);
            return code[0] != null && !code[0].equals(before);
        });
        return code[0];
    }
}
