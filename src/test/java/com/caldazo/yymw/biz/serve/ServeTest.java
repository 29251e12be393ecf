/*
 * Drives the Serve tab and the service detail while logged out. openServeTab starts the main
 * screen, selects tab 1 and polls until the ServeFragment's verified and recommended lists each
 * hold three items. The tests then check list texts, slides and notices, and the intent each tap
 * starts. Two tests change the shared store's slides or services under its lock and restore them
 * in a finally block, so later tests see the seed data again. The detail test follows a verified
 * row into ServeDetailActivity and checks its info, comments, picture preview and call button.
 */
package com.caldazo.yymw.biz.serve;

import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.laidOut;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.started;
import static com.caldazo.yymw.AppRun.tap;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.home.activity_list.activity_detail.ActivityDetailActivity;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.search.search_result_serve.SearchServeActivity;
import com.caldazo.yymw.biz.serve.serve_detail.ServeDetailActivity;
import com.caldazo.yymw.widget.preview.PreviewLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Serve tab (tab 2 of the main screen) and the service detail it opens, from the launcher,
 * against the server's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ServeTest {

    @Before
    public void setUp() {
        AppRun.server();
        // The session is cleared so the message icon tapped later leads to LoginActivity.
        UserSession.logout();
    }

    /** Launcher -> main screen -> Serve tab, with its lists loaded; returns the tab's view. */
    static View openServeTab() {
        MainActivity2 main = AppRun.startMain();
        // The ServeFragment may not exist right after the tab switch, so the lookup runs inside
        // the wait.
        AppRun.mainTab(main, 1);
        View[] tab = new View[1];
        waitUntil("the serve lists", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ServeFragment) tab[0] = f.getView();
            }
            // The seed data has three services in each section, so both lists must reach three
            // items.
            return tab[0] != null && items(tab[0], R.id.rv1) == 3 && items(tab[0], R.id.rv) == 3;
        });
        return tab[0];
    }

    private static int bannerPages(View tab) {
        android.support.v4.view.PagerAdapter pages = ((ConvenientBanner<?>) tab.findViewById(R.id.home_banner)).getViewPager().getAdapter();
        // The banner's adapter is null until slides arrive, and that case counts as zero pages.
        return pages == null ? 0 : pages.getCount();
    }

    @Test
    public void serveTabShowsItsSectionsAndItsTapsOpenTheirScreens() {
        View tab = openServeTab();
        // verified list (is_auth) and recommended list (is_recommend), three rows each
        assertTrue(texts(tab.findViewById(R.id.rv1)).contains("快修侠 水电维修上门"));
        assertTrue(texts(tab.findViewById(R.id.rv)).contains("净水管家 家电清洗"));
        waitUntil("the slides and the activities", () -> bannerPages(tab) > 0
                && texts(tab.findViewById(R.id.notice_view)).contains("家电清洗季 · 空调清洗立减30"));

        tap(tab.findViewById(R.id.dt_clean));
        // started is read right after each tap, so each intent belongs to the tap just before it.
        Intent results = started();
        assertEquals(SearchServeActivity.class.getName(), results.getComponent().getClassName());
        // The cleaning shortcut passes type "3" to SearchServeActivity.
        assertEquals("3", results.getStringExtra("type"));
        tap(tab.findViewById(R.id.tv_more1));
        // The verified section's more link starts the search with isAuth "1".
        assertEquals("1", started().getStringExtra("isAuth"));

        ((RecyclerView) tab.findViewById(R.id.rv1)).getChildAt(0).findViewById(R.id.iv_phone).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001001", dial.getDataString());

        tap(tab.findViewById(R.id.iv_msg));
        // setUp logged out, so the messages icon opens LoginActivity instead of messages.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // a slide: the first one redirects to activity 1
        ((ConvenientBanner<?>) tab.findViewById(R.id.home_banner)).getViewPager().getChildAt(0).performClick();
        Intent slide = started();
        assertEquals(ActivityDetailActivity.class.getName(), slide.getComponent().getClassName());
    }

    @Test
    public void pullToRefreshShowsWhatTheServerNowHolds() {
        View tab = openServeTab();
        waitUntil("the slides", () -> bannerPages(tab) > 0);
        int before = bannerPages(tab);
        // This is the store's own list, so adding to it changes what the server answers next. The
        // store's monitor is held while changing it, the same lock the other tests take.
        List<JsonObject> slides = AppRun.server().store().slides;
        JsonObject added = new JsonObject();
        added.addProperty("type", "2");
        added.addProperty("img", "uploads/slide/2_5.jpg");
        added.addProperty("name", "新的轮播");
        synchronized (AppRun.server().store()) {
            slides.add(added);
        }
        try {
            SmartRefreshLayout refresh = tab.findViewById(R.id.sm);
            // autoRefresh(0) starts the pull-to-refresh with no delay, as a user's pull would.
            refresh.autoRefresh(0);
            // the refreshed slides, and the refresh header slid back out of sight
            waitUntil("the refreshed slides", () -> bannerPages(tab) > before && refresh.getChildAt(0).getTranslationY() == 0);
        } finally {
            synchronized (AppRun.server().store()) {
                // The slide is removed in finally, so a failed wait does not leave the extra slide
                // for later tests.
                slides.remove(added);
            }
        }
    }

    @Test
    public void aSectionWithFewerThanThreeServicesShowsThoseItHas() {
        List<JsonObject> services = AppRun.server().store().services;
        JsonObject cleaning = services.get(3); // 净水管家, one of the three recommended
        synchronized (AppRun.server().store()) {
            services.remove(cleaning);
        }
        try {
            MainActivity2 main = AppRun.startMain();
            AppRun.mainTab(main, 1);
            View[] tab = new View[1];
            waitUntil("the two recommended services", () -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof ServeFragment) tab[0] = f.getView();
                }
                // The verified list keeps three items while the recommended list shows only the
                // two that are left, so a short section still renders what it has.
                return tab[0] != null && items(tab[0], R.id.rv1) == 3 && items(tab[0], R.id.rv) == 2;
            });
        } finally {
            synchronized (AppRun.server().store()) {
                // The service goes back at index 3, so later tests find the services in their seed
                // order.
                services.add(3, cleaning);
            }
        }
    }

    @Test
    public void serviceDetailFromARowShowsTheServiceItsCommentsAndHistory() {
        View tab = openServeTab();
        RecyclerView verified = tab.findViewById(R.id.rv1);
        verified.getChildAt(0).performClick();
        // The tab's context is the main activity, which is the one that started the detail.
        ServeDetailActivity detail = next((android.app.Activity) tab.getContext(), ServeDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The wait covers three loads: the address, two comments in rv, and the history banner's
        // index "1/3", meaning the first of three pictures.
        waitUntil("the detail", () -> texts(root).contains("深圳市南山区创业路101号")
                && items(root, R.id.rv) == 2 && "1/3".equals(((TextView) root.findViewById(R.id.tv_index)).getText().toString()));
        assertTrue(texts(root).contains("服务类型：保洁服务"));
        assertTrue(texts(root).toString(), texts(root).contains("联系对象：李阿姨"));
        ConvenientBanner<?> history = detail.findViewById(R.id.banner);
        // A non-null result from shown means the first history picture has reached its ImageView.
        waitUntil("the history pictures", () -> AppRun.shown((ImageView) history.getViewPager().getChildAt(0)) != null);

        // the first comment's picture grid, and its full-screen preview that back closes
        RecyclerView comments = laidOut(root.findViewById(R.id.rv), 720, 2000);
        // Each comment row has its own picture grid under the same id, so the grid is found inside
        // the first comment's row.
        RecyclerView grid = laidOut(comments.getChildAt(0).findViewById(R.id.rv), 720, 2000);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping the second picture opens the full-screen preview. The one-second idles let the
        // preview open and then close.
        grid.getChildAt(1).performClick();
        idleFor(1000);
        FrameLayout content = detail.findViewById(android.R.id.content);
        // The preview is added as the last child of the content frame, so the check looks at that
        // child.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof PreviewLayout);
        detail.onBackPressed();
        idleFor(1000);
        assertTrue(!(content.getChildAt(content.getChildCount() - 1) instanceof PreviewLayout));
        // Back closes the preview first and leaves the detail open.
        assertTrue(!detail.isFinishing());

        tap(detail.findViewById(R.id.tv_phone));
        // The detail's call button dials the same number as the first verified row's phone icon in
        // the tab test.
        assertEquals("tel:13900001001", started().getDataString());
    }
}
