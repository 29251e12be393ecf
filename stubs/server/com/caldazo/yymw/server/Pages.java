package com.caldazo.yymw.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Simple HTML pages (agreements, links) from seed "pages": {name: {title, body}}; body is HTML. */
final class Pages {

    private Pages() {
    }

    static String render(JsonObject page) {
        String title = text(page, "title", "页面");
        String body = text(page, "body", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body>"
                + "<h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    static JsonObject notFound(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("title", "页面不存在");
        o.addProperty("body", "<p>找不到页面 /" + escape(path) + "</p>");
        return o;
    }

    static JsonObject index() {
        JsonObject o = new JsonObject();
        o.addProperty("title", "本地服务");
        o.addProperty("body", "<p>Replacement of the app's server, for runs and tests on this machine.</p>");
        return o;
    }

    private static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
