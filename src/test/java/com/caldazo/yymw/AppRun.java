package com.caldazo.yymw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.caldazo.yymw.biz.boot.MainBootActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.net.user.LoginBiz;
import com.caldazo.yymw.server.LocalServer;
import com.caldazo.yymw.server.Store;
import com.caldazo.yymw.utils.PrefsUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the app under Robolectric against the server's replacement: one server per test JVM (its
 * address goes to the app through the api_base_url setting), and the steps a user's device takes
 * between screens (the started intent becomes the next activity; the main looper runs until the
 * replies have arrived).
 */
public final class AppRun {
    private static LocalServer server;

    public static synchronized LocalServer server() {
        clicksEnabled();
        if (server == null) {
            server = LocalServer.start(0);
            System.setProperty("api_base_url", server.baseUrl());
        }
        return server;
    }

    /**
     * ButterKnife's click guard is one static flag, set again by a task on the main looper; a test
     * that ends right after a click drops that task and leaves every later click ignored.
     */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seed account in through the app's own login (LoginBiz), as the login screen does. */
    public static void login() {
        server();
        new com.caldazo.yymw.net.user.LoginBiz().attemptLogin("13800138000", "123456", null, "1").subscribe();
        waitUntil("the login", UserSession::isLoggedIn);
    }

    /** A new account on the server, logged in through the app's LoginBiz. */
    public static Store.Account freshUser() {
        Store store = server().store();
        Store.Account account;
        synchronized (store) {
            String phone;
            do {
                phone = "17" + String.format("%09d", new Random().nextInt(1_000_000_000));
            } while (store.accountByPhone(phone) != null);
            account = store.newAccount(phone, "123456");
        }
        new LoginBiz().attemptLogin(account.cellphone, "123456", null, "1").subscribe();
        waitUntil("the login", UserSession::isLoggedIn);
        return account;
    }

    /** The app's launcher activity (MainBootActivity) as the launcher starts it: the splash. */
    public static MainBootActivity boot() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainBootActivity.class, launcher).setup().get();
    }

    /** A later run from the launcher (guide seen): the splash, then the main screen. */
    public static MainActivity2 startMain() {
        PrefsUtils.saveGuideVersion(12);
        MainBootActivity boot = boot();
        idleFor(1600);
        return next(boot, MainActivity2.class);
    }

    /** Launcher -> splash -> main screen, then a tap on the Mine tab (the user allows storage and location). */
    public static MainActivity2 openMineTab() {
        server();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity2 main = startMain();
        assertTrue(mainTab(main, 3));
        idleFor(100);
        return main;
    }

    /** A tap on the main screen's bottom tab at index (0 Home, 1 Serve, 2 Found, 3 Mine). */
    public static boolean mainTab(MainActivity2 main, int index) {
        ViewGroup tabs = main.findViewById(R.id.container);
        return tabs.getChildAt(index).performClick();
    }

    /** A user's tap: ButterKnife's click binding drops a tap before the looper has run since the last one. */
    public static void tap(View v) {
        idleFor(50);
        assertTrue(v.performClick());
        idleFor(50);
    }

    /** A user's tap on the view with this id. */
    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Lays a list out at this size, as its scrolling parent would, so its rows exist. */
    public static RecyclerView laidOut(RecyclerView rv, int width, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, height);
        return rv;
    }

    /** Taps the 确定 of the dialog on screen: an AlertDialog's positive button, else the TextView showing 确定. */
    public static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        View ok = d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                : find(d.getWindow().getDecorView(), TextView.class, t -> "确定".contentEquals(t.getText()));
        assertTrue(ok.performClick());
        idleFor(100);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        try {
            waitUntil("the toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } catch (AssertionError e) {
            throw new AssertionError("latest toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Taps the target of the share sheet on screen with this label. */
    public static void choose(Dialog sheet, String label) {
        TextView target = find(sheet.getWindow().getDecorView(), TextView.class, t -> label.contentEquals(t.getText()));
        ((View) target.getParent()).performClick();
        idleFor(50);
    }

    /** The text on the clipboard, or null. */
    public static String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    /** The picture an ImageView shows (set as a bitmap or loaded by Glide), or null. */
    public static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap()
                : d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }

    /** The intent of the next activity the app started (each is taken once), or null. */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The server's house with this id. */
    public static JsonObject house(String id) {
        for (JsonObject h : server().store().houses) if (id.equals(Store.str(h, "id"))) return h;
        throw new AssertionError("no house " + id);
    }

    /** A copy of house id under a new id, not yet on the server. */
    public static JsonObject houseLike(String id) {
        JsonObject h = house(id).deepCopy();
        h.addProperty("id", server().store().newId());
        return h;
    }

    /** Puts h on the server's house list at index at. */
    public static void addHouse(int at, JsonObject h) {
        synchronized (server().store()) {
            server().store().houses.add(at, h);
        }
    }

    public static void removeHouse(JsonObject h) {
        synchronized (server().store()) {
            server().store().houses.remove(h);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user who allows what the app asks for. */
    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (replies come from the server's threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that `from` started last, created and shown as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent of the next activity of this type the app starts (the others before it are passed over). */
    public static Intent started(Class<?> type) {
        final Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent intent = started();
            if (intent != null && intent.getComponent() != null
                    && type.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Hands the result of the screen that `from` started for a result back to `from`. */
    public static void returnResult(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (!finished.getClass().getName().equals(started.intent.getComponent().getClassName()));
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The page a pager shows. */
    public static View shownPage(ViewPager pager) throws Exception {
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) return page;
        }
        throw new AssertionError("no page shown");
    }

    /** The page at this address, as a browser gets it. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    public static int items(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The texts a screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The view and every view below it, in layout order, shown or not. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) out.get(i);
                List<View> children = new ArrayList<>();
                for (int c = 0; c < group.getChildCount(); c++) children.add(group.getChildAt(c));
                out.addAll(i + 1, children);
            }
        }
        return out;
    }

    /** The first view of this type below root (layout order) that passes the test, or null. */
    public static <V extends View> V find(View root, Class<V> type, Predicate<V> test) {
        for (View v : views(root)) {
            if (type.isInstance(v) && test.test(type.cast(v))) return type.cast(v);
        }
        return null;
    }

    /** Lays a view out a phone's width wide and as high as it needs. */
    public static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
        return v;
    }

    /** Clicks the visible view showing exactly this text (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idleFor(50);
    }

    /** The first visible view below v showing exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Turns the wheels of the picker dialog on screen to these indexes and presses its 确定. */
    public static void pick(int... indexes) {
        List<View> all = views(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int w = 0;
        for (View v : all) {
            if (v instanceof NumberPicker && w < indexes.length) {
                NumberPicker wheel = (NumberPicker) v;
                int old = wheel.getValue();
                wheel.setValue(indexes[w++]);
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
            }
        }
        for (View v : all) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                assertTrue(v.performClick());
                return;
            }
        }
        throw new AssertionError("no 确定 in the picker");
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
