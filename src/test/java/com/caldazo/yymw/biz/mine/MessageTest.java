/*
 * Checks the message path for a new account. A message placed straight into the fake server's
 * store appears as the latest system message. Opening it marks it read on screen and on the
 * server, and the Mine tab's unread badge drops by one. The test reads the badge first, walks
 * through reservations and the message centre to the system list, then resumes the main screen to
 * refresh the badge.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.my_message.MessageActivity;
import com.caldazo.yymw.biz.mine.my_message.sys_message.SysMsgActivity;
import com.caldazo.yymw.biz.mine.my_reservation.ReservationActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.server.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: messages: the latest system message, the paged list, marking read, the unread count. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** A message for this account only, newest of all, opening the user info screen. */
    private static String message(Store.Account account) {
        Store store = AppRun.server().store();
        // The store's lists are read under its lock elsewhere in these tests, so the new message
        // is added under it too.
        synchronized (store) {
            String id = store.newId();
            JsonObject m = JsonParser.parseString("{\"type\":\"1\",\"intro\":\"完善资料可获得积分\",\"content\":\"\","
                    + "\"is_read\":\"0\",\"redirect_param\":{\"type\":\"user\",\"param\":{\"content\":\"\"}}}").getAsJsonObject();
            m.addProperty("id", id);
            m.addProperty("uid", account.uid);
            // The id in the title sets this message apart from ones left by earlier tests, and the
            // latest-message check below matches on it.
            m.addProperty("title", "请完善个人资料" + id);
            m.addProperty("create_time", "1900000000");
            store.messages.add(m);
            return id;
        }
    }

    @Test
    public void latestMessageListReadMarkAndItsTarget() {
        Store.Account account = AppRun.freshUser();
        String id = message(account);
        MainActivity2 main = AppRun.openMineTab();
        TextView badge = main.findViewById(R.id.tv_read_num);
        waitUntil("the unread badge", () -> badge.getVisibility() == View.VISIBLE && UserSession.getUnreadMessage() != null);
        // Kept from before the message is read, so the end can expect one fewer.
        int unread = Integer.parseInt(badge.getText().toString());

        main.findViewById(R.id.fl_reservation).performClick();
        ReservationActivity reservations = next(main, ReservationActivity.class);
        reservations.findViewById(R.id.toolbar_btn_msg).performClick();
        MessageActivity messages = next(reservations, MessageActivity.class);
        waitUntil("the latest message", () -> ("请完善个人资料" + id).equals(((TextView) messages.findViewById(R.id.tv_sys_des)).getText().toString()));
        messages.findViewById(R.id.ll_sys).performClick();
        SysMsgActivity list = next(messages, SysMsgActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil("the system messages", () -> items(root, R.id.recyclerView) > 1);
        // Row 0 must be the new message: its action label and unread state are checked.
        View first = MineRun.row((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        assertEquals("立即完善", ((TextView) first.findViewById(R.id.tv_go)).getText().toString());
        assertEquals("未读", ((TextView) first.findViewById(R.id.tv_read_status)).getText().toString());
        first.performClick();
        next(list, UserInfoActivity.class);
        // The tap marks the row read on screen at once, while the server's mark is polled below.
        assertEquals("已读", ((TextView) first.findViewById(R.id.tv_read_status)).getText().toString());
        waitUntil("the server's read mark", () -> {
            synchronized (AppRun.server().store()) {
                for (JsonObject m : AppRun.server().store().messages) {
                    // The server records a read by adding the account's uid to the message's
                    // read_by array.
                    if (id.equals(Store.str(m, "id"))) return m.has("read_by") && m.getAsJsonArray("read_by").toString().contains("\"" + account.uid + "\"");
                }
                return false;
            }
        });

        // Resuming the main screen by hand makes it fetch the unread count again.
        new android.app.Instrumentation().callActivityOnResume(main);
        // If there was one unread message before, the badge disappears; otherwise it shows one
        // less, for example 3 becomes 2.
        waitUntil("the badge from User/unReadMsg", () -> unread == 1 ? badge.getVisibility() == View.GONE
                : String.valueOf(unread - 1).equals(badge.getText().toString()));
    }
}
