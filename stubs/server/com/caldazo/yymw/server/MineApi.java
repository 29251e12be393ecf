package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.caldazo.yymw.server.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Mine tab's endpoints: about and complaint, the user's collections, bookings and identity
 * status.
 *
 * State lives in the seed's own objects, so what one request changes later replies show:
 * - collections: a house's "collected_by" (uids), as Search/roomDetail reads it; each (user, house)
 *   pair gets a collect_id the first time it is listed, which User/cancelCollect (collect_id, comma-separated) takes back;
 * - bookings: the seed's "bookings" array, {booking_id, uid, room_id, contact, cellphone, sex,
 *   booking_time, status (1 待确认, 2 已完成, 3 已取消), create_time}; a reply item is the house's list
 *   item plus those fields and the housekeeper's;
 * - complaints: appended to the seed's "complaints" array;
 * - identities: the seed's "identities" array, {uid, name, id_card_no, positive, opposite, status,
 *   remarks}; a user with none has status "-1".
 */
final class MineApi {

    private final Store store;
    private final Accounts accounts;
    /** "uid#houseId" -> collect_id */
    private final Map<String, String> collectIds = new HashMap<>();

    MineApi(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    void register(Map<String, Endpoint> m) {
        m.put("User/about", this::about);
        m.put("User/complaint", this::complaint);
        m.put("User/myCollect", this::myCollect);
        m.put("User/cancelCollect", this::cancelCollect);
        m.put("User/myBooked", this::myBooked);
        m.put("User/myBooking", this::myBooking);
        m.put("User/cancelBooking", r -> changeBooking(r, 3, "取消约看成功"));
        m.put("User/confirmBooking", r -> changeBooking(r, 2, "确认完成成功"));
        m.put("User/axybBooking", this::axybBooking);
        m.put("User/authIdentityInfo", this::authIdentityInfo);
    }

    // ---------------------------------------------------------------- about, complaint

    Reply about(Req req) {
        return Reply.ok(store.setting("about"));
    }

    Reply complaint(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String content = req.need("content", "内容不能为空");
        JsonObject o = new JsonObject();
        o.addProperty("id", store.newId());
        o.addProperty("uid", a.uid);
        o.addProperty("content", content);
        o.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.liveArray("complaints").add(o);
        return Reply.ok("", "提交成功");
    }

    // ---------------------------------------------------------------- collections

    Reply myCollect(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : store.houses) {
            if (!Store.hasUid(h, "collected_by", a.uid)) continue;
            JsonObject o = ContentApi.houseItem(h);
            o.addProperty("collect_id", collectIds.computeIfAbsent(a.uid + "#" + Store.str(h, "id"), k -> store.newId()));
            list.add(o);
        }
        return ContentApi.page(req, list, new JsonObject());
    }

    Reply cancelCollect(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String ids = req.need("collect_id", "请选择要删除的收藏");
        int removed = 0;
        for (String id : ids.split(",")) {
            for (JsonObject h : store.houses) {
                String key = a.uid + "#" + Store.str(h, "id");
                if (id.trim().equals(collectIds.get(key)) && Store.hasUid(h, "collected_by", a.uid)) {
                    JsonArray by = h.getAsJsonArray("collected_by");
                    for (int i = by.size() - 1; i >= 0; i--) {
                        if (a.uid.equals(by.get(i).getAsString())) by.remove(i);
                    }
                    removed++;
                }
            }
        }
        if (removed == 0) throw ApiError.fail("收藏不存在");
        return Reply.ok("", "删除成功");
    }

    // ---------------------------------------------------------------- bookings

    /** All of the user's bookings, newest first. */
    Reply myBooked(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        return ContentApi.page(req, bookings(a, null), new JsonObject());
    }

    /** The user's bookings with the given status (1 待确认, 2 已完成). */
    Reply myBooking(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        return ContentApi.page(req, bookings(a, req.opt("status")), new JsonObject());
    }

    private List<JsonObject> bookings(Account a, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.liveArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (!a.uid.equals(Store.str(b, "uid"))) continue;
            if (status != null && !status.equals(Store.str(b, "status"))) continue;
            JsonObject h = Store.byId(store.houses, Store.str(b, "room_id"));
            JsonObject o = h == null ? new JsonObject() : ContentApi.houseItem(h);
            for (Map.Entry<String, JsonElement> f : b.entrySet()) {
                if (!"uid".equals(f.getKey())) o.add(f.getKey(), f.getValue().deepCopy());
            }
            if (h != null) {
                o.addProperty("housekeeper", Store.str(h, "publisher"));
                o.addProperty("housekeeper_header", "uploads/header/housekeeper.png");
            }
            list.add(o);
        }
        list.sort((x, y) -> Long.compare(Store.parseInt(Store.str(y, "create_time"), 0), Store.parseInt(Store.str(x, "create_time"), 0)));
        return list;
    }

    private Reply changeBooking(Req req, int status, String message) throws ApiError {
        Account a = accounts.requireUser(req);
        JsonObject b = ownBooking(req, a);
        if (!"1".equals(Store.str(b, "status"))) throw ApiError.fail("该预约已完成或已取消");
        b.addProperty("status", status);
        return Reply.ok("", message);
    }

    /** A masked number (a virtual line) that rings the house's housekeeper, for a pending booking. */
    Reply axybBooking(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        JsonObject b = ownBooking(req, a);
        if (!"1".equals(Store.str(b, "status"))) throw ApiError.fail("该预约已结束，无法联系管家");
        JsonObject h = Store.byId(store.houses, Store.str(b, "room_id"));
        String phone = h == null ? null : Store.str(h, "housekeeper_phone");
        if (phone == null) throw ApiError.fail("该房源暂无管家");
        JsonObject o = new JsonObject();
        o.addProperty("bind_id", "axb" + Store.str(b, "booking_id"));
        o.addProperty("tel_x", "0755-8666" + String.format("%04d", Store.parseInt(Store.str(b, "booking_id"), 0) % 10000));
        o.addProperty("status", "1");
        o.addProperty("desc", "通话将转接至" + phone);
        return Reply.ok(o);
    }

    private JsonObject ownBooking(Req req, Account a) throws ApiError {
        String id = req.need("booking_id", "缺少预约编号");
        for (JsonElement e : store.liveArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (id.equals(Store.str(b, "booking_id")) && a.uid.equals(Store.str(b, "uid"))) return b;
        }
        throw ApiError.fail("预约不存在");
    }

    // ---------------------------------------------------------------- identity

    Reply authIdentityInfo(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        for (JsonElement e : store.liveArray("identities")) {
            JsonObject i = e.getAsJsonObject();
            if (a.uid.equals(Store.str(i, "uid"))) {
                JsonObject o = i.deepCopy();
                o.remove("uid");
                return Reply.ok(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "-1");
        return Reply.ok(o);
    }
}
