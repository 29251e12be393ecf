/*
 * Tests MultiImageSelectorActivity against a media store made for the test. setUp registers
 * DeviceMedia under the media authority, and it keeps images in an in-memory SQLite table. picture
 * writes JPEG files to the public pictures folder and records each one there, and grid waits for
 * the selector's list to reach a given count and lays it out. The avatar test runs the whole path
 * from the user info screen through the selector to the upload stored on the server. The other
 * tests check the selection limit and order, a device with no pictures, and the tile size.
 */
package com.caldazo.yymw.handlers;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The image selector: the device's images, listed and chosen, back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /**
     * The device's media store (the system's provider of content://media), with the columns and
     * the filtering and ordering of a real one: rows of the images the test puts on the device.
     */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Created in onCreate and used for as long as this provider lives. A null path gives an
         * in-memory database, so each provider starts with no images.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The table has only the columns that record fills: the path, the date added in
            // seconds, and the size.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, and every query goes to the one table. The caller's projection,
            // selection and sort order are applied by SQLite, so the selector's filters and
            // ordering take effect.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri, so each insert returns an item uri.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // Every row is a JPEG, so one type serves every uri.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }
    }

    @Before
    public void setUp() {
        AppRun.server();
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
    }

    /** A picture taken on the device at {@code added} (seconds), known to the media store; colour 0 leaves it empty. */
    private static String picture(String name, int colour, long added) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet. If mkdirs fails for any other reason, the file stream
        // below throws.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // For colour 0, record runs while the stream is still open and nothing has been
            // written. The file exists with 0 bytes and is still recorded, and the avatar test
            // expects the selector to leave it out.
            if (colour == 0) return record(file, added);
            // The 120x90 picture is filled with a single colour, so the centre pixel of an upload
            // shows which picture was sent.
            Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return record(file, added);
    }

    private static String record(File file, long added) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.DATE_ADDED, added);
        // For a coloured picture the size is read after the stream closed, so it is the full JPEG
        // length. For an empty one it is 0.
        row.put(MediaStore.Images.Media.SIZE, file.length());
        app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    private static MultiImageSelectorActivity open(Intent intent) {
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }

    /** The selector's grid, laid out on a phone-wide screen once its images have come. */
    private static RecyclerView grid(MultiImageSelectorActivity selector, int count) {
        // The first child of the grid fragment's root view is taken as the RecyclerView.
        RecyclerView grid = (RecyclerView) ((ViewGroup) selector.imageGrid.getView()).getChildAt(0);
        waitUntil(count + " images", () -> grid.getAdapter().getItemCount() == count);
        // Laying out at 1080x1920 gives the list children, so getChildAt returns the tiles the
        // tests tap.
        return AppRun.laidOut(grid, 1080, 1920);
    }

    private static int colourOf(byte[] jpeg) {
        Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The picture is one colour throughout, so its centre pixel stands for the whole image.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static ArrayList<String> result(Activity selector) {
        // The chosen paths come back as the EXTRA_RESULT list of the result intent.
        return shadowOf(selector).getResultIntent().getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
    }

    // ---------------------------------------------------------------- the job: a new avatar

    @Test
    public void theAvatarIsChosenAmongTheDevicesImagesAndUploaded() throws Exception {
        Store store = AppRun.server().store();
        Store.Account account = AppRun.freshUser();
        // The header before the change is kept, so the wait below sees when the server stores a
        // new one.
        String old = account.header;
        picture("beach.jpg", Color.BLUE, 1_700_000_000L);
        // cat.jpg is added 500 seconds after beach.jpg, so it heads the newest-first grid.
        // broken.jpg is newer still but empty.
        String newest = picture("cat.jpg", Color.RED, 1_700_000_500L);
        picture("broken.jpg", 0, 1_700_000_900L); // an empty file

        MainActivity2 main = Handlers.startApp();
        AppRun.mainTab(main, 3);
        idleFor(100);
        main.findViewById(R.id.ll_userinfo).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        info.findViewById(R.id.ll_avatar).performClick();
        // The info screen asks for a result, so the request is taken here and the selector is
        // built from its intent.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();

        MultiImageSelectorActivity selector = open(asked.intent);
        RecyclerView grid = grid(selector, 2); // no camera tile, no empty file
        grid.getChildAt(0).performClick(); // the newest picture
        assertTrue(selector.isFinishing());
        assertEquals(Arrays.asList(newest), result(selector));
        // The selector's result is passed back to the info screen, as the system would do when the
        // selector finishes.
        shadowOf(info).receiveResult(asked.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        waitUntil("the new avatar on the server", () -> !old.equals(account.header));
        byte[] uploaded;
        synchronized (store) {
            // The stored bytes are read under the store's monitor, which the server side shares.
            uploaded = store.upload(account.header);
        }
        int c = colourOf(uploaded);
        // After JPEG compression the red picture stays close to pure red. The limits of 220 and 35
        // leave room for that loss.
        assertTrue(Integer.toHexString(c), Color.red(c) > 220 && Color.green(c) < 35 && Color.blue(c) < 35);
    }

    // ---------------------------------------------------------------- the rules it rests on

    private static Intent multi(int max) {
        // The camera tile is shown only when the limit is over 2. The limit-2 test therefore has
        // none, and the limit-9 test has one.
        return new Intent(app(), MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, max)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, max > 2);
    }

    private static void check(RecyclerView grid, int position) {
        grid.getChildAt(position).findViewById(me.nereo.multi_image_selector.R.id.checkmark).performClick();
        // The grid is laid out again after each tap, so its children show the new check state
        // before the next getChildAt.
        grid.layout(0, 0, 1080, 1920);
    }

    @Test
    public void manyPicturesUpToTheLimitInTheOrderChosenAlsoFromThePreview() throws Exception {
        String a = picture("a.jpg", Color.BLUE, 1000);
        String b = picture("b.jpg", Color.RED, 2000);
        String c = picture("c.jpg", Color.GREEN, 3000);
        MultiImageSelectorActivity selector = open(multi(2));
        RecyclerView grid = grid(selector, 3); // c, b, a
        View root = selector.getWindow().getDecorView();
        // Positions 0 and 2 are c and a, which fills the limit of 2.
        check(grid, 0);
        check(grid, 2);
        assertTrue(AppRun.texts(root).contains("完成(2/2)"));
        // Toasts are cleared so the limit message can only come from the third check.
        ShadowToast.reset();
        check(grid, 1);
        assertEquals("最多只能选择 2 张图片", ShadowToast.getTextOfLatestToast());
        check(grid, 0); // c again: unchosen
        // After unchecking c, only a is left in resultList.
        assertEquals(Arrays.asList(a), selector.resultList);

        grid.getChildAt(1).performClick(); // b, full screen
        idleFor(700);
        // The preview counts from 1 over all three pictures, so b at grid position 1 reads "2/3".
        assertEquals("2/3", ((TextView) selector.findViewById(me.nereo.multi_image_selector.R.id.preview_count)).getText().toString());
        selector.findViewById(me.nereo.multi_image_selector.R.id.preview_btn_select).performClick();
        TextView commit = selector.findViewById(me.nereo.multi_image_selector.R.id.preview_commit);
        // Selecting b in the preview brings the count back to 2 of 2, and the commit button is
        // enabled.
        assertEquals("完成(2/2)", commit.getText().toString());
        assertTrue(commit.isEnabled());
        commit.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // a was chosen before b, and the result keeps that order, not the grid's c, b, a.
        assertEquals(Arrays.asList(a, b), result(selector));
    }

    @Test
    public void aDeviceWithoutPicturesSaysSoAndBackReturnsNothing() {
        MultiImageSelectorActivity selector = open(new Intent(app(), MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false));
        View root = selector.getWindow().getDecorView();
        // The media store has no rows, so the grid shows its empty message.
        waitUntil("the empty grid", () -> AppRun.texts(root).contains("没有找到图片"));
        selector.onBackPressed();
        assertTrue(selector.isFinishing());
        // Going back with nothing chosen finishes the selector with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")
    public void threeTilesAndTheTwoGapsBetweenThemFillTheWidth() throws Exception {
        picture("a.jpg", Color.BLUE, 1000);
        MultiImageSelectorActivity selector = open(multi(9));
        RecyclerView grid = grid(selector, 2); // the camera tile and the picture
        int width = selector.getResources().getDisplayMetrics().widthPixels;
        int gap = selector.getResources().getDimensionPixelOffset(R.dimen.mis_space_size2);
        // Three tiles and two gaps span the width, so each tile is (width - 2*gap)/3 high. For
        // example, a width of 1080 and a gap of 6 gives 356. Position 1 is the picture, after the
        // camera tile.
        assertEquals((width - 2 * gap) / 3, grid.getChildAt(1).getLayoutParams().height);
    }
}
