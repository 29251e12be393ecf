/*
 * Drives the app's launch in Robolectric against the server's replacement and checks that it ends
 * on the main screen with the Home tab filled. setUp gets the server and grants two permissions
 * before each test. The first-run test goes through the splash, the guide's last page and its
 * button. The later-run test opens the main screen through AppRun.startMain. Both end in
 * assertHomeFilled, which waits for all three Home lists and checks the section title.
 */
package com.caldazo.yymw;

import static com.caldazo.yymw.AppRun.grant;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caldazo.yymw.biz.boot.MainBootActivity;
import com.caldazo.yymw.biz.guide.MainGuideActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start as the launcher runs it: splash, the guide on the first run only, then the
 * main screen with the Home tab filled from the server's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // The returned server is unused: the call is made so the replacement exists before any
        // activity starts requesting.
        AppRun.server();
        // Both permissions are granted before any screen is built, in both tests.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void assertHomeFilled(MainActivity2 main) {
        View root = main.getWindow().getDecorView();
        // All three lists must hold items; one filled list alone does not end the wait.
        waitUntil("the home lists", () -> items(root, R.id.rv1) > 0 && items(root, R.id.rv2) > 0 && items(root, R.id.rv3) > 0);
        TextView title = root.findViewById(R.id.tv_title2);
        // Only non-empty is checked, since the text comes from the reply rather than from a fixed
        // string.
        assertTrue("section title from the reply's extra", title.getText().length() > 0);
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() {
        MainBootActivity boot = AppRun.boot();
        // Lets the splash's timed step run before next looks for the guide it starts.
        idleFor(1600);
        MainGuideActivity guide = next(boot, MainGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 2 is the last of the three, where the guide button is; the 100 ms idle lets that
        // page exist before the lookup.
        pager.setCurrentItem(2, false);
        idleFor(100);
        View button = pager.findViewById(R.id.guideButton);
        assertTrue(button.performClick());
        // The guide button's tap stores 12 as the saved version before the main screen opens.
        assertEquals(12, PrefsUtils.getSavedVersion());
        assertHomeFilled(next(guide, MainActivity2.class));
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        // Skips the splash and the guide and checks only the filled Home tab.
        assertHomeFilled(AppRun.startMain());
    }
}
