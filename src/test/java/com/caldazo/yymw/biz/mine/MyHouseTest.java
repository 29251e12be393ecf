package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.my_house.MyHouseActivity;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My houses (Mine -> 房屋资产): the list from User/myRoom, take down / put up, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyHouseTest {

    @Before
    public void setUp() {
        AppRun.login();
    }

    /** A verified and published house of the seed account, made through the server as the app's screens do. */
    static String[] newPublishedHouse(String title) {
        Api api = NetManager.retrofit().create(Api.class);
        String token = UserSession.getToken();
        String authId = api.authRoom(token, "502", "景田花园", "3-201", "66", "2,1,1", "3", "12", "5", "2001", "1",
                "uploads/a.jpg", "{}", "3栋").blockingFirst().getData();
        String roomId = api.publishRoom(token, "2", authId, title, "4200", null, "1,3", "1", "", "0", "李先生",
                "13912345678", null, null).blockingFirst().getData().getRoom_id();
        return new String[]{authId, roomId};
    }

    static MyHouseActivity openMyHouses() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, MainActivity2.newIntent(AppRun.app(), 3)).setup().get();
        AppRun.idleFor(500);
        assertTrue(main.findViewById(R.id.rl_publish).performClick());
        return next(main, MyHouseActivity.class);
    }

    static int rowOf(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(title)) return i;
        }
        return -1;
    }

    /** Taps the confirm dialog's positive button (its last button). */
    static void confirm() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<View> buttons = new java.util.ArrayList<>();
        clickables(root, buttons);
        assertTrue(buttons.get(buttons.size() - 1).performClick());
    }

    private static void clickables(View v, java.util.List<View> out) {
        if (v instanceof android.widget.TextView && v.hasOnClickListeners()) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) clickables(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void listsTheHousesAndTakesOneDown() {
        String title = "我的房源 " + System.nanoTime();
        String[] ids = newPublishedHouse(title);
        MyHouseActivity screen = openMyHouses();
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        waitUntil("my houses", () -> rowOf(rv, title) >= 0);
        View row = rv.getChildAt(rowOf(rv, title));
        row.findViewById(R.id.iv_under).performClick();
        confirm();
        waitUntil("the house taken down", () -> "0".equals(house(ids[1]).get("status").getAsString()));
    }

    /** The server's record of the house with this id or room id. */
    static JsonObject house(String id) {
        synchronized (AppRun.server().store()) {
            for (com.google.gson.JsonElement e : AppRun.server().store().seed.getAsJsonObject("owner_state").getAsJsonArray("houses")) {
                JsonObject h = e.getAsJsonObject();
                if (id.equals(h.get("id").getAsString()) || id.equals(h.get("room_id").getAsString())) return h.deepCopy();
            }
        }
        return new JsonObject();
    }
}
