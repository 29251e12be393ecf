/*
 * Drives the collections screen opened from the Mine tab. Each test creates a fresh account,
 * collects houses for it through MineRun, opens the list from fl_collect and waits for the
 * expected row count. Deleting is checked on screen and in the server's store, which collectedBy
 * scans under the store's lock.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.collections.CollectionActivity;
import com.caldazo.yymw.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the collections list, opening a house, and deleting in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * The row count is polled for because the list fills from the server's reply after the screen
     * opens.
     */
    private static CollectionActivity openCollections(MainActivity2 main, int expected) {
        main.findViewById(R.id.fl_collect).performClick();
        CollectionActivity collections = next(main, CollectionActivity.class);
        View root = collections.getWindow().getDecorView();
        waitUntil("the collections", () -> items(root, R.id.recyclerView) == expected);
        return collections;
    }

    /**
     * Counts houses whose collected_by JSON text holds the uid in quotes, so a uid that is only
     * part of another does not match. For example, uid 1 does not match ["12"].
     */
    private static int collectedBy(Store.Account account) {
        int n = 0;
        // Iterates while holding the store's monitor, so any code that locks the same object
        // cannot change the houses mid-scan.
        synchronized (AppRun.server().store()) {
            for (JsonObject h : AppRun.server().store().houses) {
                if (h.has("collected_by") && h.getAsJsonArray("collected_by").toString().contains("\"" + account.uid + "\"")) n++;
            }
        }
        return n;
    }

    @Test
    public void listOpenAHouseSelectAllAndDelete() {
        Store.Account account = AppRun.freshUser();
        MineRun.collect(account, "1", "2", "4");
        CollectionActivity collections = openCollections(AppRun.openMineTab(), 3);
        RecyclerView list = collections.findViewById(R.id.recyclerView);

        // Opening a row starts the house detail, while the collections screen stays usable for
        // manage mode.
        MineRun.row(list, 0).performClick();
        next(collections, SellHouseDetailActivity.class);

        // Manage mode shows the delete bar. Select all, then delete, asks for confirmation, and
        // once it is confirmed the list empties and the store keeps none of the account's
        // collections.
        AppRun.tap(collections.findViewById(R.id.cb_manager));
        assertEquals(View.VISIBLE, collections.findViewById(R.id.deleteView).getVisibility());
        AppRun.tap(collections.findViewById(R.id.checkAllButton));
        AppRun.tap(collections.findViewById(R.id.tv_delete));
        AppRun.confirmDialog();
        waitUntil("the list emptied", () -> items(collections.getWindow().getDecorView(), R.id.recyclerView) == 0);
        assertEquals(0, collectedBy(account));
    }

    @Test
    public void deleteWithNothingCheckedDoesNothing() {
        Store.Account account = AppRun.freshUser();
        MineRun.collect(account, "1", "2");
        CollectionActivity collections = openCollections(AppRun.openMineTab(), 2);
        AppRun.tap(collections.findViewById(R.id.cb_manager));
        // The latest dialog is kept, so if delete showed a confirmation, the latest dialog
        // afterwards would be a different object.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        collections.findViewById(R.id.tv_delete).performClick();
        AppRun.idleFor(100);
        assertSame("no confirm", before, ShadowDialog.getLatestDialog());
        // Both houses stay collected in the store.
        assertEquals(2, collectedBy(account));
    }
}
