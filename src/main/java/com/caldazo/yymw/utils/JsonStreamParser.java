/*
 * Reads a whole InputStream as UTF-8 text and decodes it with Gson into a list of the given
 * element type; parseAsset supplies a file from the app's assets.
 */
package com.caldazo.yymw.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON流解析工具
 */

public class JsonStreamParser {

    public static <T> List<T> parseStream(@NonNull InputStream inputStream, Type type) {
        // Returned unchanged when reading or parsing fails or the JSON is null, so callers get an
        // empty list, never null.
        List<T> data = new ArrayList<>();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;

        try {
            while ((n = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, n);
            }

            String content = new String(outputStream.toByteArray(), "utf-8");
            List<T> parsed = new Gson().fromJson(content, type);
            if (parsed != null) {
                data = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the caller's stream as well, so it cannot be reused after this call.
            IoUtils.closeQuietly(inputStream, outputStream);
        }

        return data;
    }

    public static <T> List<T> parseAsset(Context context, String assetUrl, Type type) throws IOException {
        return parseStream(context.getAssets().open(assetUrl), type);
    }
}
