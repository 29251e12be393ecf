/*
 * Drives identity verification, which is reached from Settings. setUp resets the event bus, logs
 * in, grants the storage and camera permissions, and calls reviewIdentity on the seed account with
 * a null status and null remarks. The failed and passed tests instead set status "3" or "2" before
 * opening Settings, and that status decides whether the row opens the form, the failed screen or
 * the review steps. The photo and pick helpers answer the external image selector: photo writes a
 * real PNG to the cache, and pick catches the started-for-result intent and replies to it.
 * UserInfoTest reuses both helpers.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.real_auth.RealAuthActivity;
import com.caldazo.yymw.biz.mine.setting.SettingActivity;
import com.caldazo.yymw.biz.mine.step_line.AuthFailedActivity;
import com.caldazo.yymw.biz.mine.step_line.StepLineActivity;
import com.caldazo.yymw.server.OwnerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Identity verification from Settings: the form, its uploads, the review steps and a failed review. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthTest {

    @Before
    public void setUp() {
        MyHouseTest.freshEventBus();
        AppRun.login();
        AppRun.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OwnerApi.reviewIdentity(AppRun.server(), "13800138000", null, null);
    }

    /** Later tests in this JVM get a bus without this test's screens on it. */
    @After
    public void tearDown() {
        MyHouseTest.freshEventBus();
    }

    static SettingActivity openSettings() {
        // The main screen opens on tab index 3, which holds the settings row, and idleFor(500)
        // lets it load before the tap.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, MainActivity2.newIntent(AppRun.app(), 3)).setup().get();
        AppRun.idleFor(500);
        assertTrue(main.findViewById(R.id.rl_setting).performClick());
        return next(main, SettingActivity.class);
    }

    /** An image file on the device, as the image selector returns it. */
    static String photo(String name) throws Exception {
        File f = new File(AppRun.app().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40x30 bitmap compressed as PNG gives a small image file that decodes, which the
            // upload can read like a real photo.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Taps the view that opens the image selector and returns the chosen files to the screen. */
    static void pick(Activity screen, int viewId, String... paths) {
        assertTrue(screen.findViewById(viewId).performClick());
        // The idle lets the click handler start the selector before the shadow is asked which
        // activity was started.
        AppRun.idleFor(100);
        // getNextStartedActivityForResult takes the recorded start off the queue, so each pick
        // sees only its own launch.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", started.intent.getComponent().getClassName());
        ArrayList<String> result = new ArrayList<>(java.util.Arrays.asList(paths));
        // receiveResult calls the screen's onActivityResult with the request code of the started
        // intent. The paths go back under "select_result", the extra the selector uses for its
        // result.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
    }

    private RealAuthActivity openForm() {
        SettingActivity settings = openSettings();
        assertTrue(settings.findViewById(R.id.rl_name).performClick());
        return next(settings, RealAuthActivity.class);
    }

    @Test
    public void submitsTheIdentityAndShowsTheReviewSteps() throws Exception {
        RealAuthActivity form = openForm();
        View submit = form.findViewById(R.id.btn_submit);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_idno)).setText("44030419900101123X");
        pick(form, R.id.rl_f, photo("front"));
        // The camera placeholder turning GONE is taken as the sign that the front photo has been
        // uploaded and shown.
        waitUntil("the front photo uploaded", () -> form.findViewById(R.id.iv_camera).getVisibility() == View.GONE);
        // After one photo the name and ID are both filled, so the disabled button shows that the
        // back photo is still required.
        assertFalse("submit waits for both photos", submit.isEnabled());
        pick(form, R.id.rl_b, photo("back"));
        waitUntil("the back photo uploaded", submit::isEnabled);
        assertTrue(submit.performClick());
        StepLineActivity steps = next(form, StepLineActivity.class);
        assertTrue(texts(steps.getWindow().getDecorView()).contains("实名提交成功"));
        // The form finishes once the steps screen opens, so Back does not return to a submitted
        // form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void anIdOfSeventeenCharactersKeepsSubmitOff() throws Exception {
        RealAuthActivity form = openForm();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        pick(form, R.id.rl_f, photo("front"));
        waitUntil("the front photo uploaded", () -> form.findViewById(R.id.iv_camera).getVisibility() == View.GONE);
        pick(form, R.id.rl_b, photo("back"));
        waitUntil("the back photo uploaded", () -> form.findViewById(R.id.iv_camera2).getVisibility() == View.GONE);
        ((EditText) form.findViewById(R.id.et_idno)).setText("44030419900101123");
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) form.findViewById(R.id.et_idno)).append("X");
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void aFailedReviewShowsTheRemarksAndReopensTheForm() {
        // Status "3" with a remark makes the Settings row open the failed screen instead of the
        // form, and btn_re then reopens the form.
        OwnerApi.reviewIdentity(AppRun.server(), "13800138000", "3", "身份证照片不清晰");
        SettingActivity settings = openSettings();
        assertTrue(settings.findViewById(R.id.rl_name).performClick());
        AuthFailedActivity failed = next(settings, AuthFailedActivity.class);
        // The full text list is the assertion message, so a failure shows what the screen did
        // show.
        assertTrue(texts(failed.getWindow().getDecorView()).toString(), texts(failed.getWindow().getDecorView()).contains("身份证照片不清晰"));
        assertTrue(failed.findViewById(R.id.btn_re).performClick());
        next(failed, RealAuthActivity.class);
    }
    @Test
    public void aPassedReviewShowsItsLastStepComplete() {
        // Status "2" is the passed review. The last-step icon is checked by the drawable resource
        // it was created from, which the shadow drawable records, and the wait covers the status
        // request.
        OwnerApi.reviewIdentity(AppRun.server(), "13800138000", "2", "");
        SettingActivity settings = openSettings();
        assertTrue(settings.findViewById(R.id.rl_name).performClick());
        StepLineActivity steps = next(settings, StepLineActivity.class);
        android.widget.ImageView last = steps.findViewById(R.id.iv_last);
        waitUntil("the status from the server", () -> shadowOf(last.getDrawable()).getCreatedFromResId() == R.drawable.ic_progress_last_complete);
        assertEquals(View.VISIBLE, steps.findViewById(R.id.fl_back).getVisibility());
    }
}
