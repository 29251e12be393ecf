package com.caldazo.yymw.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The system-called parts of the app (update, push, share): the APK files of the released versions
 * (seed "versions", each with its "apk" path), served as GET on that path. The endpoints these
 * jobs call (Public/upVersion, Index/share, User/unReadMsg) live in ContentApi.
 */
final class HandlersApi {

    /** The APK of the version whose "apk" is this path (an APK is a zip), or null for no such version. */
    static byte[] apk(Store store, String path) {
        JsonElement versions = store.seed.get("versions");
        if (versions == null || !isApk(path)) return null;
        for (JsonElement e : versions.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            String apk = Store.str(v, "apk");
            if (apk != null && !apk.isEmpty() && LocalServer.normalize(apk).equals(LocalServer.normalize(path))) {
                return build(v);
            }
        }
        return null;
    }

    /** Sends a file in 16 KB steps about 20 ms apart, at a phone's download pace (progress can be seen). */
    static void sendPaced(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = 0; at < body.length; at += 16 * 1024) {
                out.write(body, at, Math.min(16 * 1024, body.length - at));
                out.flush();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    static boolean isApk(String path) {
        return path.toLowerCase(java.util.Locale.ROOT).endsWith(".apk");
    }

    /** A zip with the version's manifest text and a stored (uncompressed) 256 KB payload. */
    private static byte[] build(JsonObject version) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(buf)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.caldazo.yymw\" android:versionCode=\"" + Store.str(version, "id")
                        + "\" android:versionName=\"" + Store.str(version, "version") + "\"/>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                byte[] payload = new byte[256 * 1024];
                for (int i = 0; i < payload.length; i++) payload[i] = (byte) (i * 31 + 7);
                ZipEntry dex = new ZipEntry("classes.dex");
                dex.setMethod(ZipEntry.STORED);
                dex.setSize(payload.length);
                CRC32 crc = new CRC32();
                crc.update(payload);
                dex.setCrc(crc.getValue());
                zip.putNextEntry(dex);
                zip.write(payload);
                zip.closeEntry();
            }
            return buf.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
