package com.caldazo.yymw.biz.mine;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.biz.mine.my_house.MyHouseActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other version of My houses, which nothing starts: it lists the user's houses. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

    @Test
    public void theOtherVersionListsTheHouses() {
        MyHouseTest.freshEventBus();
        AppRun.login();
        MyHouseTest.newPublishedHouse("另一版本的房源 " + System.nanoTime());
        MyHouseActivity2 houses = Robolectric.buildActivity(MyHouseActivity2.class).setup().get();
        AppRun.waitUntil("the houses in the other version's list", () -> AppRun.items(houses.getWindow().getDecorView(), com.caldazo.yymw.R.id.recyclerView) > 0);
        MyHouseTest.freshEventBus();
    }
}
