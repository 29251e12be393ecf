package com.caldazo.yymw.utils;

import com.caldazo.yymw.App;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * A new empty JPEG file in the app's cache folder.
     */
    public static File createTempFile() throws IOException {
        return File.createTempFile("img_", ".jpg", App.getInstance().getCacheDir());
    }
}
