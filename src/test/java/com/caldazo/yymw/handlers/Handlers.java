package com.caldazo.yymw.handlers;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.grant;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.biz.main.MainActivity2;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the handlers tests: the start as the launcher runs it, and services as Android runs them. */
final class Handlers {
    /** A later run from the launcher (guide seen), the user allowing storage and location: the main screen. */
    static MainActivity2 startApp() {
        AppRun.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage mounted
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        forgetFileProviderRoots();
        return AppRun.startMain();
    }

    /**
     * FileProvider keeps the roots it read in a static map; each Robolectric test has its own
     * storage folders (a device has one), so the roots of an earlier test are dropped.
     */
    static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started service of this class, created and started as the system would. */
    static <T extends Service> T service(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(app()).getNextStartedService();
            if (intent != null && intent.getComponent() != null
                    && type.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return Robolectric.buildService(type, started[0]).create().startCommand(0, 1).get();
    }
}
