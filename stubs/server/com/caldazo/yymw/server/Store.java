package com.caldazo.yymw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole state, in memory. Seeded from seed.json; nothing is written back. Content
 * items (houses, slides, services, news, ...) are kept as JSON objects with the field names the
 * app's beans read, so a reply is a filtered copy of them. Accounts are small objects.
 * Callers hold the Store's monitor while they read or change it (LocalServer does that per request).
 */
public final class Store {

    /** One user account. */
    public static final class Account {
        public String uid;
        public String username;
        public String cellphone;
        public String password;
        public String nickname;
        public String header;
        public String sex;
        public String sign;
        public String money;
        public String integral;
        public String aid;
        /** "type:openid" of bound third-party accounts (1 QQ, 2 WeChat, 4 Alipay). */
        public final List<String> thirdParty = new ArrayList<>();

        public boolean hasPassword() {
            return password != null && !password.isEmpty();
        }
    }

    public final JsonObject seed;
    public final Map<String, Account> accountsByUid = new LinkedHashMap<>();
    public final List<JsonObject> houses;
    public final List<JsonObject> slides;
    public final List<JsonObject> notices;
    public final List<JsonObject> services;
    public final List<JsonObject> news;
    public final List<JsonObject> activities;
    public final List<JsonObject> messages;
    public final List<JsonObject> cities;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
        houses = objects("houses");
        slides = objects("slides");
        notices = objects("notices");
        services = objects("services");
        news = objects("news");
        activities = objects("activities");
        messages = objects("messages");
        cities = objects("cities");
        for (JsonObject u : objects("users")) {
            Account a = new Account();
            a.uid = str(u, "uid");
            a.username = str(u, "username");
            a.cellphone = str(u, "cellphone");
            a.password = str(u, "password");
            a.nickname = str(u, "nickname");
            a.header = str(u, "header");
            a.sex = str(u, "sex");
            a.sign = str(u, "sign");
            a.money = str(u, "money");
            a.integral = str(u, "integral");
            a.aid = str(u, "aid");
            if (u.has("third_party")) {
                for (JsonElement e : u.getAsJsonArray("third_party")) a.thirdParty.add(e.getAsString());
            }
            accountsByUid.put(a.uid, a);
            nextId = Math.max(nextId, parseInt(a.uid, 0) + 1);
        }
    }

    /** stubs/server/seed.json relative to the working directory (the project root under Maven). */
    public static Path defaultSeedPath() {
        String prop = System.getProperty("localserver.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path p = Paths.get("stubs", "server", "seed.json");
        if (!Files.exists(p) && Files.exists(Paths.get("..", "stubs", "server", "seed.json"))) {
            p = Paths.get("..", "stubs", "server", "seed.json");
        }
        return p;
    }

    public static Store load(Path seedFile) throws IOException {
        JsonElement root = JsonParser.parseString(LocalServer.readText(seedFile));
        return new Store(root.getAsJsonObject());
    }

    // ---------------------------------------------------------------- ids, settings, pages

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A top-level seed object (e.g. "version", "boot_page"), or an empty one. */
    public JsonObject setting(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A page from seed "pages" by its name (e.g. "share" or "Public/regText"), or null. */
    public JsonObject page(String name) {
        JsonObject pages = setting("pages");
        JsonElement e = pages.get(name);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : pages.entrySet()) {
                if (en.getKey().equalsIgnoreCase(name)) return en.getValue().getAsJsonObject();
            }
            return null;
        }
        return e.getAsJsonObject();
    }

    // ---------------------------------------------------------------- accounts

    public Account accountByPhone(String cellphone) {
        if (cellphone == null) return null;
        for (Account a : accountsByUid.values()) {
            if (cellphone.equals(a.cellphone) || cellphone.equals(a.username)) return a;
        }
        return null;
    }

    public Account accountByThirdParty(String type, String openid) {
        String key = type + ":" + openid;
        for (Account a : accountsByUid.values()) {
            if (a.thirdParty.contains(key)) return a;
        }
        return null;
    }

    public Account newAccount(String cellphone, String password) {
        Account a = new Account();
        a.uid = newId();
        a.cellphone = cellphone;
        a.username = cellphone;
        a.password = password;
        a.nickname = cellphone == null ? "新用户" : "用户" + cellphone.substring(Math.max(0, cellphone.length() - 4));
        a.header = "uploads/header/default.png";
        a.sex = "0";
        a.sign = "";
        a.money = "0.00";
        a.integral = "0";
        a.aid = "";
        accountsByUid.put(a.uid, a);
        return a;
    }

    // ---------------------------------------------------------------- uploads

    public void putUpload(String path, byte[] bytes) {
        uploads.put(LocalServer.normalize(path), bytes);
    }

    public byte[] upload(String path) {
        return uploads.get(LocalServer.normalize(path));
    }

    // ---------------------------------------------------------------- helpers

    /** Copies of the objects of a top-level seed array (none when the seed has none). */
    List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) list.add(item.getAsJsonObject().deepCopy());
        }
        return list;
    }

    /** A top-level seed array, kept as the live list (created when the seed has none). */
    JsonArray liveArray(String name) {
        JsonElement e = seed.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            seed.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The first item of the list with this "id", or null (also for a null id). */
    static JsonObject byId(List<JsonObject> list, String id) {
        if (id == null) return null;
        for (JsonObject o : list) if (id.equals(str(o, "id"))) return o;
        return null;
    }

    /** o's list of uids under key (e.g. "collected_by"), added empty when o has none. */
    static JsonArray uids(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** Where uid first stands in o's list of uids under key, or -1 (also when o has no such list). */
    static int uidIndex(JsonObject o, String key, String uid) {
        JsonArray by = o.has(key) ? o.getAsJsonArray(key) : null;
        if (by == null) return -1;
        for (int i = 0; i < by.size(); i++) {
            if (uid.equals(by.get(i).getAsString())) return i;
        }
        return -1;
    }

    /** Whether o's list of uids under key holds uid. */
    static boolean hasUid(JsonObject o, String key, String uid) {
        return uidIndex(o, key, uid) >= 0;
    }

    /** Largest first by a whole-number field (newest first for times and ids); missing or not a number counts as 0. */
    static Comparator<JsonObject> byDesc(String key) {
        return (a, b) -> Long.compare(parseLong(str(b, key)), parseLong(str(a, key)));
    }

    static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The objects themselves (not copies) as a JsonArray. */
    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int parseInt(String s, int fallback) {
        if (s == null) return fallback;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double parseDouble(String s, double fallback) {
        if (s == null) return fallback;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
