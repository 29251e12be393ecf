package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads: Upload/fileUpload (multipart, token) keeps each file part in memory under
 * uploads/<date>/<name> and returns the list of those paths; Upload/getToken (uri) issues an upload
 * token for the Qiniu form upload, which LocalServer routes here when a multipart POST comes to
 * "/" (fields token, key, file; reply {"hash","key"} like Qiniu's). Stored files are served back
 * by GET at their path.
 */
final class UploadApi {

    private final Store store;
    private final Accounts accounts;

    UploadApi(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    void register(Map<String, Endpoint> m) {
        m.put("Upload/fileUpload", this::fileUpload);
        m.put("Upload/getToken", this::getToken);
    }

    Reply fileUpload(Req req) throws ApiError {
        accounts.requireUser(req);
        if (req.files().isEmpty()) throw ApiError.fail("请选择要上传的文件");
        JsonArray paths = new JsonArray();
        for (Req.FilePart f : req.files()) {
            String path = "uploads/" + java.time.LocalDate.now().toString().replace("-", "") + "/"
                    + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + extension(f.filename);
            store.putUpload(path, f.bytes);
            LocalServer.log("  stored upload " + path + " (" + f.bytes.length + " bytes)");
            paths.add(path);
        }
        return Reply.ok(paths, "上传成功");
    }

    Reply getToken(Req req) {
        String uri = req.optOr("uri", "uploads");
        // Shaped like a Qiniu upload token (access key, sign, base64 policy with scope and deadline),
        // as the Qiniu SDK parses it before it uploads.
        String policy = "{\"scope\":\"local:" + uri + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        return Reply.ok("local:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** The Qiniu-style form upload: stores the "file" part under "key" (or a new name). */
    JsonObject qiniuForm(Req req) {
        Req.FilePart f = req.files().get(0);
        String key = req.opt("key");
        if (key == null) key = "uploads/" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + extension(f.filename);
        synchronized (store) {
            store.putUpload(key, f.bytes);
        }
        LocalServer.log("  stored form upload " + key + " (" + f.bytes.length + " bytes)");
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", sha1(f.bytes));
        return o;
    }

    private static String extension(String filename) {
        if (filename == null) return ".jpg";
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase(Locale.ROOT);
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
