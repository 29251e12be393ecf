/*
 * Copies the china.db asset into the app's database directory, so it can be opened like any local
 * database. It creates the directory if needed and skips the copy when the file already exists.
 */
package com.caldazo.yymw.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将 assets 中的 china.db 复制到应用的数据库目录
 */

public class ChinaDbCopier {

    private Context context;
    private String databaseDir;

    public ChinaDbCopier(Context context) {
        this.context = context;
        // Derived from getDatabasePath, so the copy lands where databases opened by name are
        // looked up; the trailing separator lets file names be appended directly.
        databaseDir = context.getDatabasePath("china.db").getParent() + File.separator;
    }

    public void copyChinaDatabase() {
        File dir = new File(databaseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(databaseDir + "china.db");
        // An existing file is never replaced, even if the bundled asset differs.
        if (!file.exists()) {
            try {
                InputStream is = context.getResources().getAssets().open("china.db");
                OutputStream os = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                // The asset is copied in 1024-byte chunks until read reports no more bytes.
                while ((length = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the partial file is deleted, so the next call copies again instead of
                // skipping a truncated database.
                file.delete();
            }
        }
    }
}
