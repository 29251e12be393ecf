/*
 * Robolectric tests that open SearchResultActivity and drive the tabs of its DropDownMenu, working
 * against the server's replacement. Tab 0 is area, 1 is 方式, 2 is price, 3 is the 筛选 panel and 4 is
 * sort. Each step opens a tab with tab, clicks choices by their text inside menuView, confirms,
 * and then waits until the shown titles match an exact set. The helpers come from SearchTest and
 * AppRun. The server's house store is shared, so a test that adds a house removes it again in
 * finally.
 */
package com.caldazo.yymw.search;

import static com.caldazo.yymw.search.SearchTest.tab;
import static com.caldazo.yymw.search.SearchTest.menuView;
import static com.caldazo.yymw.search.SearchTest.houseTitles;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.clickText;
import static com.caldazo.yymw.AppRun.find;
import static com.caldazo.yymw.AppRun.grant;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.layout;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.startMain;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.search.search_result.SearchResultActivity;
import com.caldazo.yymw.common.BaseRecyclerFooterAdapter;
import com.caldazo.yymw.widget.DropDownMenu;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The house results screen's filters other than 方式 (see SearchTest): the area dropdown, the rent
 * range and presets, the 筛选 panel, sort, and the sale list with its price boxes and sale
 * conditions. Each choice must narrow what the server's replacement returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultFiltersTest {

    /**
     * Titles of houses served by the server's replacement; waitFor compares them exactly, so they
     * must match the server's data word for word.
     */
    private static final String CBD = "福田CBD 卓越世纪中心 精装两房";
    private static final String KEJIYUAN = "南山科技园 南北通透三房";
    private static final String BAOAN = "宝安中心区 海景一房 可短租";
    private static final String HOUHAI = "南山后海 合租次卧 有阳台";
    private static final String LONGHUA = "龙华民治 合租单间 包物业";
    private static final String MOFANG = "魔方公寓 科技园店 开间";
    private static final String BOYU = "泊寓 坂田店 一室一厅";
    private static final String XIANGMIHU = "福田香蜜湖 满五唯一 大三房";
    private static final String LONGGANG = "龙岗中心城 两房 业主急售";
    private static final String QIANHAI = "前海 新房 华润前海中心 在售";
    private static final String XIXIANG = "宝安西乡 新房 碧海云天 三期";

    @Before
    public void setUp() {
        // Readies the server's replacement, and grants the two permissions, before any activity is
        // built.
        AppRun.server();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void areaDropdownNarrowsByTradingAreaAndSubwayStation() {
        SearchResultActivity results = rentList();
        tab(results, 0);
        View area = menuView(results, 0);
        clickText(area, "南山区");
        // Trading areas appear only after 南山区 is clicked, so the test waits for 科技园 before
        // clicking it.
        waitUntil("南山's trading areas", () -> find(layout(area), "科技园") != null);
        clickText(area, "科技园");
        waitFor(results, KEJIYUAN, MOFANG);
        // After a choice, tab 0's label shows the chosen trading area.
        assertEquals("科技园", tabText(results, 0));

        // The tab is opened again, then 地铁 switches to subway lines, and a line and then a station
        // narrow the list to HOUHAI.
        tab(results, 0);
        clickText(area, "地铁");
        waitUntil("the subway lines", () -> find(layout(area), "2号线") != null);
        clickText(area, "2号线");
        clickText(area, "后海站");
        waitFor(results, HOUHAI);
    }

    @Test
    public void nearbyNarrowsByDistanceFromTheDevice() {
        MainActivity2 main = startMain(); // the start locates the device in 福田
        main.findViewById(R.id.tv_more1).performClick();
        SearchResultActivity results = next(main, SearchResultActivity.class);
        idleFor(100);
        waitUntil("the list", () -> houseTitles(results).size() > 0);
        // 方式 is first narrowed to 整租, which gives the known set CBD, KEJIYUAN and BAOAN; the 1km
        // radius is then checked against that set.
        tab(results, 1);
        clickText(menuView(results, 1), "整租");
        clickText(menuView(results, 1), "确定");
        waitFor(results, CBD, KEJIYUAN, BAOAN);

        tab(results, 0);
        View area = menuView(results, 0);
        clickText(area, "附近");
        clickText(area, "1km");
        // Within 1km of the device only CBD remains.
        waitFor(results, CBD);
        assertEquals("1km", tabText(results, 0));
    }

    @Test
    public void rentPresetAndRangeNarrowByRent() {
        SearchResultActivity results = rentList();
        tab(results, 2);
        View rent = menuView(results, 2);
        // The rent presets are filled in after the tab opens, so the test waits for one of them to
        // appear.
        waitUntil("the rent presets", () -> find(layout(rent), "4000-6000元") != null);
        clickText(rent, "4000-6000元");
        waitFor(results, BAOAN);

        tab(results, 2);
        RangeSeekBar bar = rent.findViewById(R.id.seekbar);
        // The bar's values are shown in thousands: 6 and 10 are labelled "6k-10k", and confirming
        // leaves CBD.
        bar.setValue(6, 10);
        assertEquals("6k-10k", ((TextView) rent.findViewById(R.id.tv_price)).getText().toString());
        clickText(rent, "确定");
        waitFor(results, CBD);
    }

    @Test
    public void filterPanelNarrowsByAdvantageElevatorAndOrientation() {
        SearchResultActivity results = rentList();
        tab(results, 3);
        View panel = menuView(results, 3);
        waitUntil("the advantage tags", () -> find(layout(panel), "品牌公寓") != null);
        clickText(panel, "品牌公寓");
        clickText(panel, "有电梯");
        clickText(panel, "确定");
        // Two tags together still keep both MOFANG and BOYU, so each of them has both the tag and
        // the elevator.
        waitFor(results, MOFANG, BOYU);

        tab(results, 3);
        // No reset comes before 东南, so the earlier tags stay selected and 东南 narrows MOFANG and
        // BOYU down to BOYU.
        clickText(panel, "东南");
        clickText(panel, "确定");
        waitFor(results, BOYU);

        tab(results, 3);
        // 重置 clears every panel choice, so 无电梯 alone decides the result, LONGHUA.
        clickText(panel, "重置");
        clickText(panel, "无电梯");
        clickText(panel, "确定");
        waitFor(results, LONGHUA);

        // 品质认证: 认证房源 sends is_auth; the one house with a balcony is not certified
        tab(results, 3);
        clickText(panel, "重置");
        clickText(panel, "带阳台");
        clickText(panel, "确定");
        waitFor(results, HOUHAI);
        tab(results, 3);
        clickText(panel, "认证房源");
        clickText(panel, "确定");
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // The expected result is empty, so the test waits for the adapter's inner item count to
        // reach 0 instead of comparing titles.
        waitUntil("no certified house with a balcony", () -> ((BaseRecyclerFooterAdapter) list.getAdapter()).getInnerItemCount() == 0);
    }

    @Test
    public void sortOrdersByPrice() {
        SearchResultActivity results = rentList();
        // The test waits for a first load so the sort acts on a full list.
        waitUntil("the list", () -> houseTitles(results).size() > 0);
        tab(results, 4);
        clickText(menuView(results, 4), "价格从低到高");
        // first returns "" while the list is empty, so the wait keeps polling instead of failing
        // on an index.
        waitUntil("cheapest first", () -> first(results).equals(LONGHUA));
        tab(results, 4);
        clickText(menuView(results, 4), "价格从高到低");
        waitUntil("dearest first", () -> first(results).equals(KEJIYUAN));
    }

    @Test
    public void aSaleWithNoAveragePriceOrLabelsShowsNoneOnAReusedRow() {
        // Adds a house built from house "10" with rent 200 and empty avg_price and labels, at the
        // end of the store, into the sale types "6,7".
        JsonObject added = AppRun.houseLike("10");
        added.addProperty("title", "龙岗 毛坯两房 新挂牌");
        added.addProperty("rent", "200");
        added.addProperty("avg_price", "");
        added.addProperty("labels", "");
        AppRun.addHouse(AppRun.server().store().houses.size(), added);
        try {
            SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                    SearchResultActivity.createIntent(app(), "6,7", null, null)).setup().get();
            idleFor(100); // the list's refresh starts a moment after it opens
            tab(results, 4);
            // Sorting dearest first fills row 0 with QIANHAI's values; cheapest first then puts
            // the added house into that same row. Its empty average price and labels must replace
            // the old values rather than leave them showing.
            clickText(menuView(results, 4), "价格从高到低");
            waitUntil("dearest first", () -> first(results).equals(QIANHAI));
            tab(results, 4);
            clickText(menuView(results, 4), "价格从低到高");
            waitUntil("cheapest first", () -> first(results).equals("龙岗 毛坯两房 新挂牌"));
            View row = ((RecyclerView) results.findViewById(R.id.recyclerView)).getChildAt(0);
            assertEquals("", ((TextView) row.findViewById(R.id.tv_avg_price)).getText().toString());
            ViewGroup labels = row.findViewById(R.id.label_container);
            // Each label view must be GONE, not just the first one.
            for (int i = 0; i < labels.getChildCount(); i++) {
                assertEquals(View.GONE, labels.getChildAt(i).getVisibility());
            }
        } finally {
            // The shared store is restored even when an assertion fails, so other tests see the
            // usual houses.
            AppRun.removeHouse(added);
        }
    }

    @Test
    public void saleListKeepsSalesAndNarrowsByPriceAndConditions() {
        MainActivity2 main = startMain();
        // tv_more3 on the start screen opens the sale list, which shows all four sales.
        View more = main.findViewById(R.id.tv_more3);
        assertNotNull(more);
        more.performClick();
        SearchResultActivity results = next(main, SearchResultActivity.class);
        idleFor(100);
        waitFor(results, XIANGMIHU, LONGGANG, QIANHAI, XIXIANG);

        // 方式: 二手房 (type 7) only, then 不限 again, which keeps the sale types
        tab(results, 1);
        View way = menuView(results, 1);
        clickText(way, "二手房");
        clickText(way, "确定");
        waitFor(results, XIANGMIHU, LONGGANG);
        tab(results, 1);
        clickText(way, "不限");
        clickText(way, "确定");
        waitFor(results, XIANGMIHU, LONGGANG, QIANHAI, XIXIANG);

        tab(results, 2);
        View price = menuView(results, 2);
        ((EditText) price.findViewById(R.id.et_start)).setText("300");
        ((EditText) price.findViewById(R.id.et_end)).setText("1000");
        clickText(price, "确定");
        waitFor(results, XIANGMIHU, LONGGANG);
        // Reset followed by confirm brings back all four sales, showing that the empty boxes put
        // no price limit.
        clickText(price, "重置");
        clickText(price, "确定");
        waitFor(results, XIANGMIHU, LONGGANG, QIANHAI, XIXIANG);

        tab(results, 3);
        View panel = menuView(results, 3);
        // The sale conditions load after the panel opens; 满五唯一 must be among them.
        waitUntil("the sale conditions", () -> find(layout(panel), "120㎡以上") != null);
        assertTrue(texts(panel).contains("满五唯一"));
        clickText(panel, "120㎡以上");
        clickText(panel, "确定");
        // 120㎡以上 leaves XIANGMIHU and XIXIANG.
        waitFor(results, XIANGMIHU, XIXIANG);
    }

    // ---------------------------------------------------------------- helpers

    /** The rent list as the Home "more" links open it. */
    private static SearchResultActivity rentList() {
        // "1,2,5" is the list of house types the rent list asks for, the same list the Home links
        // use.
        Intent open = SearchResultActivity.createIntent(app(), "1,2,5", null, null);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        idleFor(100); // the list's refresh starts a moment after it opens
        return results;
    }

    private static void waitFor(SearchResultActivity results, String... titles) {
        // The titles are compared as a set, so order and duplicates are ignored. An extra or a
        // missing title keeps the poll going until waitUntil gives up.
        HashSet<String> want = new HashSet<>(Arrays.asList(titles));
        waitUntil("exactly " + want, () -> new HashSet<>(houseTitles(results)).equals(want));
    }

    private static String first(SearchResultActivity results) {
        List<String> t = houseTitles(results);
        // Returns "" on an empty list so polling callers can compare without an index error.
        return t.isEmpty() ? "" : t.get(0);
    }

    private static String tabText(Activity a, int index) {
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        // The menu's first child holds the tab views, and the first text found under tab index is
        // its label.
        return texts(((ViewGroup) menu.getChildAt(0)).getChildAt(index)).get(0);
    }
}
