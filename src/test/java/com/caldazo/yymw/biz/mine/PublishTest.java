/*
 * Drives the publish form that is opened from My houses. setUp resets the event bus and logs in.
 * newVerifiedHouse creates a verified, unpublished house through the app's own Retrofit API.
 * openForm walks from My houses to that house's form and waits until the form and its nested lists
 * have loaded. Each test then types into rows by position, taps save or verify, and checks the
 * toast, the next screen and the house record the server keeps. In rent mode the rows are: 0 type,
 * 1 title, 2 rent, 3 furniture, 4 requirements, 5 landlord, 6 message and 7 buttons.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.mine.my_house.MyHouseActivity;
import com.caldazo.yymw.biz.mine.publish_house.PublishHouseActivity;
import com.caldazo.yymw.biz.mine.publish_house.publish_success.PublishSuccessActivity;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.ui.activity.PaymentActivity;
import com.caldazo.yymw.net.NetManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Publishing a verified house: the form (PublishListFragment) opened from My houses, its checks, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PublishTest {

    @Before
    public void setUp() {
        MyHouseTest.freshEventBus();
        AppRun.login();
    }

    /** Later tests in this JVM get a bus without this test's screens on it. */
    @After
    public void tearDown() {
        MyHouseTest.freshEventBus();
    }

    /** A verified, unpublished house of the seed account; returns its id. */
    static String newVerifiedHouse() {
        // System.nanoTime() % 1000 gives a room suffix from 0 to 999, so repeated calls in one run
        // mostly get different rooms. blockingFirst waits for the reply, and getData is the new
        // house's id that the other helpers look up.
        return NetManager.retrofit().create(Api.class).authRoom(UserSession.getToken(), "502", "景田花园", "5-" + System.nanoTime() % 1000,
                "80", "3,1,1", "3", "20", "8", "2001", "1", "uploads/a.jpg", "{}", "5栋").blockingFirst().getData();
    }

    /** Mine -> My houses -> the unpublished house -> the publish form. */
    static RecyclerView openForm(String authId) {
        MyHouseActivity houses = MyHouseTest.openMyHouses();
        // The row is found by the title the server gave the new house, so the id has to be turned
        // into its record first.
        String title = MyHouseTest.house(authId).get("title").getAsString();
        assertTrue(MyHouseTest.row(houses, title).performClick());
        PublishHouseActivity publish = next(houses, PublishHouseActivity.class);
        RecyclerView form = publish.findViewById(R.id.rv);
        // Rows 3 and 4 each hold a nested list that fills from a later request. Typing or tapping
        // before both have children would act on empty lists, and fewer than 8 rows means the rent
        // layout is not built yet.
        waitUntil("the furniture and requirement lists", () -> form.getChildCount() == 8
                && ((RecyclerView) form.getChildAt(3).findViewById(R.id.rv)).getChildCount() > 0
                && ((RecyclerView) form.getChildAt(4).findViewById(R.id.rv)).getChildCount() > 0);
        return form;
    }

    static void type(RecyclerView form, int row, int id, String text) {
        ((EditText) form.getChildAt(row).findViewById(id)).setText(text);
    }

    @Test
    public void publishesTheHouseAndShowsTheSuccessPage() {
        String authId = newVerifiedHouse();
        RecyclerView form = openForm(authId);
        assertTrue(texts(form.getChildAt(3)).contains("空调"));
        assertTrue(texts(form.getChildAt(4)).contains("禁止吸烟"));
        // iptt_cb2 is the rent choice: the last test shows it brings back the 8-row form, and the
        // saved house's type is "2".
        form.getChildAt(0).findViewById(R.id.iptt_cb2).performClick();
        type(form, 1, R.id.et_content, "景田整租三房");
        type(form, 2, R.id.et_content, "6800");
        ((RecyclerView) form.getChildAt(3).findViewById(R.id.rv)).getChildAt(2).findViewById(R.id.ll_bg).performClick();
        type(form, 5, R.id.edt_landlord_name, "王先生");
        type(form, 5, R.id.edt_landlord_phone, "13912345678");
        type(form, 6, R.id.et_msg, "随时看房");
        // performClick returns true only when the button has a click listener, so this also proves
        // save is wired.
        assertTrue(form.getChildAt(7).findViewById(R.id.btn_save).performClick());
        next((android.app.Activity) form.getContext(), PublishSuccessActivity.class);
        JsonObject house = MyHouseTest.house(authId);
        assertEquals("1", house.get("is_publish").getAsString());
        assertEquals("2", house.get("type").getAsString());
        assertEquals("景田整租三房", house.get("title").getAsString());
        assertEquals("6800", house.get("rent").getAsString());
        // The third furniture cell (index 2) tapped above is expected to be saved as furniture_id
        // "3".
        assertEquals("3", house.get("furniture_id").getAsString());
        assertEquals("王先生", house.get("contact").getAsString());
        assertEquals("1", house.get("room_num").getAsString());
    }

    @Test
    public void eachEmptyFieldAndABadPhoneShowTheirMessage() {
        // Each save reports only the first failing check. Fields are therefore filled one at a
        // time in the order the form checks them: title, rent, name, then phone.
        RecyclerView form = openForm(newVerifiedHouse());
        View save = form.getChildAt(7).findViewById(R.id.btn_save);
        save.performClick();
        assertEquals("请输入房屋标题", ShadowToast.getTextOfLatestToast());
        type(form, 1, R.id.et_content, "标题");
        save.performClick();
        assertEquals("请输入租金", ShadowToast.getTextOfLatestToast());
        type(form, 2, R.id.et_content, "3000");
        save.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, 5, R.id.edt_landlord_name, "王先生");
        save.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the 11-digit numbers used in the other tests, get past the
        // empty check but fail the format check.
        type(form, 5, R.id.edt_landlord_phone, "1391234567");
        save.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
    /**
     * btn_auth takes the paid verification path in place of a plain save: the form finishes as
     * PaymentActivity opens.
     */
    @Test
    public void verifiedPublishingGoesToThePaymentStepWhichAnswersUnpaid() {
        String authId = newVerifiedHouse();
        RecyclerView form = openForm(authId);
        type(form, 1, R.id.et_content, "认证发布的房子");
        type(form, 2, R.id.et_content, "5200");
        type(form, 5, R.id.edt_landlord_name, "赵女士");
        type(form, 5, R.id.edt_landlord_phone, "13800001111");
        assertTrue(form.getChildAt(7).findViewById(R.id.btn_auth).performClick());
        android.app.Activity host = (android.app.Activity) form.getContext();
        PaymentActivity pay = next(host, PaymentActivity.class);
        assertTrue(host.isFinishing());
        // No Alipay client is installed under Robolectric, so the Alipay tap ends in the
        // not-installed toast while the order query reports the order as unpaid.
        pay.findViewById(R.id.btn_pay_ali).performClick();
        waitUntil("the order's state", () -> texts(pay.getWindow().getDecorView()).contains("订单未支付"));
        assertEquals("您还未安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        JsonObject house = MyHouseTest.house(authId);
        // The house counts as verified even though is_pay stays "0".
        assertEquals("1", house.get("is_auth").getAsString());
        assertEquals("0", house.get("is_pay").getAsString());
    }

    @Test
    public void theTypeRowSwitchesBetweenRentAndSaleAndRefusesOffices() {
        // iptt_cb3 switches to sale, which has one row fewer (7) and a total-price row. Switching
        // back to rent restores 8 rows. iptt_cb8 is refused with the no_open string, and the test
        // expects iptt_cb4 to be the checked box afterwards.
        RecyclerView form = openForm(newVerifiedHouse());
        form.getChildAt(0).findViewById(R.id.iptt_cb3).performClick();
        waitUntil("the sale form", () -> form.getChildCount() == 7);
        assertTrue(texts(form.getChildAt(2)).contains("总价/套/万元"));
        form.getChildAt(0).findViewById(R.id.iptt_cb2).performClick();
        waitUntil("the rent form", () -> form.getChildCount() == 8);
        form.getChildAt(0).findViewById(R.id.iptt_cb8).performClick();
        assertEquals(AppRun.app().getString(R.string.no_open), ShadowToast.getTextOfLatestToast());
        assertTrue(((android.widget.CheckBox) form.getChildAt(0).findViewById(R.id.iptt_cb4)).isChecked());
    }
}
