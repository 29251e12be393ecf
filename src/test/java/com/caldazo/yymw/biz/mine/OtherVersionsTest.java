/*
 * Runs two Robolectric checks on screens built straight from their classes instead of reached by
 * taps. The first publishes a fresh house and waits until the second My houses activity's list has
 * at least one row. The second opens the house detail with id "1" and waits until the title the
 * fake server stores for that house is among the screen's texts. The first test resets the event
 * bus before and after, so its screen stays off the bus for later tests.
 */
package com.caldazo.yymw.biz.mine;

import android.content.Intent;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.biz.home.house_detail.HouseDetailActivity;
import com.caldazo.yymw.biz.mine.my_house.MyHouseActivity2;
import com.caldazo.yymw.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Other versions of screens, which nothing starts: My houses lists the user's houses; the house detail shows its house. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

    @Test
    public void theOtherVersionListsTheHouses() {
        MyHouseTest.freshEventBus();
        AppRun.login();
        // The nanoTime suffix keeps the title distinct from houses made by earlier tests in the
        // same JVM.
        MyHouseTest.newPublishedHouse("另一版本的房源 " + System.nanoTime());
        MyHouseActivity2 houses = Robolectric.buildActivity(MyHouseActivity2.class).setup().get();
        AppRun.waitUntil("the houses in the other version's list", () -> AppRun.items(houses.getWindow().getDecorView(), com.caldazo.yymw.R.id.recyclerView) > 0);
        MyHouseTest.freshEventBus();
    }

    @Test
    public void theOtherVersionsDetailShowsItsHouse() {
        HouseDetailActivity h = Robolectric.buildActivity(HouseDetailActivity.class,
                new Intent(AppRun.app(), HouseDetailActivity.class).putExtra("id", "1")).setup().get();
        // The expected title is read from the server's store, not written here, so the check
        // follows whatever the seed holds for house "1".
        String title = Store.str(AppRun.house("1"), "title");
        AppRun.waitUntil("the other version's detail", () -> AppRun.texts(h.getWindow().getDecorView()).contains(title));
    }
}
