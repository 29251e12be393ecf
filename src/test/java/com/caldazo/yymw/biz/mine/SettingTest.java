/*
 * Checks Settings for a fresh account opened from the Mine tab. The header must show the account's
 * nickname and phone, About must load its text, and a complaint must land in the fake server's
 * store with the account's uid. Clearing the cache must delete a planted file and change the shown
 * size, and the four account rows must each open their screen. The second test checks that an
 * empty complaint gets a toast and the advice screen stays open.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.about_ours.AboutOursActivity;
import com.caldazo.yymw.biz.mine.advice.AdviceActivity;
import com.caldazo.yymw.biz.mine.house_auth.params.HouseAuthParamsActivity;
import com.caldazo.yymw.biz.mine.real_auth.RealAuthActivity;
import com.caldazo.yymw.biz.mine.reset_phone.ResetPhoneActivity;
import com.caldazo.yymw.biz.mine.reset_pwd.ResetPwdActivity;
import com.caldazo.yymw.biz.mine.setting.SettingActivity;
import com.caldazo.yymw.server.Store;
import com.caldazo.yymw.utils.CacheManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Job 3: Settings and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static SettingActivity openSettings(MainActivity2 main) {
        main.findViewById(R.id.rl_setting).performClick();
        return next(main, SettingActivity.class);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheAccountAboutComplaintCacheAndOpenTheirScreens() throws Exception {
        Store.Account account = AppRun.freshUser();
        SettingActivity settings = openSettings(AppRun.openMineTab());
        assertEquals(account.nickname, text(settings, R.id.tv_name));
        assertEquals(account.cellphone, text(settings, R.id.tv_phone));

        settings.findViewById(R.id.rl_ours).performClick();
        AboutOursActivity about = next(settings, AboutOursActivity.class);
        // The intro arrives from the server after the screen opens, so the test waits for it; the
        // URL is checked once the text is there.
        waitUntil("the about text", () -> text(about, R.id.tv_intro).startsWith("悦居美屋是一款"));
        assertEquals("www.yueju.example", text(about, R.id.tv_url));

        settings.findViewById(R.id.rl_advice).performClick();
        AdviceActivity advice = next(settings, AdviceActivity.class);
        ((EditText) advice.findViewById(R.id.et_content)).setText("小区门口路灯坏了");
        advice.findViewById(R.id.btn_submit).performClick();
        // The advice screen finishes only after a successful send, so waiting for that ties the
        // assertions below to the server's answer.
        waitUntil("the complaint sent", advice::isFinishing);
        assertEquals("操作成功", AppRun.toast());
        // Locking on the store object keeps this read from overlapping any code that synchronizes
        // on the same store while writing.
        synchronized (AppRun.server().store()) {
            JsonArray complaints = AppRun.server().store().seed.getAsJsonArray("complaints");
            // Complaints are appended, so the newest one is the last element.
            JsonObject last = complaints.get(complaints.size() - 1).getAsJsonObject();
            assertEquals(account.uid, Store.str(last, "uid"));
            assertEquals("小区门口路灯坏了", Store.str(last, "content"));
        }

        File dir = new File(CacheManager.getCacheDirPath(AppRun.app(), "cache"));
        dir.mkdirs();
        File cached = new File(dir, "some-cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 300 KiB file gives the shown cache size something to change from once the cache is
            // cleared.
            out.write(new byte[300 * 1024]);
        }
        // Replaying onResume makes the screen show a size that counts the planted file, and that
        // text becomes the value to compare against.
        new android.app.Instrumentation().callActivityOnResume(settings);
        String before = text(settings, R.id.cacheSizeTextView);
        settings.findViewById(R.id.rl_clear).performClick();
        AppRun.confirmDialog();
        // Both the deleted file and a changed size are required, so a cleared folder with a stale
        // label still fails.
        waitUntil("the cache cleared", () -> !cached.exists() && !before.equals(text(settings, R.id.cacheSizeTextView)));

        // Each tap is checked by next before the following tap, so every row has to open its own
        // screen.
        settings.findViewById(R.id.rl_name).performClick();
        next(settings, RealAuthActivity.class);
        settings.findViewById(R.id.rl_house).performClick();
        next(settings, HouseAuthParamsActivity.class);
        settings.findViewById(R.id.rl_phone).performClick();
        next(settings, ResetPhoneActivity.class);
        settings.findViewById(R.id.rl_pwd).performClick();
        next(settings, ResetPwdActivity.class);
    }

    @Test
    public void anEmptyComplaintShowsItsMessageAndIsNotSent() {
        AppRun.freshUser();
        SettingActivity settings = openSettings(AppRun.openMineTab());
        settings.findViewById(R.id.rl_advice).performClick();
        AdviceActivity advice = next(settings, AdviceActivity.class);
        advice.findViewById(R.id.btn_submit).performClick();
        assertEquals("内容不能为空", AppRun.toast());
        assertFalse(advice.isFinishing());
    }
}
