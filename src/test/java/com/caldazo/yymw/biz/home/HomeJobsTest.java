/*
 * Runs each Home area task from a fresh start of the main screen, or from a directly built
 * activity, against the local server and its store. The tasks cover the Home tab's lists, banner,
 * notices and buttons, the house detail and its sub-screens, collecting and sharing, booking a
 * viewing, activities, and the web page screen. Most tests act through views, then read either the
 * intent the app tried to start, via started(), or the store's JSON records to see what the server
 * recorded. The home and detail helpers poll until their screens have loaded, so later assertions
 * can read views directly.
 */
package com.caldazo.yymw.biz.home;

import java.util.ArrayList;

import java.util.List;
import java.util.Map;

import static com.caldazo.yymw.AppRun.clickText;
import static com.caldazo.yymw.AppRun.grant;
import static com.caldazo.yymw.AppRun.house;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.page;
import static com.caldazo.yymw.AppRun.shownPage;
import static com.caldazo.yymw.AppRun.started;
import static com.caldazo.yymw.AppRun.tap;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.toast;
import static com.caldazo.yymw.AppRun.waitToast;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.details.MoreHouseDetailActivity;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.details.VillageDetailActivity;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailActivity;
import com.caldazo.yymw.biz.home.activity_list.ActivityListActivity;
import com.caldazo.yymw.biz.home.activity_list.activity_detail.ActivityDetailActivity;
import com.caldazo.yymw.biz.home.activity_list.activity_detail.ActivityDetailActivity2;
import com.caldazo.yymw.biz.home.house_detail.see_order.SeeOrderActivity;
import com.caldazo.yymw.biz.home.house_detail.seeapart.SeeApartActivity;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.my_message.sys_message.SysMsgActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.search.search_result.SearchResultActivity;
import com.caldazo.yymw.biz.select_city.SelectCityActivity;
import com.caldazo.yymw.biz.serve.serve_detail.ServeDetailActivity;
import com.caldazo.yymw.server.Store;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.web.WebActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The Home area's jobs, each from the program's start against the server's replacement: the Home
 * tab, the house detail, collecting and sharing, booking a viewing, activities and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs before each test, so permissions and the guide version are in place before any test
     * builds a screen.
     */
    @Before
    public void setUp() {
        AppRun.server();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefsUtils.saveGuideVersion(12);
    }

    // ---------------------------------------------------------------- helpers

    /** The launcher's path to the main screen, with the Home lists filled. */
    private static MainActivity2 home() {
        // Polls until all three Home lists have rows, the banner's pager has an adapter and the
        // notice view has children. Each fills from its own reply, and the tests tap into any of
        // them.
        MainActivity2 main = AppRun.startMain();
        View root = main.getWindow().getDecorView();
        waitUntil("the home lists", () -> items(root, R.id.rv1) > 0 && items(root, R.id.rv2) > 0 && items(root, R.id.rv3) > 0);
        waitUntil("the banner", () -> ((ConvenientBanner<?>) root.findViewById(R.id.home_banner)).getViewPager().getAdapter() != null);
        waitUntil("the notices", () -> ((ViewGroup) root.findViewById(R.id.notice_view)).getChildCount() > 0);
        return main;
    }

    /** Taps the banner's page of slide {@code index}, as a finger would on the shown page. */
    private static void tapBanner(ConvenientBanner<?> banner, int index) throws Exception {
        ViewPager pager = banner.getViewPager();
        // Switches without smooth scrolling, then idles 50 ms so the pager settles before its
        // shown page is looked up and clicked.
        pager.setCurrentItem(index, false);
        idleFor(50);
        shownPage(pager).performClick();
    }

    /** The texts of all of a view's rows, shown or not (the notice marquee flips its rows). */
    private static List<String> allTexts(View view) {
        // Gathers every TextView that AppRun.views yields under the view, in that order, including
        // rows the marquee is not showing at the moment.
        List<String> out = new ArrayList<>();
        for (View v : AppRun.views(view)) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Taps the first card of a home list. */
    private static void tapCard(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        // measure(0, 0) and a 1080 by 600 layout make the RecyclerView create its children, so
        // getChildAt(0) has a card to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 600);
        // performClick is true only when a click listener ran, so this also asserts that the card
        // is clickable.
        assertTrue(rv.getChildAt(0).performClick());
    }

    /** The house detail of {@code roomId}, loaded from the server. */
    private static SellHouseDetailActivity detail(String roomId) {
        // Built from the detail's own start intent rather than through Home. It is polled until
        // the collect button is visible and the store's title is on screen, the two signs the
        // tests take for a loaded detail.
        Intent i = SellHouseDetailActivity.getStartIntent(AppRun.app(), roomId);
        SellHouseDetailActivity d = Robolectric.buildActivity(SellHouseDetailActivity.class, i).setup().get();
        String title = Store.str(house(roomId), "title");
        waitUntil("the house detail", () -> d.findViewById(R.id.toolbar_btn_collect).getVisibility() == View.VISIBLE
                && texts(d.getWindow().getDecorView()).contains(title));
        return d;
    }

    private static boolean listed(JsonObject o, String key, String uid) {
        // A missing key counts as not listed; otherwise each array element is compared as a string
        // with the uid.
        if (!o.has(key)) return false;
        for (JsonElement e : o.getAsJsonArray(key)) if (uid.equals(e.getAsString())) return true;
        return false;
    }

    private static String startedClass() {
        // Null when nothing was started or when the intent names no component, so callers can
        // assert either a class name or null.
        Intent i = started();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    // ---------------------------------------------------------------- job 1: the Home tab

    @Test
    public void homeTabOpensHousesNoticesLinksAndRefreshes() throws Exception {
        MainActivity2 main = home();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).contains("精选好房"));
        // allTexts is used because the marquee may be showing a different notice row at this
        // moment.
        assertTrue(allTexts(root.findViewById(R.id.notice_view)).contains("深圳发布住房租赁新规，租金年涨幅不超5%"));

        tapCard(main, R.id.rv1);
        Intent house = started();
        assertEquals(SellHouseDetailActivity.class.getName(), house.getComponent().getClassName());
        // The first card opens the sell detail, carrying the room id as the roomId extra.
        assertNotNull(house.getStringExtra("roomId"));

        tap(main, R.id.tv_more2);
        Intent more = started();
        // The second more link lists recommended houses: is_recommend is 1 and is_auth is absent,
        // the reverse of tv_more1 further down.
        assertEquals("1", more.getStringExtra("is_recommend"));
        assertEquals(null, more.getStringExtra("is_auth"));

        ViewGroup notices = main.findViewById(R.id.notice_view);
        assertTrue(notices.getChildAt(0).performClick());
        assertEquals(ActivityListActivity.class.getName(), startedClass());

        tap(main, R.id.iv_loan);
        // The loan button opens the web screen on a URL ending in the server's redirectLoan path.
        assertTrue(started().getStringExtra("extra_url").endsWith("/api.php/Index/redirectLoan"));

        tap(main, R.id.tv_city);
        Intent city = started();
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());

        // House 1's views count is read before the refresh. The assertion below requires it to be
        // unchanged, because a refresh reads lists only.
        int before = Store.parseInt(Store.str(house("1"), "views"), 0);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.sm)).autoRefresh(0);
        // autoRefresh(0) starts a refresh with no delay, and the idle lets it run before the lists
        // are polled again.
        idleFor(1000);
        waitUntil("the refreshed lists", () -> items(root, R.id.rv1) > 0);
        assertEquals("refresh reads lists only", before, Store.parseInt(Store.str(house("1"), "views"), 0));
    }

    @Test
    public void aHouseWithNoRentTypeShowsItsOwnRentAfterARefresh() {
        MainActivity2 main = home();
        RecyclerView rv1 = AppRun.laidOut(main.findViewById(R.id.rv1), 1080, 600);
        // Before the change, the first card shows the seeded house's rent with the per-month
        // suffix.
        assertEquals("8500元/月", ((TextView) rv1.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        // A record modelled on house 1, but titled afresh, with rent 6600 and no rent_type field.
        // That missing field is the case under test, and the card must still show 6600元/月.
        JsonObject added = AppRun.houseLike("1");
        added.addProperty("title", "福田 新上两房");
        added.addProperty("rent", "6600");
        added.remove("rent_type");
        // Inserted at index 0, so after the refresh it is the first card.
        AppRun.addHouse(0, added);
        // The finally block removes the added house even when an assertion fails, so the store
        // does not keep it.
        try {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.sm)).autoRefresh(0);
            idleFor(1000);
            // Each poll lays the list out again, because the refreshed rows only become children
            // after a layout.
            waitUntil("the new house first", () -> "福田 新上两房".equals(((TextView) AppRun.laidOut(rv1, 1080, 600)
                    .getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));
            assertEquals("6600元/月", ((TextView) rv1.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        } finally {
            AppRun.removeHouse(added);
        }
    }

    @Test
    public void bannerRoutesEachRedirectType() throws Exception {
        MainActivity2 main = home();
        ConvenientBanner<?> banner = main.findViewById(R.id.home_banner);
        // Parallel arrays by slide index. Slide i must start expected[i], and when extra[i] is
        // set, that string extra must end with value[i]. For example, slide 3 must open the sell
        // detail with a roomId ending in 2. Slide 1 is checked by class only.
        String[] expected = {WebActivity.class.getName(), UserInfoActivity.class.getName(),
                ActivityDetailActivity.class.getName(), SellHouseDetailActivity.class.getName(),
                NewsDetailActivity.class.getName(), ServeDetailActivity.class.getName()};
        String[] extra = {"extra_url", null, "id", "roomId", "id", "id"};
        String[] value = {"/api.php/Index/redirectLoan", null, "1", "2", "1", "1"};
        for (int i = 0; i < expected.length; i++) {
            tapBanner(banner, i);
            Intent intent = started();
            assertEquals("slide " + i, expected[i], intent.getComponent().getClassName());
            if (extra[i] != null) assertTrue("slide " + i, intent.getStringExtra(extra[i]).endsWith(value[i]));
        }
    }

    @Test
    public void leaseAndTransactionPopupsOpenFilteredResultsOrSayNotOpen() {
        MainActivity2 main = home();
        // Lease popup positions 0 and 1 open search results with type 1 and type 2. Positions 2
        // and 3 start nothing and show the no_open toast.
        String[] leaseTypes = {"1", "2"};
        for (int pos = 0; pos < 4; pos++) {
            tap(main, R.id.dt_lease);
            // The popup is read afresh on each pass, after the tap on dt_lease that shows it.
            View popup = shadowOf(AppRun.app()).getLatestPopupWindow().getContentView();
            int[] tabs = {R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3, R.id.btn_tab4};
            assertTrue(popup.findViewById(tabs[pos]).performClick());
            if (pos < 2) {
                Intent i = started();
                assertEquals(SearchResultActivity.class.getName(), i.getComponent().getClassName());
                assertEquals(leaseTypes[pos], i.getStringExtra("type"));
            } else {
                // started() returning null means no activity was launched for these positions.
                assertEquals(null, started());
                assertEquals(main.getString(R.string.no_open), toast());
            }
        }
        tap(main, R.id.dt_transaction);
        assertTrue(shadowOf(AppRun.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_tab2).performClick());
        // The transaction popup's second tab searches with type 7.
        assertEquals("7", started().getStringExtra("type"));
        tap(main, R.id.tv_more1);
        Intent joint = started();
        // The first more link lists authenticated houses: is_auth is 1 and is_recommend is absent.
        assertEquals("1", joint.getStringExtra("is_auth"));
        assertEquals(null, joint.getStringExtra("is_recommend"));
    }

    @Test
    public void messageIconAsksForLoginFirstThenOpensTheMessages() {
        // Logged out first, so the first tap must lead to login. After AppRun.login, the same tap
        // opens the system messages.
        UserSession.logout();
        MainActivity2 main = home();
        tap(main, R.id.iv_msg);
        assertEquals(LoginActivity.class.getName(), startedClass());
        AppRun.login();
        tap(main, R.id.iv_msg);
        assertEquals(SysMsgActivity.class.getName(), startedClass());
    }

    // ---------------------------------------------------------------- job 2: house detail

    @Test
    public void houseDetailShowsRentalLayoutPhotosMapVillageParametersAndRecommendations() {
        MainActivity2 main = home();
        tapCard(main, R.id.rv1);
        // Built from the exact intent the card started, so its roomId is the one the Home list
        // chose.
        SellHouseDetailActivity d = Robolectric.buildActivity(SellHouseDetailActivity.class, started()).setup().get();
        String id = d.getIntent().getStringExtra("roomId");
        JsonObject h = house(id);
        waitUntil("the detail", () -> texts(d.getWindow().getDecorView()).contains(Store.str(h, "title")));
        assertTrue(texts(d.getWindow().getDecorView()).contains(Store.str(h, "title")));
        // A rental house hides the sale layout.
        assertEquals(View.GONE, d.findViewById(R.id.ll_sell).getVisibility());
        // The image index starts at 1 of the image count, for example 1/4 for a house with four
        // images.
        assertEquals("1/" + h.getAsJsonArray("imgs").size(), ((TextView) d.findViewById(R.id.tv_index)).getText().toString());
        // The furniture grid has one item per furniture entry in the store.
        assertEquals(h.getAsJsonArray("furniture").size(), items(d.getWindow().getDecorView(), R.id.rv_furniture));

        tap(d, R.id.map_btn_detail);
        // The village screen is built from the intent the map button started, and must show the
        // developer from the house's village_info.
        org.robolectric.android.controller.ActivityController<VillageDetailActivity> village =
                Robolectric.buildActivity(VillageDetailActivity.class, started()).setup();
        assertTrue(texts(village.get().getWindow().getDecorView()).toString().contains(
                h.getAsJsonObject("village_info").get("developers").getAsString()));
        // Tearing the village screen down leaves the detail as the screen the next taps go to.
        village.pause().stop().destroy(); // back to the detail

        tap(d, R.id.map_btn_more);
        Intent nearby = started();
        // The nearby search is keyed by the house's village name.
        assertEquals(Store.str(h, "village_name"), nearby.getStringExtra("keyword"));

        tap(d, R.id.ashd_btn_info_more);
        MoreHouseDetailActivity more = next(d, MoreHouseDetailActivity.class);
        String shown = texts(more.getWindow().getDecorView()).toString();
        for (JsonElement group : h.getAsJsonArray("parameter")) {
            // Each parameter is a "label:value" string, and only the piece after the first colon
            // must be shown. For example, "A:B" checks that B appears.
            for (JsonElement p : group.getAsJsonArray()) assertTrue(p.getAsString(), shown.contains(p.getAsString().split(":")[1]));
        }

        // The recommendations arrive separately, so they are polled for before the more button is
        // tapped.
        waitUntil("the recommendations", () -> ((ViewGroup) d.findViewById(R.id.recommend_list_container)).getChildCount() > 0);
        tap(d, R.id.recommend_btn_more);
        // The recommendation list searches types 1, 2 and 5 together.
        assertEquals("1,2,5", started().getStringExtra("type"));
    }

    @Test
    public void saleHouseShowsTheSaleLayout() {
        // House 9 shows the sale layout: ll_sell visible, ll_normal gone, and the title in the
        // sale header.
        SellHouseDetailActivity d = detail("9");
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_sell).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_normal).getVisibility());
        assertEquals(Store.str(house("9"), "title"), ((TextView) d.findViewById(R.id.ashd_tv_title)).getText().toString());
    }

    @Test
    public void furnitureNotOfferedIsStruckThroughAndOnlyThat() {
        SellHouseDetailActivity d = detail("1");
        RecyclerView grid = d.findViewById(R.id.rv_furniture);
        grid.measure(0, 0);
        // A 1080 by 1000 layout creates the grid's children; only the children laid out are
        // checked.
        grid.layout(0, 0, 1080, 1000);
        JsonObject h = house("1");
        // Child i is paired with furniture entry i, so the grid is expected to keep the store's
        // order. Status 1 means offered and must have no strike-through; any other status must
        // have it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
            boolean offered = "1".equals(Store.str(h.getAsJsonArray("furniture").get(i).getAsJsonObject(), "status"));
            assertEquals(name.getText().toString(), !offered, (name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
    }

    // ---------------------------------------------------------------- job 3: collect and share

    @Test
    public void collectTwiceTogglesBackAndShareCopiesTheHousesPage() throws Exception {
        AppRun.login();
        SellHouseDetailActivity d = detail("3");
        String uid = UserSession.getUid();
        // The first tap collects and the second uncollects. Each toast is awaited before the store
        // is read, so the server has already replied.
        tap(d, R.id.toolbar_btn_collect);
        waitToast("收藏成功");
        assertTrue(listed(house("3"), "collected_by", uid));
        tap(d, R.id.toolbar_btn_collect);
        waitToast("取消收藏成功");
        assertFalse(listed(house("3"), "collected_by", uid));

        tap(d, R.id.toolbar_btn_share);
        // The share dialog is polled for, then its copy-link choice is taken. The clipboard then
        // holds a URL whose page contains the house title.
        waitUntil("the share dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.caldazo.yymw.widget.ShareDialog);
        AppRun.choose(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "复制链接");
        assertTrue(page(AppRun.clipboard()).contains(Store.str(house("3"), "title")));
    }

    @Test
    public void collectWithoutLoginShowsTheServersMessage() {
        UserSession.logout();
        SellHouseDetailActivity d = detail("3");
        tap(d, R.id.toolbar_btn_collect);
        // Without a session, the server's own message is shown as the toast.
        waitToast("登录已失效，请重新登录");
        // Passes when collected_by is absent or empty.
        assertFalse(house("3").has("collected_by") && house("3").getAsJsonArray("collected_by").size() > 0);
    }

    // ---------------------------------------------------------------- job 4: book a viewing

    @Test
    public void bookingAViewingFromTheDetailMarksTheHouseBooked() {
        UserSession.logout();
        SellHouseDetailActivity d = detail("4");
        // Logged out, booking leads to login first; after logging in, the same button opens the
        // booking form.
        tap(d, R.id.ashd_btn_subscribe);
        assertEquals(LoginActivity.class.getName(), startedClass());

        AppRun.login();
        tap(d, R.id.ashd_btn_subscribe);
        SeeApartActivity form = next(d, SeeApartActivity.class);
        // The form is titled with the house being booked.
        assertEquals(Store.str(house("4"), "title"), ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("王");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001111");
        form.findViewById(R.id.rb_2).performClick(); // a radio button has no click listener of its own
        // Choosing rb_2 must leave rb_1 unchecked, since the two are exclusive.
        assertFalse(((RadioButton) form.findViewById(R.id.rb_1)).isChecked());
        tap(form, R.id.btn_enter);
        SeeOrderActivity done = next(form, SeeOrderActivity.class);
        assertNotNull(done);
        JsonObject booking = null;
        // Scans every booking in the seed; if several exist for room 4, the last one is kept.
        for (JsonElement b : AppRun.server().store().seed.getAsJsonArray("bookings")) {
            if ("4".equals(Store.str(b.getAsJsonObject(), "room_id"))) booking = b.getAsJsonObject();
        }
        // Sex 2 is the value rb_2 stands for in the sent booking.
        assertEquals("the sex chosen", "2", Store.str(booking, "sex"));
        // Back on the detail, the subscribe button is disabled once the house shows as booked.
        waitUntil("the detail to show the booking", () -> !d.findViewById(R.id.ashd_btn_subscribe).isEnabled());
    }

    @Test
    public void bookingFormShowsItsMessagesForEmptyFieldsAndTheServersForARepeat() {
        AppRun.login();
        SellHouseDetailActivity d = detail("5");
        tap(d, R.id.ashd_btn_subscribe);
        SeeApartActivity form = next(d, SeeApartActivity.class);
        // Empty fields are checked in order: the name first, then the phone, each with its own
        // toast and no request.
        tap(form, R.id.btn_enter);
        assertEquals("姓名不能为空", toast());
        ((EditText) form.findViewById(R.id.et_name)).setText("李");
        tap(form, R.id.btn_enter);
        assertEquals("电话不能为空", toast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900002222");
        tap(form, R.id.btn_enter);
        next(form, SeeOrderActivity.class);
        // A second form built from the same intent submits the same name and phone, which the
        // server refuses with its repeat message.
        SeeApartActivity again = Robolectric.buildActivity(SeeApartActivity.class, form.getIntent()).setup().get();
        ((EditText) again.findViewById(R.id.et_name)).setText("李");
        ((EditText) again.findViewById(R.id.et_phone)).setText("13900002222");
        tap(again, R.id.btn_enter);
        waitToast("您已预约过该房源，请勿重复预约");
    }

    // ---------------------------------------------------------------- job 5: activities

    @Test
    public void noticesOpenActivitiesWhoseDetailLeadsToTheSignUpPage() {
        MainActivity2 main = home();
        ViewGroup notices = main.findViewById(R.id.notice_view);
        // The first notice opens the activity list, which shows three seeded activities by
        // default.
        assertTrue(notices.getChildAt(0).performClick());
        ActivityListActivity list = next(main, ActivityListActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil("the activity list", () -> items(root, R.id.recyclerView) > 0);
        assertEquals(3, items(root, R.id.recyclerView));
        tapCard(list, R.id.recyclerView);
        ActivityDetailActivity detail = next(list, ActivityDetailActivity.class);
        waitUntil("the activity detail", () -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        assertEquals("夏日租房节 · 首月立减500", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("深圳市南山区科技园悦居体验店", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        // An activity with a single image shows 1/1.
        assertEquals("1/1", ((TextView) detail.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("夏日租房节 · 首月立减500，欢迎报名参加。", ((TextView) detail.findViewById(R.id.tv_invite)).getText().toString());
        tap(detail, R.id.btn_enter);
        Intent signUp = started();
        assertEquals(NewsDetailActivity.class.getName(), signUp.getComponent().getClassName());
        String id = signUp.getStringExtra("id");
        // The sign-up button opens a news article whose id is looked up in the store's news to
        // find its title.
        JsonObject article = AppRun.server().store().news.stream().filter(n -> id.equals(Store.str(n, "id"))).findFirst().orElse(null);
        assertEquals("夏日租房节 · 首月立减500 · 报名须知", Store.str(article, "title")); // the activity's own sign-up article
    }

    @Test
    public void serveActivitiesAreTheirOwnCategoryAndShowEachSponsorOnALine() {
        // cateId 2 lists the serve activities, two of them.
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class,
                new Intent(AppRun.app(), ActivityListActivity.class).putExtra("cateId", 2)).setup().get();
        waitUntil("the activity list", () -> items(list.getWindow().getDecorView(), R.id.recyclerView) == 2);
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class,
                ActivityDetailActivity.newIntent(AppRun.app(), "4")).setup().get();
        waitUntil("the activity detail", () -> ((TextView) detail.findViewById(R.id.tv_support)).getText().length() > 0);
        // Several sponsors are joined with line breaks, one per line.
        assertEquals("悦居家政\n南山区社区服务中心", ((TextView) detail.findViewById(R.id.tv_support)).getText().toString());
        // This activity has two images, so the index reads 1/2.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void joiningAnActivityOnceLoggedInAndTwiceIsRefused() {
        AppRun.login();
        ActivityDetailActivity2 a = Robolectric.buildActivity(ActivityDetailActivity2.class,
                new Intent(AppRun.app(), ActivityDetailActivity2.class).putExtra("id", "3")).setup().get();
        tap(a, R.id.btn_enter);
        // The store's third activity record is the one watched until the uid appears in its
        // joined_by.
        JsonObject act = AppRun.server().store().activities.get(2);
        waitUntil("the join", () -> listed(act, "joined_by", UserSession.getUid()));
        // A second screen for the same activity must be refused with the server's already-joined
        // message.
        ActivityDetailActivity2 again = Robolectric.buildActivity(ActivityDetailActivity2.class,
                new Intent(AppRun.app(), ActivityDetailActivity2.class).putExtra("id", "3")).setup().get();
        tap(again, R.id.btn_enter);
        waitToast("您已报名该活动");
    }

    // ---------------------------------------------------------------- job 6: web pages

    @Test
    public void webPageLoadsTheServersPageAndRetriesAfterAnError() throws Exception {
        MainActivity2 main = home();
        // The insurance button opens the web screen, whose loaded URL serves the credit card page.
        tap(main, R.id.iv_insurance);
        WebActivity web = next(main, WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(page(url).contains("信用卡申请"));
        // A failed main-frame load hides the WebView as INVISIBLE and shows the retry text in
        // web_sfl.
        shadowOf(view).getWebViewClient().onReceivedError(view, request(url, true), null);
        View state = web.findViewById(R.id.web_sfl);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertTrue(texts(state).contains("加载失败，点击重试"));
        // Clicking the retry text shows the WebView again, clears the text and reloads the same
        // URL.
        clickText(state, "加载失败，点击重试");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(texts(state).contains("加载失败，点击重试"));
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void anImageThatFailsToLoadLeavesTheWebPageShown() {
        MainActivity2 main = home();
        tap(main, R.id.iv_insurance);
        WebActivity web = next(main, WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        String url = shadowOf(view).getLastLoadedUrl();
        // A failure of a sub-resource, here not the main frame, must leave the page shown without
        // reloading.
        shadowOf(view).getWebViewClient().onReceivedError(view, request(url + "/logo.png", false), null);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(texts(web.findViewById(R.id.web_sfl)).contains("加载失败，点击重试"));
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    /** What the WebView hands its client for a failed load of the page or of one of its parts. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the rest describe a plain GET with no
        // redirect and no gesture.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
