package com.caldazo.yymw.biz.mine;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.biz.mine.auth.HouseAuthFirstActivity;
import com.caldazo.yymw.biz.mine.clean.CleanActivity;
import com.caldazo.yymw.biz.mine.house_auth.select_address.SelectAddressActivity;
import com.caldazo.yymw.biz.mine.my_house.MyHouseActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The area's other versions, which nothing starts: each still opens. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

    @Test
    public void theOtherVersionsOpen() {
        MyHouseTest.freshEventBus();
        AppRun.login();
        for (Class<? extends Activity> type : java.util.Arrays.asList(HouseAuthFirstActivity.class, SelectAddressActivity.class,
                CleanActivity.class, MyHouseActivity2.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            AppRun.idleFor(200);
            assertFalse(type.getSimpleName(), screen.isFinishing());
        }
        MyHouseTest.newPublishedHouse("另一版本的房源 " + System.nanoTime());
        MyHouseActivity2 houses = Robolectric.buildActivity(MyHouseActivity2.class).setup().get();
        AppRun.waitUntil("the houses in the other version's list", () -> AppRun.items(houses.getWindow().getDecorView(), com.caldazo.yymw.R.id.recyclerView) > 0);
        MyHouseTest.freshEventBus();
    }
}
