package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.caldazo.yymw.server.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;

/**
 * Home area endpoints that change state: collecting a house (User/collect toggles the user in the
 * house's "collected_by"), booking a viewing (User/booking adds to the seed's "bookings" list,
 * which Search/roomDetail's is_booking reads) and joining an activity (News/joinActivity adds the
 * user to the activity's "joined_by", which News/activityDetail's is_join reads).
 */
final class HomeApi {

    private final Store store;
    private final Accounts accounts;

    HomeApi(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    void register(Map<String, Endpoint> m) {
        m.put("User/collect", this::collect);
        m.put("User/booking", this::booking);
        m.put("News/joinActivity", this::joinActivity);
    }

    /** room_id; data {opt_type}: 1 collected now, 2 uncollected now. */
    Reply collect(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        JsonObject h = house(req.need("room_id", "缺少房源编号"));
        JsonArray by = Store.uids(h, "collected_by");
        JsonObject o = new JsonObject();
        int i = Store.uidIndex(h, "collected_by", a.uid);
        if (i >= 0) {
            by.remove(i);
            o.addProperty("opt_type", 2);
            return Reply.ok(o, "取消收藏成功");
        }
        by.add(a.uid);
        o.addProperty("opt_type", 1);
        return Reply.ok(o, "收藏成功");
    }

    /** room_id, surname, cellphone, sex, is_anytime, booking_time (yyyy-MM-dd, not before today). */
    Reply booking(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        JsonObject h = house(req.need("room_id", "缺少房源编号"));
        String surname = req.need("surname", "请填写您的姓名");
        String phone = req.need("cellphone", "请填写联系电话");
        String time = req.need("booking_time", "请选择看房时间");
        try {
            if (LocalDate.parse(time).isBefore(LocalDate.now())) throw ApiError.fail("看房日期不能早于今天");
        } catch (DateTimeParseException e) {
            throw ApiError.fail("看房时间格式不正确");
        }
        String roomId = Store.str(h, "id");
        if (booked(store, roomId, a)) throw ApiError.fail("您已预约过该房源，请勿重复预约");
        JsonObject b = new JsonObject();
        b.addProperty("booking_id", store.newId());
        b.addProperty("uid", a.uid);
        b.addProperty("room_id", roomId);
        b.addProperty("surname", surname);
        b.addProperty("contact", surname);
        b.addProperty("cellphone", phone);
        b.addProperty("sex", req.optOr("sex", "1"));
        b.addProperty("is_anytime", "1".equals(req.opt("is_anytime")) ? "1" : "0");
        b.addProperty("booking_time", time);
        b.addProperty("status", "1");
        b.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.liveArray("bookings").add(b);
        JsonObject o = new JsonObject();
        o.addProperty("booking_id", Store.str(b, "booking_id"));
        return Reply.ok(o, "预约成功");
    }

    /** aid = the activity's id; data is a message. */
    Reply joinActivity(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String id = req.need("aid", "缺少活动编号");
        JsonObject act = Store.byId(store.activities, id);
        if (act == null) throw ApiError.fail("活动不存在");
        JsonArray by = Store.uids(act, "joined_by");
        if (Store.hasUid(act, "joined_by", a.uid)) throw ApiError.fail("您已报名该活动");
        by.add(a.uid);
        return Reply.ok("报名成功", "报名成功");
    }

    /** Whether the account holds a booking (not cancelled) of the room. */
    static boolean booked(Store store, String roomId, Account a) {
        if (a == null) return false;
        for (JsonElement e : store.liveArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (a.uid.equals(Store.str(b, "uid")) && String.valueOf(roomId).equals(Store.str(b, "room_id"))
                    && !"0".equals(Store.str(b, "status"))) return true;
        }
        return false;
    }

    private JsonObject house(String id) throws ApiError {
        JsonObject h = Store.byId(store.houses, id);
        if (h == null) throw ApiError.fail("房源不存在或已下架");
        return h;
    }
}
