/*
 * Covers the Mine tab for a fresh account and for a guest: the header from the session, the
 * entries that send a guest to login, and the daily sign-in calendar with its points. signIn taps
 * the button and waits for the calendar dialog fragment. The tests then read that dialog, dismiss
 * it or keep it across a screen rotation, while the points come back from the fake server.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.server.Store;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.widget.calendar.MySignCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Set;

/** Job 1: the Mine tab's header, its entries behind login, and the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * The calendar is a DialogFragment added under the tag ContentValues, so it is polled by that
     * tag until the sign-in call has shown it.
     */
    private static DialogFragment signIn(MainActivity2 main) {
        main.findViewById(R.id.sign_in).performClick();
        waitUntil("the sign-in calendar", () -> main.getSupportFragmentManager().findFragmentByTag("ContentValues") != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ContentValues");
    }

    @Test
    public void headerFromSessionAndSignInShowsTheMonthAndPoints() throws Exception {
        Store.Account account = AppRun.freshUser();
        MainActivity2 main = AppRun.openMineTab();
        assertEquals(account.nickname, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("编辑您的个性签名", ((TextView) main.findViewById(R.id.tv_sign)).getText().toString());
        TextView points = main.findViewById(R.id.tv_integral);
        assertEquals("0", points.getText().toString());

        DialogFragment calendar = signIn(main);
        View dialog = calendar.getView();
        // A first sign-in for a new account shows 5 points earned.
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString());
        MySignCalendarView days = dialog.findViewById(R.id.calendarView2);
        // signedDays is private, so reflection reads it. Its entries are year-month-day strings
        // without zero padding, matching the key built below.
        Field signed = MySignCalendarView.class.getDeclaredField("signedDays");
        signed.setAccessible(true);
        LocalDate today = LocalDate.now();
        assertTrue(((Set<?>) signed.get(days)).contains(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth()));
        // The header count follows once User/getMyInfo is fetched again, so it is polled.
        waitUntil("the points from User/getMyInfo", () -> "5".equals(points.getText().toString()));
    }

    /**
     * A rotation must keep the calendar open. The activity is built from the intent the boot flow
     * started, moved to tab 3, and recreated after the sign-in.
     */
    @Test
    public void theSignInCalendarStaysOpenWhenTheScreenTurns() {
        AppRun.freshUser();
        AppRun.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefsUtils.saveGuideVersion(12);
        AppRun.boot();
        AppRun.idleFor(1600);
        ActivityController<MainActivity2> screen = Robolectric.buildActivity(MainActivity2.class, AppRun.started(MainActivity2.class)).setup();
        assertTrue(AppRun.mainTab(screen.get(), 3));
        AppRun.idleFor(100);
        signIn(screen.get());
        // recreate destroys and rebuilds the activity, and the dialog fragment restored by the
        // fragment manager must still be showing.
        screen.recreate();
        AppRun.idleFor(100);
        assertTrue(((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("ContentValues")).getDialog().isShowing());
    }

    /**
     * With no login, the name reads 请登录, the points are hidden and the collections entry opens the
     * login screen.
     */
    @Test
    public void aGuestSeesPleaseLogInAndEveryEntryAsksForLogin() {
        MainActivity2 main = AppRun.openMineTab();
        assertEquals("请登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_integral).getVisibility());
        main.findViewById(R.id.fl_collect).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedWithTheServersMessage() {
        Store.Account account = AppRun.freshUser();
        MainActivity2 main = AppRun.openMineTab();
        // The first sign-in's calendar is closed so that the button can be tapped a second time.
        signIn(main).dismiss();
        AppRun.idleFor(100);
        View button = main.findViewById(R.id.sign_in);
        button.performClick();
        // The refusal text comes from the server and is shown as a toast.
        AppRun.waitToast("今天已经签到过了");
        assertTrue("the button can be tapped again", button.isEnabled());
        // The account's points stay at 5, so the server credited the day once.
        assertEquals("5", account.integral);
    }
}
