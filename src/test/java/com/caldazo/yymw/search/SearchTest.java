/*
 * Robolectric tests of the search flows, from the search bars, Home links and Serve tile through
 * to the results, the service results and the city pickers, all against the server's replacement.
 * Screens started by the app are only recorded, so the tests build the next activity from the
 * recorded intent, either by hand or through AppRun.next. Search history is kept outside any one
 * activity: each new SearchActivity sees what earlier ones saved, and the history tests depend on
 * that. The static helpers tab, menuView and houseTitles are shared with ResultFiltersTest.
 */
package com.caldazo.yymw.search;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.clickText;
import static com.caldazo.yymw.AppRun.grant;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.layout;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.startMain;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CityBean2;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.search.seaching.SearchActivity;
import com.caldazo.yymw.biz.search.search_city.SearchCityActivity;
import com.caldazo.yymw.biz.search.search_city.SearchCityActivity2;
import com.caldazo.yymw.biz.search.search_result.SearchResultActivity;
import com.caldazo.yymw.biz.search.search_result_serve.SearchServeActivity;
import com.caldazo.yymw.biz.select_city.SelectCityActivity;
import com.caldazo.yymw.biz.serve.serve_detail.ServeDetailActivity;
import com.caldazo.yymw.common.BaseRecyclerFooterAdapter;
import com.caldazo.yymw.widget.DropDownMenu;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Search: the entry screen from the Home and Serve search bars, house results, service results and
 * the city pickers, each reached from the program's start and run against the server's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Each test starts with the server's replacement ready and the two permissions granted.
        AppRun.server();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void homeSearchBarRecommendsSavesHistoryAndOpensTheResults() {
        MainActivity2 main = startMain();
        main.findViewById(R.id.rl_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ListView recommended = search.findViewById(R.id.listView2);
        // The recommended list is filled after the screen opens; the test waits until it holds all
        // five houses.
        waitUntil("the recommended houses", () -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 5);
        assertTrue(texts(recommended).contains("南山科技园 南北通透三房"));

        // Pressing enter starts the results screen. Robolectric only records that start, so the
        // intent is taken from the app's shadow and the activity is built from it.
        enter(search, "福田");
        Intent open = shadowOf(app()).getNextStartedActivity();
        // The controller is kept so a later search can be delivered to this same instance through
        // newIntent.
        org.robolectric.android.controller.ActivityController<SearchResultActivity> resultsRun =
                Robolectric.buildActivity(SearchResultActivity.class, open).setup();
        SearchResultActivity results = resultsRun.get();
        idleFor(100); // the list's refresh starts a moment after it opens
        waitUntil("the results", () -> houseTitles(results).size() > 0);
        List<String> titles = houseTitles(results);
        // Of the rent houses only one matches 福田, and every title checked must contain the term.
        assertEquals("the one rent house in 福田", 1, titles.size());
        for (String t : titles) assertTrue(t, t.contains("福田"));

        results.findViewById(R.id.rl_search).performClick();
        SearchActivity again = next(results, SearchActivity.class);
        // The search bar on the results reopens search with the current term filled in and already
        // saved in the history tags.
        assertEquals("福田", text(again, R.id.searchEditText));
        assertTrue("kept in the history", texts(again.findViewById(R.id.flowTagLayout)).contains("福田"));

        // the new search goes back to the open results (singleTask) through onNewIntent
        enter(again, "后海");
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), back.getComponent().getClassName());
        // The same results object receives the new intent, so its list and its search label switch
        // to 后海.
        resultsRun.newIntent(back);
        waitUntil("the new results", () -> houseTitles(results).contains("南山后海 合租次卧 有阳台") && houseTitles(results).size() == 1);
        assertEquals("后海", text(results, R.id.tv_search));
    }

    @Test
    public void homeLinkListsHousesFiltersPagesAndOpensOne() {
        // Adds 12 apartments (type 5, two bedrooms, rents 2100 to 3200). With the 2 apartments
        // already served that makes 14: a first page of 10, then 4 appended.
        for (int i = 1; i <= 12; i++) addHouse("分页公寓" + i, "5", "2", String.valueOf(2000 + i * 100));
        MainActivity2 main = startMain();
        main.findViewById(R.id.dt_apartment).performClick();
        SearchResultActivity results = next(main, SearchResultActivity.class);
        idleFor(100); // the list's refresh starts a moment after it opens
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitUntil("page 1 of the 14 apartments", () -> innerCount(list) == 10);
        layout(list); // scrolled to its end, the list asks for the next page
        waitUntil("page 2 appended", () -> innerCount(list) == 14);

        // 方式: apartments with two bedrooms
        tab(results, 1);
        View way = menuView(results, 1);
        clickText(way, "公寓");
        clickText(way, "两居");
        clickText(way, "确定");
        // The two-bedroom filter keeps only the 12 added apartments: 10 on page 1, then 12 once
        // page 2 is appended.
        waitUntil("only two-bedroom apartments", () -> innerCount(list) == 10);
        // Only the rows laid out are checked here.
        for (String t : houseTitles(results)) assertTrue(t, t.startsWith("分页公寓"));
        layout(list);
        waitUntil("their page 2 appended", () -> innerCount(list) == 12);

        // pull to refresh keeps the choice and shows page 1 fresh
        results.onRefresh(null);
        waitUntil("page 1 again", () -> innerCount(list) == 10);

        // Tapping the first row opens the detail screen for a house.
        houseRow(results, 0).performClick();
        assertNotNull(next(results, SellHouseDetailActivity.class));
    }

    @Test
    public void aDistrictRowLeftUncommittedDoesNotChangeTheAreaOfTheNextSearch() {
        MainActivity2 main = startMain();
        // tv_more2 opens a results list; the test waits for its first load before it changes any
        // filter.
        main.findViewById(R.id.tv_more2).performClick();
        SearchResultActivity results = next(main, SearchResultActivity.class);
        idleFor(100); // the list's refresh starts a moment after it opens
        waitUntil("the results", () -> houseTitles(results).size() > 0);

        // 区域: 南山区, 科技园
        tab(results, 0);
        View area = menuView(results, 0);
        clickText(area, "南山区");
        waitUntil("the trading areas of 南山区", () -> texts(layout(area)).contains("科技园"));
        clickText(area, "科技园");
        waitUntil("the houses at 科技园", () -> houseTitles(results).contains("魔方公寓 科技园店 开间")
                && !houseTitles(results).contains("南山后海 合租次卧 有阳台"));

        // a look at 福田区, left without picking a trading area, then another sort
        tab(results, 0);
        // 福田区 is only looked at, with no trading area picked. The sort that follows must still
        // cover only the two 科技园 houses, cheapest first.
        clickText(area, "福田区");
        waitUntil("the trading areas of 福田区", () -> texts(layout(area)).contains("福田CBD"));
        tab(results, 4);
        clickText(menuView(results, 4), "价格从低到高");
        waitUntil("the houses at 科技园, by price", () -> houseTitles(results).size() == 2
                && houseTitles(results).get(0).equals("魔方公寓 科技园店 开间"));
    }

    @Test
    public void aSearchThatFindsNothingSaysSoAndAPullShowsWhatTheServerAddedSince() {
        MainActivity2 main = startMain();
        main.findViewById(R.id.rl_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        enter(search, "晴川阁");
        SearchResultActivity results = next(search, SearchResultActivity.class);
        idleFor(100); // the list's refresh starts a moment after it opens
        // The empty_search text must show once the search for a term with no match comes back
        // empty.
        String empty = app().getString(R.string.empty_search);
        waitUntil("the empty text", () -> texts(results.getWindow().getDecorView()).contains(empty));

        // A house matching the term is added after that empty result, so a refresh must bring it
        // in.
        JsonObject added = addHouse("晴川阁 精装两房", "1", "2", "5000");
        try {
            // a second pull, as the list starts its first: it runs only once the first has ended
            ((SmartRefreshLayout) results.findViewById(R.id.refreshLayout)).autoRefresh(1);
            idleFor(100);
            waitUntil("the added house", () -> houseTitles(results).contains("晴川阁 精装两房"));
            // With the house listed, the empty text must be gone.
            assertFalse(texts(results.getWindow().getDecorView()).contains(empty));
        } finally {
            // Removes the added house even when the test fails.
            AppRun.removeHouse(added);
        }
    }

    @Test
    public void serveTileListsItsServicesCallsAndOpensOne() {
        MainActivity2 main = startMain();
        // Switches to tab 1 and lets it load before the tile is clicked.
        AppRun.mainTab(main, 1);
        idleFor(500);
        main.findViewById(R.id.dt_repair).performClick();
        SearchServeActivity serve = next(main, SearchServeActivity.class);
        idleFor(100); // the list's refresh starts a moment after it opens
        RecyclerView list = serve.findViewById(R.id.recyclerView);
        // The repair tile lists the services of type 2, two of them.
        waitUntil("the services of type 2", () -> innerCount(list) == 2);
        // Children exist only after layout, so the list is laid out before its texts are read or
        // its rows are clicked.
        layout(list);
        assertTrue(texts(list).contains("快修侠 水电维修上门"));

        layout(list);
        list.getChildAt(0).findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        // The phone button on row 0 must start an intent with a tel: URI that matches the pattern.
        assertTrue(dial.getData().toString().matches("tel:1390000100[35]"));

        list.getChildAt(0).performClick();
        assertNotNull(next(serve, ServeDetailActivity.class));
    }

    @Test
    public void cityPickerReturnsOnlyShenzhen() {
        MainActivity2 main = startMain();
        main.findViewById(R.id.tv_city).performClick();
        SelectCityActivity picker = next(main, SelectCityActivity.class);
        idleFor(100); // the list's refresh starts a moment after it opens
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The list is laid out on each poll because its rows appear only after the cities load.
        waitUntil("the cities", () -> {
            layout(list);
            return texts(list).contains("深圳市");
        });

        clickText(list, "广州市");
        // A city that is not open shows the no_open toast and leaves the picker running.
        assertEquals(app().getString(R.string.no_open), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        clickText(list, "深圳市");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Picking 深圳市 finishes the picker with RESULT_OK and returns the city as a serializable
        // SubBean with the id and name checked below.
        CityBean2.SubBean city = (CityBean2.SubBean) shadowOf(picker).getResultIntent().getSerializableExtra("city");
        assertEquals("440300", city.getId());
        assertEquals("深圳市", city.getName());
    }

    @Test
    public void unroutedCityPickersOpen() {
        // Both pickers are built with no intent. The second must also leave china.db in its
        // databases path.
        SearchCityActivity one = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        assertTrue(texts(one.findViewById(R.id.rv)).contains("深圳市"));
        SearchCityActivity2 two = Robolectric.buildActivity(SearchCityActivity2.class).setup().get();
        RecyclerView cities = two.findViewById(R.id.recy_city);
        layout(cities);
        assertTrue(texts(cities).contains("深圳市"));
        assertTrue("china.db copied", two.getDatabasePath("china.db").exists());
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void historyKeepsNoBlanksNoRepeatsFiltersWhileTypingAndClears() {
        SearchActivity search = houseSearch();
        // A blank entry saves nothing, so the next screen hides the history tags.
        enter(search, "   ");
        search = houseSearch();
        assertEquals(View.GONE, search.findViewById(R.id.flowTagLayout).getVisibility());
        // Each houseSearch builds a fresh screen, so these checks only pass if the history
        // outlives the activity. 南山 twice and 宝安 once leave two tags.
        enter(search, "南山");
        search = houseSearch();
        enter(search, "南山");
        search = houseSearch();
        enter(search, "宝安");
        search = houseSearch();
        View tags = search.findViewById(R.id.flowTagLayout);
        assertEquals(2, texts(tags).size());

        ((EditText) search.findViewById(R.id.searchEditText)).setText("宝");
        assertEquals(1, texts(tags).size());
        // iv_clear hides the history tags.
        search.findViewById(R.id.iv_clear).performClick();
        assertEquals(View.GONE, tags.getVisibility());
    }

    @Test
    public void serviceHistoryIsKeptApartFromHouseHistory() {
        // Type 1 is the house search and type 2 the service search. The service screen shows no
        // tags even though 科技园 was just saved, and 保洁 does not join the house history.
        enter(houseSearch(), "科技园");
        SearchActivity serve = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(app(), 2)).setup().get();
        ListView recommended = serve.findViewById(R.id.listView2);
        // The service screen recommends three services, filled in after it opens.
        waitUntil("the recommended services", () -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 3);
        assertEquals(View.GONE, serve.findViewById(R.id.flowTagLayout).getVisibility());
        enter(serve, "保洁");
        assertNotNull(next(serve, SearchServeActivity.class));
        List<String> houseTags = texts(houseSearch().findViewById(R.id.flowTagLayout));
        assertEquals(1, houseTags.size());
        assertEquals("科技园", houseTags.get(0));
    }

    // ---------------------------------------------------------------- helpers

    /** The house search as the Home search bar opens it. */
    private SearchActivity houseSearch() {
        return Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(app(), 1)).setup().get();
    }

    private static void enter(SearchActivity search, String text) {
        // Sets the text, takes focus and sends an ENTER key-down to the field, which is the path a
        // real keyboard's enter takes.
        EditText field = search.findViewById(R.id.searchEditText);
        field.setText(text);
        assertTrue(field.requestFocus());
        shadowOf(search).setCurrentFocus(field); // Robolectric's activity keeps its own record of the focus
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject addHouse(String title, String type, String bedroom, String rent) {
        // Copies house "1" through houseLike, overrides four fields and appends the house at index
        // store size, the end of the list. The object is returned so the caller can pass it to
        // removeHouse.
        JsonObject h = AppRun.houseLike("1");
        h.addProperty("title", title);
        h.addProperty("type", type);
        h.addProperty("bedroom", bedroom);
        h.addProperty("rent", rent);
        AppRun.addHouse(AppRun.server().store().houses.size(), h);
        return h;
    }

    static void tab(Activity a, int index) {
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(index).performClick();
        // The menu is laid out after the click, so the views it drops down have been laid out
        // before any lookup.
        layout(menu);
    }

    /** The menu that drops down under tab index. */
    static View menuView(Activity a, int index) {
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        // The dropdown menus sit two levels down: child 2 of the menu, then child 2 of that
        // container, indexed the same way as the tabs.
        ViewGroup container = (ViewGroup) menu.getChildAt(2);
        return ((ViewGroup) container.getChildAt(2)).getChildAt(index);
    }

    private static int innerCount(RecyclerView list) {
        // Returns 0 before the adapter is set, so waits can poll from the moment the screen opens.
        return list.getAdapter() == null ? 0 : ((BaseRecyclerFooterAdapter) list.getAdapter()).getInnerItemCount();
    }

    static List<String> houseTitles(SearchResultActivity results) {
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // Idling lets pending replies reach the list, and the layout turns them into child views.
        idleFor(50);
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Only rows that are laid out are read, and rows without a tv_title are skipped.
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private static View houseRow(SearchResultActivity results, int index) {
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // The list is laid out first so the child at index exists before it is returned.
        layout(list);
        return list.getChildAt(index);
    }
}
