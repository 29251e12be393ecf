package com.caldazo.yymw.handlers;

import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.caldazo.yymw.App;
import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.utils.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The location MainActivity2 starts once allowed, and the default city the tabs take from it. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.PROP_CITY);
        App.setLocation(null);
    }

    private static String cityOn(MainActivity2 main, int tab) {
        AppRun.mainTab(main, tab);
        idleFor(100);
        View page = main.getSupportFragmentManager().getFragments().get(tab).getView();
        return ((TextView) page.findViewById(R.id.tv_city)).getText().toString();
    }

    @Test
    public void theFixGoesToTheAppAndTheTabsTakeItsCity() {
        App.setLocation(null);
        System.setProperty(LocationClient.PROP_CITY, "广州市");
        MainActivity2 main = Handlers.startApp();
        waitUntil("the fix", () -> App.getLocation() != null);
        assertEquals("广州市", App.getLocation().getCity());
        cityOn(main, 1); // a tab's first showing loads it; the city comes with each later showing
        assertEquals("广州", cityOn(main, 0));
        assertEquals("广州", cityOn(main, 1));
        assertEquals("广州市", PrefsUtils.getCity());
    }

    @Test
    public void aFixWithoutACityLeavesTheDefaultCity() {
        BDLocation fix = new BDLocation(); // a network fix that came without an address
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setLatitude(22.543099);
        fix.setLongitude(114.057868);
        App.setLocation(fix);
        AppRun.server();
        MainActivity2 main = AppRun.startMain(); // location not allowed this run: no later fix
        assertEquals("深圳", cityOn(main, 0));
        assertEquals("深圳市", PrefsUtils.getCity());
    }
}
