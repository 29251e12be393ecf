package com.caldazo.yymw.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request as the endpoints see it: the form fields (from the query string, a
 * x-www-form-urlencoded body or the text parts of a multipart body; UTF-8), the uploaded files
 * (multipart parts with a filename) and the user token from the "access-token" / "access_token"
 * header.
 */
public final class Req {

    /** One uploaded file part. */
    public static final class FilePart {
        public final String field;
        public final String filename;
        public final byte[] bytes;

        FilePart(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String token;
    private final Map<String, String> fields;
    private final List<FilePart> files;
    /** The Host header ("127.0.0.1:port"), or null for internal requests. */
    private String host;

    Req(String token, Map<String, String> fields, List<FilePart> files) {
        this.token = token;
        this.fields = fields;
        this.files = files;
    }

    static Req read(HttpExchange ex) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        List<FilePart> files = new ArrayList<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = LocalServer.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            parseMultipart(body, boundary(type), fields, files);
        } else if (body.length > 0 && (lower.isEmpty() || lower.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        String token = ex.getRequestHeaders().getFirst("access-token");
        if (token == null || token.isEmpty()) token = ex.getRequestHeaders().getFirst("access_token");
        if (token != null && (token.isEmpty() || "null".equals(token))) token = null;
        Req req = new Req(token, fields, files);
        req.host = ex.getRequestHeaders().getFirst("Host");
        return req;
    }

    /** "http://<host>/" as the client reached the server ("" when unknown), for absolute links. */
    public String baseUrl() {
        return host == null ? "" : "http://" + host + "/";
    }

    /** The field's value trimmed, or null when absent or empty. */
    public String opt(String name) {
        String v = fields.get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || "null".equals(v) ? null : v;
    }

    /** The field's value trimmed; absent or empty -> a not-ok reply with the message. */
    public String need(String name, String message) throws LocalServer.ApiError {
        String v = opt(name);
        if (v == null) throw LocalServer.ApiError.fail(message);
        return v;
    }

    /** The field's value trimmed, or the fallback when absent or empty. */
    public String optOr(String name, String fallback) {
        String v = opt(name);
        return v == null ? fallback : v;
    }

    public int intOr(String name, int fallback) {
        return Store.parseInt(opt(name), fallback);
    }

    public List<FilePart> files() {
        return files;
    }

    boolean hasFile() {
        return !files.isEmpty();
    }

    /** For the log: fields with passwords masked, files by name and size. */
    String describe() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 1) sb.append(", ");
            String v = e.getValue();
            if (e.getKey().toLowerCase(Locale.ROOT).contains("pass")) v = "***";
            else if (v != null && v.length() > 80) v = v.substring(0, 77) + "...";
            sb.append(e.getKey()).append('=').append(v);
        }
        for (FilePart f : files) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(f.field).append("=<file ").append(f.filename).append(' ').append(f.bytes.length).append(" bytes>");
        }
        sb.append('}');
        if (token != null) sb.append(" token=").append(token.length() > 8 ? token.substring(0, 8) + "…" : token);
        return sb.toString();
    }

    // ---------------------------------------------------------------- parsing

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, List<FilePart> files) {
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(body, start, end, fields, files);
            pos = next;
        }
    }

    private static void readPart(byte[] body, int start, int end, Map<String, String> fields, List<FilePart> files) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, sep, start);
        int dataStart;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) return;
            dataStart = headerEnd + 2;
        } else {
            dataStart = headerEnd + 4;
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        for (String line : headers.split("\r?\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                name = param(line, "name");
                filename = param(line, "filename");
            }
        }
        if (name == null) name = "file";
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (filename != null) {
            files.add(new FilePart(name, filename, data));
        } else {
            fields.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String param(String header, String key) {
        for (String part : header.split(";")) {
            String p = part.trim();
            int eq = p.indexOf('=');
            if (eq < 0) continue;
            if (p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
