/*
 * Drives the house verification flow under Robolectric, starting from the Settings screen, and
 * checks both the screens and the fake server's stored house. openParams opens the parameter form.
 * chooseCommunity runs the community search and hands its result back. fillRequired builds on both
 * to fill the fields that enable the next button. The tests then branch into the photo step, the
 * publish form, the map fallback, input checks and the saved draft. Each test starts with a fresh
 * EventBus, a logged-in session and storage and camera permissions, and the bus is reset again
 * afterwards.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.pick;
import static com.caldazo.yymw.AppRun.returnResult;
import static com.caldazo.yymw.AppRun.tap;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.mine.advice.AdviceActivity;
import com.caldazo.yymw.biz.mine.auth.HouseAuthThirdActivity;
import com.caldazo.yymw.biz.mine.house_auth.mapaddress.MapSelectAddressActivity;
import com.caldazo.yymw.biz.mine.house_auth.params.HouseAuthParamsActivity;
import com.caldazo.yymw.biz.mine.house_auth.select_address.SelectCommunityActivity;
import com.caldazo.yymw.biz.mine.publish_house.PublishHouseActivity;
import com.caldazo.yymw.biz.mine.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** House verification from Settings: parameters, community, optional fields, draft, photos, submit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HouseAuthTest {

    @Before
    public void setUp() {
        MyHouseTest.freshEventBus();
        AppRun.login();
        // Storage and camera are granted up front for the photo step, where RealAuthTest.pick adds
        // an image.
        AppRun.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Later tests in this JVM get a bus without this test's screens on it. */
    @After
    public void tearDown() {
        MyHouseTest.freshEventBus();
    }

    /**
     * Reaches the parameter form the way a user does, through Settings and its house row, so every
     * test also covers that entry.
     */
    static HouseAuthParamsActivity openParams() {
        SettingActivity settings = RealAuthTest.openSettings();
        tap(settings, R.id.rl_house);
        return next(settings, HouseAuthParamsActivity.class);
    }

    /**
     * Sets the text directly instead of sending keys. EditText.setText still runs the field's
     * TextWatchers, so the form sees the change as it would from the keyboard, as the next
     * button's state in the draft test shows.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Community by the list: the search by keyword in the city, a tap, save. */
    static void chooseCommunity(HouseAuthParamsActivity params, String keyword, String name) {
        tap(params, R.id.rl_address);
        SelectCommunityActivity community = next(params, SelectCommunityActivity.class);
        type(community, R.id.et_name, keyword);
        RecyclerView list = community.findViewById(R.id.rv);
        // No submit is sent, so the search starts from the keyword alone. Its results arrive
        // later, so the list is polled until it has rows.
        waitUntil("the communities", () -> list.getChildCount() > 0);
        // The first row's first text must be the expected community, which ensures that the click
        // below picks the right one.
        assertEquals(name, texts(list.getChildAt(0)).get(0));
        list.getChildAt(0).performClick();
        tap(community, R.id.toolbar_btn_save);
        // Hands the community screen's result back to the parameter form, which fills the address
        // and, as later tests show, the community's optional fields.
        returnResult(params, community);
    }

    /** The eight required fields, with the community 景田花园. */
    static void fillRequired(HouseAuthParamsActivity params) {
        chooseCommunity(params, "景田", "景田花园");
        type(params, R.id.et_area, "88");
        tap(params, R.id.rl_door);
        // These are wheel indexes for rooms, halls and toilets. Room index 2 reads as 3 rooms,
        // while hall and toilet index 1 read as 1 each, giving the 3房1厅1卫 and bedroom 3 checked
        // later.
        pick(2, 1, 1);
        tap(params, R.id.rl_toward);
        // Orientation index 1 shows as 南 and is stored on the server as orientation 2.
        pick(1);
        type(params, R.id.et_floor, "6");
        type(params, R.id.et_floor_total, "18");
        tap(params, R.id.rl_build_s);
        // The year wheel is indexed from 1950, so index 2005 - 1950 = 55 selects 2005, which shows
        // as 2005年 and is stored as build_year 2005.
        pick(2005 - 1950);
        // The second elevator option is the one saved on the server as elevator 0.
        tap(params, R.id.rb_elevator2);
        type(params, R.id.et_ld, "2栋");
    }

    /**
     * Covers the whole path. The required fields enable next, and the community fills the general
     * description, which the advice screen then replaces. Next leads to the photo step, and done
     * opens the publish form, whose id extra names the stored house.
     */
    @Test
    public void verifiesAHouseFromTheParametersToThePublishForm() throws Exception {
        HouseAuthParamsActivity params = openParams();
        View next = params.findViewById(R.id.btn_next);
        fillRequired(params);
        assertTrue(next.isEnabled());
        assertEquals("景田花园", ((TextView) params.findViewById(R.id.tv_address)).getText().toString());
        // Not typed here: the general description comes with the chosen community.
        assertEquals("老牌住宅小区", ((TextView) params.findViewById(R.id.tv_general)).getText().toString());
        tap(params, R.id.rl_general);
        AdviceActivity general = next(params, AdviceActivity.class);
        type(general, R.id.et_content, "近地铁，学区房");
        tap(general, R.id.btn_submit);
        // The advice screen's submit returns the new text to the form, and it later appears as
        // village_info.desc on the server.
        returnResult(params, general);
        assertTrue(next.performClick());
        // Lets the click's request and the screen switch finish before the photo screen is looked
        // for.
        AppRun.idleFor(10);
        HouseAuthThirdActivity photos = next(params, HouseAuthThirdActivity.class);
        RecyclerView grid = photos.findViewById(R.id.aat_pic_recyclerView);
        RealAuthTest.pick(photos, R.id.iap_iv_pic, RealAuthTest.photo("room"));
        // After one picked photo the grid holds two items. The upload path of that photo is later
        // checked to start with uploads/ in the stored img list.
        assertEquals(2, items(photos.getWindow().getDecorView(), R.id.aat_pic_recyclerView));
        tap(photos, R.id.aat_btn_done);
        PublishHouseActivity publish = next(photos, PublishHouseActivity.class);
        // The publish form receives the verification id as its id extra, and that id is how the
        // stored record is looked up.
        String authId = publish.getIntent().getStringExtra("id");
        JsonObject house = MyHouseTest.house(authId);
        assertEquals("502", house.get("village_id").getAsString());
        assertEquals("88", house.get("acreage").getAsString());
        assertEquals("3", house.get("bedroom").getAsString());
        assertEquals("2", house.get("orientation").getAsString());
        assertEquals("2005", house.get("build_year").getAsString());
        assertEquals("0", house.get("elevator").getAsString());
        assertEquals("2栋", house.get("unit").getAsString());
        assertEquals("近地铁，学区房", house.getAsJsonObject("village_info").get("desc").getAsString());
        assertTrue(house.get("img").getAsJsonArray().get(0).getAsString().startsWith("uploads/"));
        // The photo screen closes itself once it has opened the publish form.
        assertTrue(photos.isFinishing());
        // By the time the publish form is open, the helper's saved village has been cleared.
        assertEquals("", com.caldazo.yymw.biz.AuthInfoHelper.getVillage());
    }
    /**
     * When the keyword matches no community, the community screen leads to the map picker. Saving
     * a place there adds it as a community, and the server then finds it by keyword.
     */
    @Test
    public void aCommunityThatIsNotFoundIsAddedOnTheMap() {
        HouseAuthParamsActivity params = openParams();
        tap(params, R.id.rl_address);
        SelectCommunityActivity community = next(params, SelectCommunityActivity.class);
        type(community, R.id.et_name, "百花园");
        // The typed keyword alone leads to the map screen here, with no tap in between.
        MapSelectAddressActivity map = next(community, MapSelectAddressActivity.class);
        RecyclerView places = map.findViewById(R.id.recyclerView);
        waitUntil("the places found", () -> places.getChildCount() > 0);
        assertTrue(texts(places.getChildAt(0)).contains("百花园小区"));
        places.getChildAt(0).performClick();
        tap(map, R.id.toolbar_btn_save);
        // The map screen's finishing marks the point where the new community has been saved.
        waitUntil("the community added", map::isFinishing);
        // The community screen's save button becomes visible once the added community comes back
        // from the map.
        assertEquals(View.VISIBLE, community.findViewById(R.id.toolbar_btn_save).getVisibility());
        tap(community, R.id.toolbar_btn_save);
        returnResult(params, community);
        assertEquals("百花园小区", ((TextView) params.findViewById(R.id.tv_address)).getText().toString());
        // A direct Api call with the session token checks the server side: a search with a city
        // code and the keyword now returns the added community first.
        java.util.List<com.caldazo.yymw.bean.VillageBean> found = com.caldazo.yymw.net.NetManager.retrofit()
                .create(com.caldazo.yymw.net.Api.class).villageList(com.caldazo.yymw.UserSession.getToken(), "440300", "百花园")
                .blockingFirst().getData();
        assertEquals("the community is found in its city from now on", "百花园小区", found.get(0).getName());
    }

    /**
     * Enter on an empty keyword field is refused with a toast. Save with no community chosen shows
     * another toast and keeps the screen open.
     */
    @Test
    public void theCommunitySearchAsksForAKeywordAndTheSaveForAChoice() {
        HouseAuthParamsActivity params = openParams();
        tap(params, R.id.rl_address);
        SelectCommunityActivity community = next(params, SelectCommunityActivity.class);
        community.findViewById(R.id.et_name).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());
        tap(community, R.id.toolbar_btn_save);
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        assertFalse(community.isFinishing());
    }

    /**
     * Layout check: 1 room with 2 toilets (indexes 0, 1, 2) shows a toast and leaves the shown
     * layout unchanged, while 2 rooms with 2 toilets (indexes 1, 1, 2) is accepted as 2房1厅2卫.
     */
    @Test
    public void oneRoomWithTwoToiletsIsRefused() {
        HouseAuthParamsActivity params = openParams();
        TextView layout = params.findViewById(R.id.tv_door_model);
        String before = layout.getText().toString();
        tap(params, R.id.rl_door);
        pick(0, 1, 2);
        assertEquals("请选择合适户型", ShadowToast.getTextOfLatestToast());
        assertEquals(before, layout.getText().toString());
        tap(params, R.id.rl_door);
        pick(1, 1, 2);
        assertEquals("2房1厅2卫", layout.getText().toString());
    }

    /**
     * Next tracks each required field, so clearing the building number alone disables it. The
     * draft is saved from the form and from the photo step. Reopening from Settings then restores
     * every field, the fee, the community's property company and the photo.
     */
    @Test
    public void nextWaitsForTheEightFieldsAndTheDraftIsKeptAndRestoredWhole() throws Exception {
        HouseAuthParamsActivity params = openParams();
        fillRequired(params);
        type(params, R.id.et_ld, "");
        assertFalse(params.findViewById(R.id.btn_next).isEnabled());
        type(params, R.id.et_ld, "2栋");
        assertTrue(params.findViewById(R.id.btn_next).isEnabled());
        type(params, R.id.et_fee, "2.8");
        // The form's own save stores the draft and confirms it with a toast.
        tap(params, R.id.toolbar_btn_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        tap(params, R.id.btn_next);
        HouseAuthThirdActivity photos = next(params, HouseAuthThirdActivity.class);
        RealAuthTest.pick(photos, R.id.iap_iv_pic, RealAuthTest.photo("room"));
        // Saves again from the photo step, so the draft also holds the picked photo.
        tap(photos, R.id.toolbar_btn_save);

        HouseAuthParamsActivity again = openParams();
        assertEquals("景田花园", ((TextView) again.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("88", ((TextView) again.findViewById(R.id.et_area)).getText().toString());
        assertEquals("3房1厅1卫", ((TextView) again.findViewById(R.id.tv_door_model)).getText().toString());
        assertEquals("南", ((TextView) again.findViewById(R.id.tv_toward)).getText().toString());
        assertEquals("6", ((TextView) again.findViewById(R.id.et_floor)).getText().toString());
        assertEquals("18", ((TextView) again.findViewById(R.id.et_floor_total)).getText().toString());
        assertEquals("2005年", ((TextView) again.findViewById(R.id.tv_build_s)).getText().toString());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rb_elevator2)).isChecked());
        assertEquals("2栋", ((TextView) again.findViewById(R.id.et_ld)).getText().toString());
        assertEquals("2.8", ((TextView) again.findViewById(R.id.et_fee)).getText().toString());
        // Never typed: the property company came with the community and was kept in the draft.
        assertEquals("景田物业", ((TextView) again.findViewById(R.id.et_company)).getText().toString());
        type(again, R.id.et_area, "89");
        tap(again, R.id.btn_next);
        HouseAuthThirdActivity photosAgain = next(again, HouseAuthThirdActivity.class);
        // The photo picked before the draft was saved is back on the photo step, again as two grid
        // items.
        assertEquals(2, items(photosAgain.getWindow().getDecorView(), R.id.aat_pic_recyclerView));
    }
    /**
     * Choosing the community fills the property type, building type and delivery date. Switching
     * the property to a shop sets the equity to 40 years and locks that row.
     */
    @Test
    public void theCommunityFillsTheOptionalFieldsAndAShopHasFortyYears() {
        HouseAuthParamsActivity params = openParams();
        chooseCommunity(params, "景田", "景田花园");
        assertEquals("住宅", ((TextView) params.findViewById(R.id.tv_property)).getText().toString());
        assertEquals("塔楼，多层", ((TextView) params.findViewById(R.id.tv_build)).getText().toString());
        assertEquals("1999-6-30", ((TextView) params.findViewById(R.id.tv_delivery)).getText().toString());
        tap(params, R.id.rl_property);
        // Index 0 of the property wheel is 商铺.
        pick(0);
        assertEquals("商铺", ((TextView) params.findViewById(R.id.tv_property)).getText().toString());
        assertEquals("40年", ((TextView) params.findViewById(R.id.tv_equity)).getText().toString());
        assertFalse(params.findViewById(R.id.rl_equity).isEnabled());
        tap(params, R.id.rl_delivery);
        // The delivery year wheel is indexed from 1948, so index 2010 - 1948 = 62 picks 2010. Only
        // the year prefix of the shown date is checked.
        pick(2010 - 1948);
        assertTrue(((TextView) params.findViewById(R.id.tv_delivery)).getText().toString().startsWith("2010-"));
    }
}
