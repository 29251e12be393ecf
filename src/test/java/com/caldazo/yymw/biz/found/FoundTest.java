/*
 * Drives the Found tab of the main screen under Robolectric against the local server. setUp
 * reaches the server, starts the main screen and switches to tab index 2. The list helper polls
 * the fragment tree until the page for one category has rows laid out. The first test opens a row
 * of each category and checks the detail screen's title and the page its WebView loads. The second
 * scrolls the news category to its end and checks that later pages are appended until the store's
 * count for that category is reached, and no further.
 */
package com.caldazo.yymw.biz.found;

import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.laidOut;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailActivity;
import com.caldazo.yymw.biz.found.foundlist.FoundListFragment;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.common.BaseRecyclerFooterAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The Found tab (tab 3): two tabs of news lists, paged, and the news detail a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundTest {

    /**
     * The screen both tests drive; set afresh in each setUp and read by the list helper.
     */
    private MainActivity2 main;

    @Before
    public void setUp() {
        // The server is reached first, ahead of the main screen that sends it requests.
        AppRun.server();
        main = AppRun.startMain();
        // Index 2 is the third tab, the Found tab.
        AppRun.mainTab(main, 2);
    }

    /** The list of one Found tab ("1" 折扣, "2" 资讯) once it has rows. */
    private RecyclerView list(String cateId) {
        // A one-slot array lets the lambda hand the found list back, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil("the news list " + cateId, () -> {
            idleFor(16); // a frame: the pager lays out and makes its pages
            // Walks main's fragments to the Found fragment, then its child fragments to the list
            // page whose cateId argument matches. Pages without a view yet are skipped and retried
            // on the next poll.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof FoundFragment)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof FoundListFragment && page.getView() != null
                            && cateId.equals(page.getArguments().getString("cateId"))) {
                        rv[0] = page.getView().findViewById(R.id.recyclerView);
                    }
                }
            }
            // Ready only once the adapter holds inner items and a 720 by 1200 layout has produced
            // child views, so callers can index getChildAt(0) safely.
            return rv[0] != null && ((BaseRecyclerFooterAdapter<?>) rv[0].getAdapter()).getInnerItemCount() > 0
                    && laidOut(rv[0], 720, 1200).getChildCount() > 0;
        });
        return rv[0];
    }

    @Test
    public void discountAndNewsRowsOpenTheirPagesUnderTheirTitles() throws Exception {
        assertTrue(texts(list("1")).contains("深圳租房新政解读：租金涨幅受限"));
        // Calling list again re-finds the view rather than holding a reference across the
        // assertion.
        list("1").getChildAt(0).performClick();
        NewsDetailActivity discount = next(main, NewsDetailActivity.class);
        // The title is polled because it is filled in after the screen starts; category 1 shows
        // 优惠详情 here, while category 2 shows 资讯详情 below.
        waitUntil("the discount title", () -> "优惠详情".equals(
                ((TextView) discount.findViewById(R.id.toolbar_title)).getText().toString()));

        // The tab is found by its label text, and the loop climbs from the label to the nearest
        // ancestor that has a click listener, since the label itself need not handle clicks.
        View tabTitle = AppRun.find(main.findViewById(R.id.tablayout), TextView.class, t -> "资讯".equals(t.getText().toString()));
        while (!tabTitle.hasOnClickListeners()) tabTitle = (View) tabTitle.getParent();
        tabTitle.performClick();
        RecyclerView news = list("2");
        // The first row's title is kept so the loaded page can be checked to be that same article.
        String title = ((TextView) news.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        news.getChildAt(0).performClick();

        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        WebView web = detail.findViewById(R.id.web);
        waitUntil("the news page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("资讯详情", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        String url = shadowOf(web).getLastLoadedUrl();
        // The page must come from the local server, and its content, fetched by AppRun.page, must
        // hold the tapped row's title.
        assertTrue(url, url.startsWith(AppRun.server().baseUrl()));
        assertTrue(AppRun.page(url).contains(title));
    }

    @Test
    public void theNewsListPagesToItsEnd() {
        RecyclerView news = list("2");
        int total = 0;
        // Counts category 2 articles straight from the server's store, so the expectation follows
        // the seed rather than a fixed number.
        for (com.google.gson.JsonObject n : AppRun.server().store().news) {
            if ("2".equals(n.get("cate_id").getAsString())) total++;
        }
        assertTrue("the seed holds more than one page", total > 10);
        BaseRecyclerFooterAdapter<?> adapter = (BaseRecyclerFooterAdapter<?>) news.getAdapter();
        // The first load yields exactly 10 rows, the page size the paging check builds on.
        assertEquals(10, adapter.getInnerItemCount());
        // Scrolling to the adapter's last position and laying out again brings the end of the list
        // into view, which is what asks for the next page.
        news.scrollToPosition(adapter.getItemCount() - 1);
        laidOut(news, 720, 1200);
        final int expected = total;
        // the second page is added below the first, not in its place
        waitUntil("the second page", () -> adapter.getInnerItemCount() == expected);
        // A second scroll to the end and half a second idle must leave the count at the total:
        // once every article is shown, no further rows are added.
        news.scrollToPosition(adapter.getItemCount() - 1);
        laidOut(news, 720, 1200);
        idleFor(500);
        assertEquals(expected, adapter.getInnerItemCount());
    }
}
