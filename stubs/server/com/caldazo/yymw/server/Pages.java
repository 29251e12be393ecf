package com.caldazo.yymw.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Simple HTML pages (agreements, links) from seed "pages": {name: {title, body}}; body is HTML. */
final class Pages {

    static String render(JsonObject page) {
        String title = text(page, "title", "页面");
        String body = text(page, "body", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body>"
                + "<h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    /** page/news?id=N, page/activity?id=N, page/room?id=N: the item's own page; null otherwise. */
    static JsonObject item(Store store, String name, String id) {
        java.util.List<JsonObject> list = "news".equals(name) ? store.news
                : "activity".equals(name) ? store.activities
                : "room".equals(name) ? store.houses : null;
        JsonObject o = list == null ? null : Store.byId(list, id);
        if (o == null) return null;
        JsonObject page = new JsonObject();
        page.addProperty("title", Store.str(o, "title"));
        String body = Store.str(o, "content");
        String text = o.has("description") ? Store.str(o, "description") : Store.str(o, "desc");
        if (body == null) body = "<p>" + escape(String.valueOf(text)) + "</p>";
        String img = Store.str(o, "img");
        if (img != null && !img.startsWith("[")) body = "<img style=\"width:100%\" src=\"/" + img + "\">" + body;
        page.addProperty("body", body);
        return page;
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
