/*
 * Sends JPush-style broadcasts through the application, with the package as category and the
 * payload as a JSON string extra, and checks which activities JpushReceiver starts. With no screen
 * open, an opened news notification posts an upMsg event, refreshes the unread count and starts
 * MainBootActivity, and after the splash leads to MainActivity2 the news screen is started. With
 * the app in front, each listed push type opens its own screen straight away, without the splash.
 * setUp clears the record of open screens and logs in before each test.
 */
package com.caldazo.yymw.handlers;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.started;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.boot.MainBootActivity;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailActivity;
import com.caldazo.yymw.biz.home.activity_list.activity_detail.ActivityDetailActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.my_reservation.ReservationActivity;
import com.caldazo.yymw.biz.mine.step_line.StepLineActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.serve.serve_detail.ServeDetailActivity;
import com.caldazo.yymw.utils.AppUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.web.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JPush's broadcasts to JpushReceiver (declared in the manifest), as the push service sends them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The push service's action for an opened notification, as JpushReceiver reads it. */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Before
    public void setUp() {
        // Each test then runs logged in, and the receiver sees the app as closed until a test
        // starts it.
        AppUtils.release(); // no screen of an earlier test is open
        AppRun.login();
    }

    private static void push(String action, String extraJson) {
        // The category is the app's package, and the payload travels in cn.jpush.android.EXTRA as
        // raw JSON holding type and param.
        Intent intent = new Intent(action).addCategory("com.caldazo.yymw");
        if (extraJson != null) intent.putExtra("cn.jpush.android.EXTRA", extraJson);
        app().sendBroadcast(intent);
        // A short idle lets the main looper hand the broadcast to the receiver before the caller
        // checks what it started.
        idleFor(10);
    }

    public static class Events {
        final java.util.List<String> names = new java.util.ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            names.add(message.getName());
        }
    }

    @Test
    public void aTappedNewsNotificationOpensTheNewsThroughTheStartWhenTheAppIsClosed() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Clearing the unread count makes the later wait prove it was fetched again.
        UserSession.setUnreadMessage(null);
        PrefsUtils.saveGuideVersion(12); // not the first run
        try {
            push(OPENED, "{\"type\":\"news\",\"param\":{\"news_id\":\"2\",\"cate_id\":\"1\"}}");
            assertTrue("refresh event posted", events.names.contains("upMsg"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The intent that opened the splash must carry NEW_TASK, since a start from a receiver has
        // no activity task of its own.
        Intent boot = started(MainBootActivity.class);
        assertTrue((boot.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        waitUntil("the unread count", () -> UserSession.getUnreadMessage() != null);

        // Building the splash from that exact intent passes on whatever target it carries; after
        // 1.6 s the main screen opens and the news screen gets id 2, the payload's news_id.
        MainBootActivity splash = org.robolectric.Robolectric.buildActivity(MainBootActivity.class, boot).setup().get();
        idleFor(1600);
        next(splash, MainActivity2.class);
        Intent news = started(NewsDetailActivity.class);
        assertEquals("2", news.getStringExtra("id"));
    }

    @Test
    public void eachPushTypeOpensItsScreenDirectlyWhenTheAppIsInFront() {
        Handlers.startApp();
        // Each row holds the push type, its param JSON and the class name of the screen expected;
        // news and booking take their value from a content field.
        String[][] cases = {
                {"activity", "{\"id\":\"1\"}", ActivityDetailActivity.class.getName()},
                {"service", "{\"id\":\"2\"}", ServeDetailActivity.class.getName()},
                {"user", "{}", UserInfoActivity.class.getName()},
                {"room", "{\"id\":\"3\"}", SellHouseDetailActivity.class.getName()},
                {"url", "{\"link\":\"http://127.0.0.1/page/about\"}", WebActivity.class.getName()},
                {"news", "{\"content\":\"4,1\"}", NewsDetailActivity.class.getName()},
                {"booking", "{\"content\":\"7\"}", ReservationActivity.class.getName()},
                {"auth_identity", "{\"content\":\"x\"}", StepLineActivity.class.getName()},
        };
        for (String[] c : cases) {
            push(OPENED, "{\"type\":\"" + c[0] + "\",\"param\":" + c[1] + "}");
            Intent opened = null;
            // Drains every queued start for this push: any start of MainBootActivity fails the
            // case, and the last other start is the one checked.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && !i.getComponent().getClassName().equals(MainBootActivity.class.getName())) opened = i;
                assertTrue(c[0] + " goes straight to its screen", !MainBootActivity.class.getName().equals(i.getComponent().getClassName()));
            }
            assertNotNull(c[0], opened);
            assertEquals(c[0], c[2], opened.getComponent().getClassName());
            assertTrue(c[0], (opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void anUnknownTypeOrOtherBroadcastsOpenNothingButTheStart() {
        Handlers.startApp();
        // A NOTIFICATION_RECEIVED broadcast, a notification shown but not opened, must start
        // nothing.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory("com.caldazo.yymw")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", "41"));
        idleFor(10);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        // An opened notification of a type not in the table still starts MainBootActivity, but
        // with no extra_intent attached.
        push(OPENED, "{\"type\":\"lottery\",\"param\":{\"id\":\"1\"}}");
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainBootActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(null, i.getParcelableExtra("extra_intent"));
    }
}
