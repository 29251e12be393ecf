/*
 * Checks the reservation screen's three tabs against bookings made for a fresh account on the fake
 * server. tab() maps a pager position to its fragment through the cateId argument each page
 * carries: 0 to "3", 1 to "1" and 2 to "2". count and status read the adapter size and a row's
 * status text. In these tests a booking's status "1" shows 待确认, "2" shows 已完成 and "3" shows 已取消.
 * Showing a tab reloads its first page, so a tap first waits out that reload; otherwise it could
 * act on a list that is about to be replaced.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.my_reservation.ReservationActivity;
import com.caldazo.yymw.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the reservation tabs 我的/未完成/已完成, confirm done, contact, cancel. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static ReservationActivity openReservations(MainActivity2 main) {
        main.findViewById(R.id.fl_reservation).performClick();
        return next(main, ReservationActivity.class);
    }

    /** The list of the tab at this position (0 我的, 1 未完成, 2 已完成). */
    private static RecyclerView tab(ReservationActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.vp);
        // Switching without smooth scrolling, followed by a short idle, lets the pager create the
        // page's fragment before the search below.
        pager.setCurrentItem(position, false);
        AppRun.idleFor(50);
        String cate = new String[]{"3", "1", "2"}[position];
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments that are not pager pages can have no arguments, so those are skipped
            // rather than dereferenced.
            if (f.getArguments() != null && cate.equals(f.getArguments().getString("cateId"))) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // No page carries that cateId, for example when the fragment was not created after the
        // switch.
        throw new AssertionError("no tab " + position);
    }

    private static int count(RecyclerView rv) {
        // A list whose adapter is not set yet counts as empty, so waitUntil keeps polling instead
        // of failing on null.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String status(RecyclerView rv, int row) {
        return ((TextView) MineRun.row(rv, row).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void tabsListTheBookingsConfirmDoneAndContactDials() {
        Store.Account account = AppRun.freshUser();
        String done = MineRun.book(account, "2", 2);
        String pending = MineRun.book(account, "1", 1);
        ReservationActivity reservations = openReservations(AppRun.openMineTab());

        RecyclerView mine = tab(reservations, 0);
        waitUntil("我的", () -> count(mine) == 2);
        // The pending booking, made second, is row 0 and the done one is row 1.
        assertEquals("待确认", status(mine, 0));
        assertEquals("已完成", status(mine, 1));
        RecyclerView open = tab(reservations, 1);
        waitUntil("未完成", () -> count(open) == 1);
        RecyclerView finished = tab(reservations, 2);
        waitUntil("已完成", () -> count(finished) == 1);

        MineRun.row(open, 0).findViewById(R.id.tv_contact).performClick();
        waitUntil("the dialer", () -> {
            // peek leaves the intent queued, so the assertion below can still consume it with
            // getNextStartedActivity.
            Intent dial = shadowOf(AppRun.app()).peekNextStartedActivity();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction());
        });
        // The expected number is built from the booking id: id 1234 gives 1234 % 10000 = 1234, so
        // tel:0755-86661234, and id 57 gives "0057" from %04d. Ids above 9999 keep only their last
        // four digits.
        assertEquals("tel:0755-8666" + String.format("%04d", Integer.parseInt(pending) % 10000),
                shadowOf(AppRun.app()).getNextStartedActivity().getDataString());

        tab(reservations, 0);
        // Showing 我的 again starts a reload, so the confirm tap waits until that reply can have
        // arrived.
        waitForTheTabsReload();
        MineRun.row(mine, 0).findViewById(R.id.tv_enter).performClick();
        waitUntil("the booking done", () -> "2".equals(MineRun.bookingStatus(pending)));
        waitUntil("the row done", () -> "已完成".equals(status(mine, 0)));
        // Once a booking is done, its row no longer offers cancel.
        assertEquals(View.GONE, MineRun.row(mine, 0).findViewById(R.id.tv_cancel).getVisibility());
        // The booking that was already done keeps status "2".
        assertEquals("2", MineRun.bookingStatus(done));
    }

    @Test
    public void cancelAfterTheConfirmRefreshesEveryTab() {
        Store.Account account = AppRun.freshUser();
        String pending = MineRun.book(account, "1", 1);
        ReservationActivity reservations = openReservations(AppRun.openMineTab());
        RecyclerView mine = tab(reservations, 0);
        RecyclerView open = tab(reservations, 1);
        waitUntil("未完成", () -> count(open) == 1);
        // Showing 未完成 started a reload, so the cancel tap waits for it as in the first test.
        waitForTheTabsReload();

        MineRun.row(open, 0).findViewById(R.id.tv_cancel).performClick();
        AppRun.confirmDialog();
        waitUntil("the booking cancelled", () -> "3".equals(MineRun.bookingStatus(pending)));
        // Cancelling from 未完成 must reload both that tab, now empty, and 我的, which keeps the row
        // but with the cancelled text.
        waitUntil("未完成 reloaded", () -> count(open) == 0);
        waitUntil("我的 reloaded", () -> count(mine) == 1 && "已取消".equals(status(mine, 0)));
        assertEquals("取消约看成功", AppRun.toast());
    }

    /** Showing a tab reloads its page 1; a tap waits for that reply, as a user's would. */
    private static void waitForTheTabsReload() {
        // The condition turns true only after 500 ms of wall-clock time, so waitUntil serves here
        // purely as a fixed wait.
        long settled = System.currentTimeMillis() + 500;
        waitUntil("the tab's reload", () -> System.currentTimeMillis() > settled);
    }
}
