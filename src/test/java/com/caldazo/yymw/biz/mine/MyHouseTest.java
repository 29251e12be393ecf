/*
 * Tests the owner's house list under the Mine tab against the fake server: listing, take-down,
 * editing through the photo step, deleting in manage mode, paying for verification, opening a
 * house page and paging. Houses are created through the same Api calls the screens make,
 * verification first and then publishing. house reads the server's record back as a copy taken
 * under the store's lock. Each test starts and ends with a new default EventBus and logs in first,
 * and openMyHouses, row and openEditForm carry each test from the main screen to the row or form
 * it works on.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.mine.auth.HouseAuthThirdActivity;
import com.caldazo.yymw.biz.mine.my_house.MyHouseActivity;
import com.caldazo.yymw.biz.mine.publish_house.PublishHouseActivity;
import com.caldazo.yymw.biz.mine.publish_house.publish_success.PublishSuccessActivity;
import com.caldazo.yymw.ui.activity.PaymentActivity;
import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My houses (Mine -> 房屋资产): the list from User/myRoom, take down / put up, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MyHouseTest {

    @Before
    public void setUp() {
        freshEventBus();
        AppRun.login();
    }

    /** Later tests in this JVM get a bus without this test's screens on it. */
    @After
    public void tearDown() {
        MyHouseTest.freshEventBus();
    }

    /**
     * A new default EventBus for each test: the screens of earlier tests in this JVM are never
     * destroyed and stay registered on the static one (the publish form drops sticky events).
     */
    static void freshEventBus() {
        try {
            // defaultInstance is the static field that EventBus.getDefault fills lazily, so
            // setting it to null makes the next getDefault build a new bus with no subscribers.
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, the test fails at once rather than running with the
            // old bus.
            throw new AssertionError(e);
        }
    }

    /** A verified house of the seed account published for rent, made through the server as the app's screens do. */
    static String[] newPublishedHouse(String title) {
        return newPublishedHouse(title, "2", "4200");
    }

    /** As newPublishedHouse(title), of this type at this price (a sale's in 万). */
    static String[] newPublishedHouse(String title, String type, String rent) {
        Api api = NetManager.retrofit().create(Api.class);
        String token = UserSession.getToken();
        // Verification comes first: authRoom returns the id that publishRoom needs, and the pair
        // is returned as verification id, then room id.
        String authId = api.authRoom(token, "502", "景田花园", "3-201", "66", "2,1,1", "3", "12", "5", "2001", "1",
                "uploads/a.jpg", "{}", "3栋").blockingFirst().getData();
        String roomId = api.publishRoom(token, type, authId, title, rent, null, "1,3", "1", "", "0", "李先生",
                "13912345678", null, null).blockingFirst().getData().getRoom_id();
        return new String[]{authId, roomId};
    }

    static MyHouseActivity openMyHouses() {
        // Starts the main screen directly on tab 3 and gives it time to settle before the house
        // entry is tapped.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, MainActivity2.newIntent(AppRun.app(), 3)).setup().get();
        AppRun.idleFor(500);
        assertTrue(main.findViewById(R.id.rl_publish).performClick());
        return next(main, MyHouseActivity.class);
    }

    /**
     * Scans only the children the RecyclerView has attached, so the result is a child index, and a
     * house that is not laid out counts as -1.
     */
    static int rowOf(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(title)) return i;
        }
        return -1;
    }

    /** The row of the house with this title, once my houses list it. */
    static View row(MyHouseActivity screen, String title) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // The list loads from the server asynchronously, so the title is polled before its row is
        // taken.
        waitUntil("my houses", () -> rowOf(rv, title) >= 0);
        return rv.getChildAt(rowOf(rv, title));
    }

    @Test
    public void listsTheHousesAndTakesOneDown() {
        String title = "我的房源 " + System.nanoTime();
        String[] ids = newPublishedHouse(title, "7", "320");
        View row = row(openMyHouses(), title);
        // On failure, the message prints every text in the row.
        assertTrue(texts(row).toString(), texts(row).contains("320万")); // a sale, in 万
        row.findViewById(R.id.iv_under).performClick();
        // Taking a house down asks for confirmation first.
        AppRun.confirmDialog();
        // The take-down is checked on the server, where the status becomes 0.
        waitUntil("the house taken down", () -> "0".equals(house(ids[1]).get("status").getAsString()));
    }

    @Test
    public void editsAPublishedHouseThroughItsPhotosAndTheForm() {
        String title = "编辑房源 " + System.nanoTime();
        String[] ids = newPublishedHouse(title);
        // A rent listing's edit form has 8 rows: row 1 holds the title, row 2 the rent and row 7
        // the save button.
        PublishHouseActivity publish = openEditForm(title, 8);
        RecyclerView form = publish.findViewById(R.id.rv);
        ((EditText) form.getChildAt(2).findViewById(R.id.et_content)).setText("4500");
        assertTrue(form.getChildAt(7).findViewById(R.id.btn_save).performClick());
        next(publish, PublishSuccessActivity.class);
        JsonObject house = house(ids[1]);
        assertEquals("4500", house.get("rent").getAsString());
        // Editing through the form alone keeps the photo list as it was published.
        assertEquals("[\"uploads/a.jpg\"]", house.get("img").toString());
    }

    @Test
    public void editingASaleKeepsTheChosenEstateAndPatOverATypeTap() {
        String title = "编辑二手房 " + System.nanoTime();
        String[] ids = newPublishedHouse(title, "7", "320");
        // A sale's form has 7 rows, with the estate and pat choices in row 3 and save in row 6.
        PublishHouseActivity publish = openEditForm(title, 7);
        RecyclerView form = publish.findViewById(R.id.rv);
        form.getChildAt(3).findViewById(R.id.rb_estate1).performClick();
        form.getChildAt(3).findViewById(R.id.ll_pat).performClick();
        // Tapping another type box and then the sale's type again must not drop the estate and pat
        // choices, so both are still 1 on the server.
        form.getChildAt(0).findViewById(R.id.iptt_cb3).performClick();
        // Lets the first type change settle before the second.
        AppRun.idleFor(100);
        form.getChildAt(0).findViewById(R.id.iptt_cb7).performClick();
        assertTrue(form.getChildAt(6).findViewById(R.id.btn_save).performClick());
        next(publish, PublishSuccessActivity.class);
        JsonObject house = house(ids[1]);
        assertEquals("1", house.get("property").getAsString());
        assertEquals("1", house.get("pat").getAsString());
    }

    /** Opens the house's edit form through its photos and waits until its rows are filled from the house. */
    private PublishHouseActivity openEditForm(String title, int rows) {
        MyHouseActivity screen = openMyHouses();
        row(screen, title).findViewById(R.id.tv_edit).performClick();
        HouseAuthThirdActivity photos = next(screen, HouseAuthThirdActivity.class);
        // Two grid items mean the house's one published photo has loaded.
        waitUntil("the house's photos", () -> items(photos.getWindow().getDecorView(), R.id.aat_pic_recyclerView) == 2);
        assertTrue(photos.findViewById(R.id.aat_btn_done).performClick());
        PublishHouseActivity publish = next(photos, PublishHouseActivity.class);
        RecyclerView form = publish.findViewById(R.id.rv);
        // The form counts as filled only when it has the expected row count and row 1 shows the
        // house's title.
        waitUntil("the form filled from the house", () -> form.getChildCount() == rows
                && title.equals(((EditText) form.getChildAt(1).findViewById(R.id.et_content)).getText().toString()));
        return publish;
    }

    /**
     * In manage mode a row tap checks the row instead of opening the house. Delete then removes
     * the checked house on the server, and the list reloads without it.
     */
    @Test
    public void manageModeDeletesTheCheckedHouses() {
        String title = "删除房源 " + System.nanoTime();
        String[] ids = newPublishedHouse(title);
        MyHouseActivity screen = openMyHouses();
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // Waits for the row before manage mode is switched on.
        row(screen, title);
        screen.findViewById(R.id.cb_manager).performClick();
        AppRun.idleFor(100);
        row(screen, title).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        AppRun.confirmDialog();
        // house returns an empty object once no record matches, so a size of 0 means the house was
        // deleted.
        waitUntil("the house deleted", () -> house(ids[0]).size() == 0);
        waitUntil("the list reloaded", () -> rowOf(rv, title) < 0);
    }

    /**
     * The verification label opens payment at ¥99.00. WeChat pay without the client gives a toast,
     * the order reads unpaid, and is_pay stays 0.
     */
    @Test
    public void payingForVerificationGoesToThePaymentStepWhichAnswersUnpaid() {
        String title = "认证房源 " + System.nanoTime();
        String[] ids = newPublishedHouse(title);
        MyHouseActivity screen = openMyHouses();
        row(screen, title).findViewById(R.id.ll_labels).performClick();
        PaymentActivity pay = next(screen, PaymentActivity.class);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("¥99.00"));
        pay.findViewById(R.id.btn_pay_wx).performClick();
        waitUntil("the order's state", () -> texts(pay.getWindow().getDecorView()).contains("订单未支付"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("0", house(ids[1]).get("is_pay").getAsString());
    }

    @Test
    public void aTapOnAPublishedHouseOpensItsPage() {
        String title = "查看房源 " + System.nanoTime();
        newPublishedHouse(title);
        MyHouseActivity screen = openMyHouses();
        row(screen, title).performClick();
        SellHouseDetailActivity detail = next(screen, SellHouseDetailActivity.class);
        waitUntil("the house page", () -> texts(detail.getWindow().getDecorView()).contains(title));
    }

    /**
     * Eleven new houses force a second page. The first page holds 10, and scrolling to the end
     * must bring the count up to the server's total.
     */
    @Test
    public void theListLoadsTheNextPageWhenScrolledToItsEnd() {
        String prefix = "分页 " + System.nanoTime() + " ";
        for (int i = 1; i <= 11; i++) newPublishedHouse(prefix + i);
        int total;
        // The total also counts houses from earlier tests, so it is read from the server rather
        // than assumed to be 11.
        synchronized (AppRun.server().store()) {
            total = AppRun.server().store().seed.getAsJsonObject("owner_state").getAsJsonArray("houses").size();
        }
        MyHouseActivity screen = openMyHouses();
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // The newest house, number 11, is the first row once the first page is in.
        waitUntil("the first page", () -> rowOf(rv, prefix + 11) == 0);
        com.caldazo.yymw.common.BaseRecyclerFooterAdapter<?> list = (com.caldazo.yymw.common.BaseRecyclerFooterAdapter<?>) rv.getAdapter();
        assertEquals(10, list.getInnerItemCount());
        // Each poll scrolls to the last item to trigger the next load, until the list holds
        // exactly the server's count.
        waitUntil("every house, each once", () -> {
            rv.scrollToPosition(list.getItemCount() - 1);
            return list.getInnerItemCount() == total;
        });
    }

    /** The server's record of the house with this id or room id. */
    static JsonObject house(String id) {
        // Matches either field, so callers can pass a verification id or a room id.
        synchronized (AppRun.server().store()) {
            for (com.google.gson.JsonElement e : AppRun.server().store().seed.getAsJsonObject("owner_state").getAsJsonArray("houses")) {
                JsonObject h = e.getAsJsonObject();
                // The deep copy lets the caller read the record after the lock is released,
                // without seeing the server change it.
                if (id.equals(h.get("id").getAsString()) || id.equals(h.get("room_id").getAsString())) return h.deepCopy();
            }
        }
        // No match gives an empty object, which the delete test relies on.
        return new JsonObject();
    }
}
