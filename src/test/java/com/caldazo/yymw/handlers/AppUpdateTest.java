/*
 * Tests the update flow that MainActivity2 starts. release adds a version 13 entry to the store's
 * versions, and withdraw removes it after each test. updateOffered starts the app, runs the
 * started AppCheckUpdateService and returns the dialog on AppUpdateEmptyActivity. The optional and
 * forced tests accept that dialog, run AppUpdateService and wait for the ACTION_VIEW install
 * intent. The other tests cover a restarted service with no intent, no newer release, and a
 * release withdrawn between the offer and the download.
 */
package com.caldazo.yymw.handlers;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.tool.app_update.AppCheckUpdateService;
import com.caldazo.yymw.tool.app_update.AppUpdateEmptyActivity;
import com.caldazo.yymw.tool.app_update.AppUpdateService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The update check MainActivity2 starts: Public/upVersion against the installed version 12, the
 * update dialog, the download from the server's replacement and the install intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * The object is kept so withdraw can remove exactly this entry from the versions array. It is
     * null when nothing is released.
     */
    private JsonObject released;

    /** The server's replacement now has a release 13 of the app (the installed one is 12). */
    private void release(int qz, String apk) {
        released = new JsonObject();
        released.addProperty("app_type", "1");
        released.addProperty("id", 13);
        released.addProperty("title", "悦居美屋 2.4.0");
        released.addProperty("content", "1. 新增地图找房");
        released.addProperty("version", "2.4.0");
        released.addProperty("apk", apk);
        // The tests below use qz 0 for an optional update and 1 for a forced one.
        released.addProperty("qz", qz);
        synchronized (AppRun.server().store()) {
            // The store's seed is changed under the store's monitor, the same lock the other tests
            // hold.
            AppRun.server().store().seed.getAsJsonArray("versions").add(released);
        }
    }

    /** The release is taken off the server again. */
    @After
    public void withdraw() {
        if (released != null) {
            synchronized (AppRun.server().store()) {
                JsonArray versions = AppRun.server().store().seed.getAsJsonArray("versions");
                versions.remove(released);
            }
            // Reset to null so a second call, as when a test calls withdraw itself before @After,
            // does nothing.
            released = null;
        }
    }

    private AppUpdateEmptyActivity screen;

    private AlertDialog updateOffered() {
        MainActivity2 main = Handlers.startApp();
        // Handlers.service waits for the check the main screen started and runs it. Running it is
        // what leads to the empty screen below.
        Handlers.service(AppCheckUpdateService.class);
        screen = next(main, AppUpdateEmptyActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("悦居美屋 2.4.0", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private File apk() {
        // The file the download must write: under the cache directory, named after the release
        // version.
        return new File(app().getCacheDir(), "updateApk/yymw_2.4.0.apk");
    }

    private Intent installIntent() {
        Intent[] install = new Intent[1];
        waitUntil("the install intent", () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            // Other started activities are skipped. Only an ACTION_VIEW intent counts as the
            // install.
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        return install[0];
    }

    @Test
    public void optionalUpdateDownloadsInTheBackgroundWithProgressAndInstalls() {
        release(0, "uploads/apk/yymw_2.4.0.apk");
        AlertDialog dialog = updateOffered();
        // An optional update keeps a cancel button on the negative side.
        assertEquals(app().getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertTrue("the empty screen goes, the download goes on", screen.isFinishing());

        Handlers.service(AppUpdateService.class);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        int[] progress = {-1};
        Intent[] install = new Intent[1];
        waitUntil("the download", () -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                // The highest progress over all polls is kept, because the notifications are gone
                // by the end, as the last assertion checks.
                progress[0] = Math.max(progress[0], shadowOf(n).getProgress());
            }
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertTrue("progress shown in the notification: " + progress[0], progress[0] > 0);
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.caldazo.yymw.fileprovider", install[0].getData().getAuthority());
        assertEquals("the app's own copy, which no other app can replace", "/cache/updateApk/yymw_2.4.0.apk", install[0].getData().getPath());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The size being over 256 KiB shows that a real file arrived, not an empty one.
        assertTrue(apk().length() > 256 * 1024);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void forcedUpdateShowsTheDownloadProgressThenTheInstallPrompt() {
        release(1, "uploads/apk/yymw_2.4.0.apk");
        AlertDialog dialog = updateOffered();
        assertEquals("a forced update cannot be declined", 0, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().length());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting a forced update shows a progress dialog, which becomes the latest dialog.
        AlertDialog progressDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        Handlers.service(AppUpdateService.class);
        Intent install = installIntent();
        assertEquals("com.caldazo.yymw.fileprovider", install.getData().getAuthority());
        TextView percent = progressDialog.findViewById(R.id.progressTextView);
        // The progress text already reads 100% by the time the install intent has been sent.
        assertEquals("100%", percent.getText().toString());
        // The install prompt is a new dialog shown after the progress dialog, so the wait compares
        // the two by identity.
        waitUntil("the install prompt", () -> ShadowAlertDialog.getLatestDialog() != progressDialog);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app().getString(R.string.find_new_version), shadowOf(prompt).getTitle().toString());
        assertEquals("1. 新增地图找房", shadowOf(prompt).getMessage().toString());
    }

    @Test
    public void aDownloadTheSystemRestartsAfterItsProcessDiedStopsWithoutACrash() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Starting with a null intent and start id 1 is how a sticky service is restarted after
        // its process died. The service must stop itself rather than throw.
        AppUpdateService restarted = Robolectric.buildService(AppUpdateService.class, null).create().startCommand(0, 1).get();
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void theInstalledVersionOffersNoUpdate() {
        MainActivity2 main = Handlers.startApp();
        AppCheckUpdateService check = Handlers.service(AppCheckUpdateService.class);
        // With no newer version, the check stops itself and starts no screen, so nothing is
        // queued.
        waitUntil("the check to end", () -> shadowOf(check).isStoppedBySelf());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aReleaseWithdrawnBeforeTheDownloadEndsItWithTheNetworkMessage() {
        release(0, "uploads/apk/yymw_2.4.0.apk");
        AlertDialog dialog = updateOffered();
        // The release is withdrawn after the offer but before the tap, so the download asks for a
        // release the server no longer holds.
        withdraw();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppUpdateService download = Handlers.service(AppUpdateService.class);
        waitUntil("the download to fail", () -> shadowOf(download).isStoppedBySelf());
        assertEquals(app().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // The failed download leaves no apk file in the cache.
        assertTrue(!apk().exists());
    }
}
