/*
 * Drives the wallet from the Mine tab of a logged-in session. WalletActivity's balance text must
 * match the session's value, and the coupons row and the packets row must each start
 * NoOpenActivity from the same wallet.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.next;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.my_wallet.WalletActivity;
import com.caldazo.yymw.ui.activity.NoOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the wallet shows the session's balance; coupons and packets are not open yet. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    @Test
    public void balanceFromTheSessionAndCouponsAndPacketsNotOpen() {
        AppRun.login();
        MainActivity2 main = AppRun.openMineTab();
        main.findViewById(R.id.fl_wallet).performClick();
        // next returns the WalletActivity that main started, so its views can be read and tapped.
        WalletActivity wallet = next(main, WalletActivity.class);
        assertEquals("128.50", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        wallet.findViewById(R.id.ll_coupons).performClick();
        // Both rows are tapped on the same wallet, so the second tap also shows the wallet stayed
        // usable after the first one started a screen.
        next(wallet, NoOpenActivity.class);
        wallet.findViewById(R.id.ll_packet).performClick();
        next(wallet, NoOpenActivity.class);
    }
}
