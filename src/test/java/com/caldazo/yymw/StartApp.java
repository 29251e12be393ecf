package com.caldazo.yymw;

import static com.caldazo.yymw.AppRun.grant;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.items;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caldazo.yymw.biz.boot.MainBootActivity;
import com.caldazo.yymw.biz.guide.MainGuideActivity;
import com.caldazo.yymw.biz.main.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the server's replacement, then the app from the launcher
 * activity the manifest names, as a user would: the splash, the first-run guide (its last page's
 * button), the main screen with the Home tab loaded. It prints the texts the main screen shows and
 * writes a PNG of it to target/start/main.png. Not part of the test run (its name ends in no Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppRun.server().baseUrl());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainBootActivity boot = AppRun.boot();
        System.out.println("screen: splash");
        idleFor(1600);
        MainGuideActivity guide = next(boot, MainGuideActivity.class);
        System.out.println("screen: guide");
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idleFor(100);
        pager.findViewById(R.id.guideButton).performClick();
        MainActivity2 main = next(guide, MainActivity2.class);
        System.out.println("screen: main");
        View root = main.getWindow().getDecorView();
        waitUntil("the home lists", () -> items(root, R.id.rv1) > 0 && items(root, R.id.rv2) > 0 && items(root, R.id.rv3) > 0);
        long images = System.currentTimeMillis() + 4000;
        AppRun.waitUntil("the images", () -> System.currentTimeMillis() > images);
        idleFor(1000);
        System.out.println("texts:");
        for (String text : AppRun.texts(root)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        File out = new File("target/start/main.png");
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        idleFor(1000); // image cross-fades start at their first draw
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
