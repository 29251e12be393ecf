/*
 * Exercises the seed account's service orders and offline repair through the real screens. setUp
 * logs in fresh, opens the main screen on tab 3 and keeps the MineFragment's view, which
 * openServeOrders and openRepair use to navigate. tab switches the ServeOrderActivity pager and
 * polls until the matching OrderListFragment's list has rows and laid-out children, and rows reads
 * the adapter's inner count. newOrder creates a waiting order through UserInfoBiz before the test
 * that cancels one, and that test reopens the orders screen to read the cancelled count from a
 * fresh load.
 */
package com.caldazo.yymw.biz.mine.my_orders;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.laidOut;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.tap;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.MineFragment;
import com.caldazo.yymw.biz.mine.my_orders.order_list.OrderListFragment;
import com.caldazo.yymw.biz.mine.my_orders.serve_order.ServeOrderActivity;
import com.caldazo.yymw.biz.mine.repair.LineRepairActivity;
import com.caldazo.yymw.net.user.UserInfoBiz;
import com.caldazo.yymw.ui.activity.NoOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mine -> orders (the service orders by status, cancel, contact) and Mine -> offline repair, for
 * the seed account, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersRepairTest {

    /**
     * Both are set in setUp. If no MineFragment is among the fragments, mine stays null and every
     * navigation helper then throws on findViewById.
     */
    private MainActivity2 main;
    private View mine;

    @Before
    public void setUp() {
        // Logging out first means the login below starts with no session, whatever an earlier test
        // left behind.
        com.caldazo.yymw.UserSession.logout();
        AppRun.login();
        main = AppRun.startMain();
        idleFor(50);
        // The idles before and after the tab switch give the pager time to create the fragment
        // whose view is looked up next.
        assertTrue(AppRun.mainTab(main, 3));
        idleFor(150);
        // If several MineFragments are found, the last one wins. Its view is kept because the
        // order and repair entries live in it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
    }

    private ServeOrderActivity openServeOrders() {
        tap(mine.findViewById(R.id.fl_orders));
        OrderActivity orders = next(main, OrderActivity.class);
        tap(orders.findViewById(R.id.ll_serve_order));
        return next(orders, ServeOrderActivity.class);
    }

    /** The list of one status tab (0 waiting .. 3 cancelled) once its first page has arrived. */
    private static RecyclerView tab(ServeOrderActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp);
        // Setting the page without smooth scrolling means the switch needs no scroll animation
        // before the polling frames below.
        pager.setCurrentItem(index, false);
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil("order tab " + index, () -> {
            idleFor(16); // a frame: the pager lays out and makes its pages
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Each list fragment carries its status in cateId, counted from 1. Tab index 0
                // matches cateId "1", and index 3 matches "4".
                if (f instanceof OrderListFragment && f.getView() != null
                        && String.valueOf(index + 1).equals(f.getArguments().getString("cateId"))) {
                    rv[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // Both conditions are needed. The row count arrives with the data, but callers use
            // getChildAt, which only has rows once the list is laid out, here on a 720x1200 area.
            return rv[0] != null && rows(rv[0]) > 0 && laidOut(rv[0], 720, 1200).getChildCount() > 0;
        });
        return rv[0];
    }

    private static int rows(RecyclerView rv) {
        // The cast assumes each order list uses BaseRecyclerFooterAdapter. Its inner count, not
        // the adapter's full item count, is what the tests compare before and after a change.
        return ((com.caldazo.yymw.common.BaseRecyclerFooterAdapter<?>) rv.getAdapter()).getInnerItemCount();
    }

    /** A fresh waiting order of the seed account, made through the app's own UserInfoBiz. */
    private static void newOrder() {
        boolean[] done = new boolean[1];
        // Only a success sets the flag. An error leaves done false, so the wait below never sees
        // the order made.
        UserInfoBiz.repair("3", "王五", "13700001111", "深圳市福田区1号", "2").subscribe(b -> done[0] = true);
        waitUntil("the new order", () -> done[0]);
    }

    @Test
    public void cancellingAWaitingOrderMovesItToTheCancelledTab() {
        newOrder();
        ServeOrderActivity screen = openServeOrders();
        RecyclerView waiting = tab(screen, 0);
        int waitingBefore = rows(waiting);
        // The cancelled tab is read before the cancel, so that afterwards its count can be
        // compared with this value plus one.
        int cancelledBefore = rows(tab(screen, 3));
        // Returning to tab 0 brings the waiting list back before its first row's cancel button is
        // tapped.
        tab(screen, 0);
        tap(waiting.getChildAt(0).findViewById(R.id.tv_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要取消订单吗？"));
        // confirmDialog accepts the confirmation checked above. The wait then needs the waiting
        // list to be exactly one row shorter.
        AppRun.confirmDialog();
        waitUntil("the row to leave", () -> rows(waiting) == waitingBefore - 1);
        laidOut(waiting, 720, 1200);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());

        // A new screen loads every tab again, so the cancelled count comes from the server and not
        // from the old screen's lists.
        ServeOrderActivity again = openServeOrders();
        assertEquals(cancelledBefore + 1, rows(tab(again, 3)));
    }

    @Test
    public void onlyAWaitingOrderCancelsAnOrderInServiceDialsItsHousekeeperAndRentOrdersAreNotOpen() {
        ServeOrderActivity screen = openServeOrders();
        View inService = tab(screen, 1).getChildAt(0);
        // Tab 1 holds orders in service. Their rows hide the cancel button but keep contact, which
        // the next tap uses.
        assertEquals(View.GONE, inService.findViewById(R.id.tv_cancel).getVisibility());
        tap(inService.findViewById(R.id.tv_contact));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900002001", dial.getDataString());
        View finished = tab(screen, 2).getChildAt(0);
        assertEquals(View.GONE, finished.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.tv_contact).getVisibility());

        // A separately built OrderActivity tests the rent entry without going back through the
        // Mine tab.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        tap(orders.findViewById(R.id.ll_rent));
        assertEquals(NoOpenActivity.class.getName(), next(orders, NoOpenActivity.class).getClass().getName());
    }

    /** Mine -> offline repair, its type loaded from the server. */
    private LineRepairActivity openRepair() {
        tap(mine.findViewById(R.id.fl_line_repair));
        LineRepairActivity repair = next(main, LineRepairActivity.class);
        // The repair screen fills its type from the server. The first type's name appearing in
        // tv_type marks the load as finished.
        waitUntil("the repair types", () -> "下水道疏通".equals(((TextView) repair.findViewById(R.id.tv_type)).getText().toString()));
        return repair;
    }

    /** Opens the picker behind the row and confirms the wheel at index. */
    private static void pick(LineRepairActivity repair, int rowId, int index) {
        tap(repair.findViewById(rowId));
        // A positive index goes to AppRun.pick(index), and 0 goes to the plain AppRun.pick().
        if (index > 0) {
            AppRun.pick(index);
        } else {
            AppRun.pick();
        }
    }

    @Test
    public void aRepairRequestBecomesAWaitingOrder() {
        LineRepairActivity repair = openRepair();
        // Type index 1 selects the second type from the server, and its name is checked next.
        pick(repair, R.id.ll_type, 1);
        assertEquals("空调清理", ((TextView) repair.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) repair.findViewById(R.id.et_name)).setText("张三");
        ((EditText) repair.findViewById(R.id.et_phone)).setText("13600002222");
        ((EditText) repair.findViewById(R.id.et_address)).setText("深圳市南山区科技园2栋");
        pick(repair, R.id.ll_time, 0);
        // Time index 0 is the first slot, shown as today. That is why the new order's booked time
        // below is today's date.
        assertEquals("今天", ((TextView) repair.findViewById(R.id.tv_time)).getText().toString());
        tap(repair.findViewById(R.id.btn_enter));
        // The screen finishes after the request is answered, so isFinishing marks the end of the
        // request.
        waitUntil("the request", repair::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The new order is expected as the first row of the waiting tab, and its texts are
        // compared in layout order.
        View top = laidOut(tab(openServeOrders(), 0), 720, 1200).getChildAt(0);
        // LocalDate.now() prints as yyyy-MM-dd, which is the form the row must show for the booked
        // day.
        assertEquals(java.util.Arrays.asList("服务类型：空调清理", "待服务", "预约时间：" + java.time.LocalDate.now(), "取消"), texts(top));
    }

    @Test
    public void eachEmptyRepairFieldShowsItsMessage() {
        LineRepairActivity repair = openRepair();
        View enter = repair.findViewById(R.id.btn_enter);
        // With every field empty, the name check fails first. Each later step fills one more field
        // and expects the next message, in the order name, phone, address, time.
        tap(enter);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) repair.findViewById(R.id.et_name)).setText("张三");
        tap(enter);
        assertEquals("请输入您常用的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) repair.findViewById(R.id.et_phone)).setText("12345");
        tap(enter);
        assertEquals("请输入您的详细住址", ShadowToast.getTextOfLatestToast());
        ((EditText) repair.findViewById(R.id.et_address)).setText("深圳市南山区科技园2栋");
        tap(enter);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        // No time was ever picked, so the request is not sent and the screen stays open.
        assertTrue(!repair.isFinishing());
    }
}
