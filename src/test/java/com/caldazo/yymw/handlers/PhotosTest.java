/*
 * Drives the app's photo handling under Robolectric: saving a house photo from the detail banner's
 * dialog, saving the boot image and showing it on the next splash, and zooming a comment thumbnail
 * into a full-screen pager. Each test starts the app through Handlers or AppRun, acts by clicks
 * and pager moves, and waits with waitUntil or idleFor, because images load in the background. A
 * saved file is found through the media-scanner broadcast the app sends. Its middle pixel is then
 * compared with the image the test server serves, within JPEG loss. Both boot-image tests delete
 * the saved file first, and the one that turns the server setting off puts the old value back in a
 * finally block.
 */
package com.caldazo.yymw.handlers;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.house;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.laidOut;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.shown;
import static com.caldazo.yymw.AppRun.shownPage;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.boot.MainBootActivity;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.serve.serve_detail.ServeDetailActivity;
import com.caldazo.yymw.dialog.photo.PhotoDialog;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.PhotoSaver;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.widget.preview.PreviewLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** Photos: saving a house photo from its banner, the boot image the splash shows, comment images zoomed. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /** The first house of the Home tab, opened as the user taps it. */
    private static SellHouseDetailActivity firstHouse() {
        // The Home list fills from the server after start, so this waits until rv1 holds at least
        // one item before touching it.
        MainActivity2 main = Handlers.startApp();
        waitUntil("the home lists", () -> items(main.getWindow().getDecorView(), R.id.rv1) > 0);
        RecyclerView rv = main.findViewById(R.id.rv1);
        // A RecyclerView has no child views until it is measured and laid out, so the list gets a
        // fixed 1080x600 box here; without it getChildAt(0) would give null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 600);
        rv.getChildAt(0).performClick();
        SellHouseDetailActivity d = next(main, SellHouseDetailActivity.class);
        // ll_normal turning visible is the sign this test takes that the house detail has loaded,
        // so the banner can be used.
        waitUntil("the house detail", () -> d.findViewById(R.id.ll_normal).getVisibility() == View.VISIBLE);
        return d;
    }

    /** Taps the banner's shown page, as a finger would: the photo dialog opens. */
    private static PhotoDialog tapBanner(ConvenientBanner<?> banner) throws Exception {
        // Clicks the page the banner's ViewPager shows now, then idles briefly so the dialog is up
        // before Robolectric's latest dialog is read.
        shownPage(banner.getViewPager()).performClick();
        idleFor(50);
        PhotoDialog dialog = (PhotoDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps this save button and waits for its toast; the file the media scanner was told of. */
    private static File save(View button) {
        // Clearing the toast record makes a null latest toast mean this save has not finished,
        // which the wait below relies on.
        ShadowToast.reset();
        button.performClick();
        waitUntil("the save", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Intent scan = null;
        // Keeps the last ACTION_MEDIA_SCANNER_SCAN_FILE broadcast the application sent, so a
        // second save in the same test returns its own file and not the earlier one.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) scan = i;
        }
        // The scan intent's data URI carries the path of the file that was written.
        return new File(scan.getData().getPath());
    }

    /** The colour in the middle of an image. */
    private static int middle(Bitmap bitmap) {
        // Samples one pixel at the integer half width and height, e.g. (32, 32) for a 64x64 image,
        // so a colour match is checked rather than the whole image.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int middleOf(File file) {
        return middle(BitmapFactory.decodeFile(file.getPath()));
    }

    /** The colour of an image as the server serves it. */
    private static int middleOf(String path) throws Exception {
        // Opens the path through ImageLoader.withHost as a URL, decodes what is downloaded, and
        // closes the stream through try-with-resources.
        try (InputStream in = new URL(ImageLoader.withHost(path)).openStream()) {
            return middle(BitmapFactory.decodeStream(in));
        }
    }

    /** Same colour within JPEG's loss. */
    private static void assertSameColour(int expected, int actual) {
        // Compares red, green and blue (the bytes at bits 16, 8 and 0) separately and ignores
        // alpha. For example 0xff808080 against 0xff847d80 passes with differences 4, 3 and 0,
        // while 0xff808088 fails on blue, 8 being over the limit of 6.
        int[] shifts = {16, 8, 0};
        for (int s : shifts) {
            int e = (expected >> s) & 0xff;
            int a = (actual >> s) & 0xff;
            // The failure message shows both colours in hex so the differing channel can be read
            // off.
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(e - a) <= 6);
        }
    }

    private static boolean mainStarted() {
        // peekNextStartedActivity looks without taking the intent off the queue, so a later
        // next(...) can still find the main screen.
        Intent i = shadowOf(app()).peekNextStartedActivity();
        // An intent with no component counts as the main screen not started; only a class-name
        // match with MainActivity2 counts.
        return i != null && i.getComponent() != null && MainActivity2.class.getName().equals(i.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- saving a photo

    @Test
    public void savingAHousePhotoWritesItToThePhotoFolderAndScansIt() throws Exception {
        // The dialog opens on the banner's current page, which is the first photo, so the saved
        // file is compared with the house's first image.
        SellHouseDetailActivity d = firstHouse();
        File file = save(tapBanner(d.findViewById(R.id.banner)).findViewById(R.id.dt_btn_save));
        // Only the last two folders of the path are checked, so the test does not depend on where
        // external storage is mounted.
        assertEquals("photo", file.getParentFile().getName());
        assertEquals("yymw", file.getParentFile().getParentFile().getName());
        assertTrue(file.getName(), file.getName().startsWith("yymwexport") && file.getName().endsWith(".jpg"));
        // Fetches the same house from the test server by the roomId extra the detail screen was
        // opened with.
        JsonObject house = house(d.getIntent().getStringExtra("roomId"));
        assertSameColour(middleOf(house.getAsJsonArray("imgs").get(0).getAsString()), middleOf(file));
    }

    @Test
    public void pagingTheDialogMovesTheBannerAndSaveTakesThePhotoOnScreen() throws Exception {
        SellHouseDetailActivity d = firstHouse();
        JsonObject house = house(d.getIntent().getStringExtra("roomId"));
        // The steps below read image index 2, so the first house needs at least three images.
        int count = house.getAsJsonArray("imgs").size();
        ConvenientBanner<?> banner = d.findViewById(R.id.banner);
        // Moving without animation puts the banner on index 1 at once; the dialog then counts from
        // one and must read 2/count.
        banner.getViewPager().setCurrentItem(1, false); // the banner on the second photo
        idleFor(50);
        PhotoDialog dialog = tapBanner(banner);
        assertEquals("2/" + count, ((TextView) dialog.findViewById(R.id.dt_tv_count)).getText().toString());

        ViewPager pager = dialog.findViewById(R.id.dp_viewpager);
        // Paging the dialog must move the banner too, so both the dialog's counter and the
        // detail's tv_index should read 3/count.
        pager.setCurrentItem(2); // a swipe on
        idleFor(50);
        assertEquals("3/" + count, ((TextView) dialog.findViewById(R.id.dt_tv_count)).getText().toString());
        assertEquals("3/" + count, ((TextView) d.findViewById(R.id.tv_index)).getText().toString());
        // iv_pic is taken from the page the pager shows now, and the wait covers its image loading
        // in the background.
        ImageView photo = shownPage(pager).findViewById(R.id.iv_pic);
        waitUntil("the photo on screen", () -> shown(photo) != null);
        assertSameColour(middleOf(house.getAsJsonArray("imgs").get(2).getAsString()), middle(shown(photo)));

        // Saving now must write the third image, the one on screen, not the second one the dialog
        // opened on.
        assertSameColour(middleOf(house.getAsJsonArray("imgs").get(2).getAsString()), middleOf(save(dialog.findViewById(R.id.dt_btn_save))));
    }

    @Test
    public void savingAsksForStorageFirstAndSavesOnceTheUserAllowsIt() throws Exception {
        SellHouseDetailActivity d = firstHouse();
        // With storage denied for the application, the save click has to ask for it instead of
        // writing.
        shadowOf(app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoDialog dialog = tapBanner(d.findViewById(R.id.banner));
        ShadowToast.reset();
        dialog.findViewById(R.id.dt_btn_save).performClick();
        idleFor(100);
        // The request is recorded on the detail activity, which is why the result below is
        // delivered to it and not to the dialog.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        assertEquals(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // nothing saved yet

        // Grants the permission and then replays the system's answer with the recorded request
        // code; the save should then go ahead and toast.
        AppRun.grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitUntil("the save", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- the boot image

    @Test
    public void theBootImageSavedAfterPermissionIsShownByTheNextSplash() throws Exception {
        // Deleting any boot image already on disk makes this start download and save it again.
        File boot = new File(PhotoSaver.getBootImagePath());
        boot.delete(); // a device that has not saved one yet
        MainActivity2 main = Handlers.startApp(); // the plain splash: main opens after 1.5 s
        // The saving happens in the background after start, so the test waits for the file rather
        // than idling a fixed time.
        waitUntil("the boot image saved", boot::exists);
        assertTrue(PrefsUtils.isBootAdEnabled());
        // The file must match the image named by the server's boot_page setting.
        assertSameColour(middleOf(AppRun.server().store().setting("boot_page").get("img").getAsString()), middleOf(boot));
        main.finish();

        // The first main screen is finished, then a fresh splash is started as the next launch.
        MainBootActivity splash = AppRun.boot(); // the next start
        ImageView image = splash.findViewById(R.id.splashImageView);
        // Idles 2 s, past the plain splash's 1.5 s, then waits for a bitmap 64 pixels wide; the
        // other boot test tells the boot image from anything else by the same width.
        idleFor(2000);
        waitUntil("the boot image on the splash", () -> shown(image) != null && shown(image).getWidth() == 64);
        assertSameColour(middleOf(boot), middle(shown(image)));
        // At 2 s the main screen must not be queued yet; after 1.6 s more, 3.6 s in all, next
        // finds it.
        assertFalse("the splash stays 3.5 s", mainStarted());
        idleFor(1600);
        next(splash, MainActivity2.class);
    }

    @Test
    public void aBootImageTheServerTurnedOffIsNotShown() {
        // The setting is the object held in the test server's store, so changing it changes what
        // the server sends; later tests get the old value back from finally.
        JsonObject setting = AppRun.server().store().setting("boot_page");
        String before = setting.get("is_enabled").getAsString();
        setting.addProperty("is_enabled", "0");
        try {
            File boot = new File(PhotoSaver.getBootImagePath());
            boot.delete();
            MainActivity2 main = Handlers.startApp();
            // The file is saved even with the setting off; only the enabled flag in prefs differs.
            waitUntil("the boot image saved", boot::exists);
            assertFalse(PrefsUtils.isBootAdEnabled());
            main.finish();

            MainBootActivity splash = AppRun.boot();
            ImageView image = splash.findViewById(R.id.splashImageView);
            idleFor(1600); // the plain splash's time
            // By the plain splash's time the main screen is queued, and the image view shows
            // nothing or something other than the 64-pixel-wide boot image.
            assertTrue(mainStarted());
            assertTrue(shown(image) == null || shown(image).getWidth() != 64);
        } finally {
            setting.addProperty("is_enabled", before);
        }
    }

    // ---------------------------------------------------------------- comment images

    @Test
    public void aCommentImageZoomsToFullScreenPagesSavesThePageShownAndZoomsBack() throws Exception {
        MainActivity2 main = Handlers.startApp();
        AppRun.mainTab(main, 1); // the Serve tab
        // A one-element array lets the lambda record the Serve fragment's view, as a lambda can
        // only capture effectively final locals.
        View[] tab = new View[1];
        waitUntil("the serve list", () -> {
            // Finds the fragment by its type, ServeFragment, not by its place in the fragment
            // list.
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.caldazo.yymw.biz.serve.ServeFragment) tab[0] = f.getView();
            }
            return tab[0] != null && items(tab[0], R.id.rv1) > 0;
        });
        ((RecyclerView) tab[0].findViewById(R.id.rv1)).getChildAt(0).performClick();
        ServeDetailActivity detail = next(main, ServeDetailActivity.class);
        waitUntil("the comments", () -> items(detail.getWindow().getDecorView(), R.id.rv) > 0);
        // Both lists go through laidOut at 720x2000 before their children are read; the first
        // comment's own rv holds its thumbnails, which must number three.
        RecyclerView comments = laidOut(detail.findViewById(R.id.rv), 720, 2000);
        RecyclerView thumbs = laidOut(comments.getChildAt(0).findViewById(R.id.rv), 720, 2000);
        assertEquals(3, thumbs.getAdapter().getItemCount());

        // Taps the second thumbnail; the preview is then the last child added to the activity's
        // content frame.
        thumbs.getChildAt(1).performClick();
        android.widget.FrameLayout content = detail.findViewById(android.R.id.content);
        PreviewLayout preview = (PreviewLayout) content.getChildAt(content.getChildCount() - 1);
        ImageView zooming = preview.findViewById(R.id.scalable_image_view);
        ViewPager pager = preview.findViewById(R.id.view_pager);
        // After the zoom the enlarged copy of the thumbnail is hidden and the pager is fully
        // opaque, so what is seen is the pager's page.
        idleFor(500); // the zoom
        assertTrue(preview.getIsVisible());
        assertTrue("grown from the thumbnail", zooming.getScaleX() > 1);
        assertEquals(1f, pager.getAlpha(), 0f); // the full-screen pager took over
        assertEquals(View.INVISIBLE, zooming.getVisibility());
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        // The pager opens on the tapped thumbnail's index 1, shown as 2/3.
        assertEquals(1, pager.getCurrentItem());
        ImageView photo = (ImageView) shownPage(pager);
        waitUntil("the photo on screen", () -> shown(photo) != null);

        pager.setCurrentItem(2); // a swipe
        idleFor(50);
        assertEquals("3/3", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        // The saved file must match the third comment image served at uploads/comment/1_3.jpg.
        assertSameColour(middleOf("uploads/comment/1_3.jpg"), middleOf(save(preview.findViewById(R.id.tv_save))));

        // Visibility drops at once on the tap, while the shrink back takes the next 500 ms and
        // only then is the preview out of the content frame.
        pager.getChildAt(pager.getChildCount() - 1).performClick(); // a tap on the photo
        assertFalse(preview.getIsVisible());
        idleFor(500);
        assertEquals(1f, zooming.getScaleX(), 0f); // back at the thumbnail's size
        assertTrue(content.indexOfChild(preview) < 0);
        // Closing the preview must leave the detail screen open.
        assertFalse(detail.isFinishing());
    }
}
