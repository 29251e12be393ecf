package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.caldazo.yymw.server.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Service detail extras (comments, history pictures) and offline repair: the repair categories,
 * the repair request, which becomes an order of the user, the user's orders by status and their
 * cancelling. Seeded from seed.json's "service_comments", "service_history",
 * "service_categories" and "repair_orders".
 *
 * Order status: "1" waiting, "2" in service (a housekeeper is assigned), "3" finished,
 * "4" cancelled. Only a waiting order can be cancelled.
 */
final class ServeFoundApi {

    private final Store store;
    private final Accounts accounts;
    private final List<JsonObject> comments;
    private final List<JsonObject> history;
    private final List<JsonObject> categories;
    private final List<JsonObject> orders;

    ServeFoundApi(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
        this.comments = store.objects("service_comments");
        this.history = store.objects("service_history");
        this.categories = store.objects("service_categories");
        this.orders = store.objects("repair_orders");
    }

    void register(Map<String, Endpoint> m) {
        m.put("Search/serviceComment", this::serviceComment);
        m.put("Search/historyService", this::historyService);
        m.put("User/serviceCategory", this::serviceCategory);
        m.put("User/repair", this::repair);
        m.put("User/myRepairOrder", this::myRepairOrder);
        m.put("User/cancelRepair", this::cancelRepair);
    }

    // ---------------------------------------------------------------- service detail

    /** The comments of service_id: [{header, username, content, img: [..]}], newest first. */
    Reply serviceComment(Req req) throws ApiError {
        String id = service(req).get("id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (id.equals(Store.str(c, "service_id"))) {
                JsonObject o = c.deepCopy();
                o.remove("service_id");
                if (!o.has("img")) o.add("img", new JsonArray());
                list.add(o);
            }
        }
        list.sort(Store.byDesc("create_time"));
        return Reply.ok(Store.toArray(list));
    }

    /** The history pictures of service_id: [{img}]. */
    Reply historyService(Req req) throws ApiError {
        String id = service(req).get("id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonObject h : history) {
            if (id.equals(Store.str(h, "service_id"))) {
                JsonObject o = new JsonObject();
                o.add("img", h.get("img"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    private JsonObject service(Req req) throws ApiError {
        JsonObject s = Store.byId(store.services, req.need("service_id", "缺少服务编号"));
        if (s == null) throw ApiError.fail("服务不存在");
        return s;
    }

    // ---------------------------------------------------------------- repair

    /** Categories of one kind (type "0" repair): [{id, degree}]. */
    Reply serviceCategory(Req req) throws ApiError {
        accounts.requireUser(req);
        String type = req.optOr("type", "0");
        JsonArray out = new JsonArray();
        for (JsonObject c : categories) {
            if (type.equals(Store.str(c, "type"))) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("degree", c.get("degree"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /**
     * A repair request (cate_id, name, cellphone, address, booking_time "1" today, "2" tomorrow,
     * "3" the day after) becomes a waiting order of the user; data {id}.
     */
    Reply repair(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String cateId = req.need("cate_id", "请选择维修类别");
        String name = req.need("name", "请输入您的姓名");
        String phone = req.need("cellphone", "请输入您常用的手机号");
        String address = req.need("address", "请输入您的详细住址");
        String day = req.need("booking_time", "请选择预约时间");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("手机号格式不正确");
        JsonObject cate = null;
        for (JsonObject c : categories) {
            if (cateId.equals(Store.str(c, "id"))) cate = c;
        }
        if (cate == null) throw ApiError.fail("维修类别不存在");
        int offset = Store.parseInt(day, 0) - 1;
        if (offset < 0 || offset > 2) throw ApiError.fail("预约时间不正确");
        JsonObject o = new JsonObject();
        o.addProperty("id", store.newId());
        o.addProperty("uid", a.uid);
        o.addProperty("cate_id", cateId);
        o.add("cate_cn", cate.get("degree"));
        o.addProperty("status", "1");
        o.addProperty("name", name);
        o.addProperty("cellphone", phone);
        o.addProperty("address", address);
        o.addProperty("booking_time", LocalDate.now().plusDays(offset).toString());
        o.addProperty("housekeeper_phone", "");
        o.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        orders.add(o);
        LocalServer.log("  repair order " + Store.str(o, "id") + " for uid " + a.uid);
        JsonObject data = new JsonObject();
        data.add("id", o.get("id"));
        return Reply.ok(data, "预约成功");
    }

    /** The user's orders, of one status when "status" is sent, newest first, paged. */
    Reply myRepairOrder(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String status = req.opt("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            if (a.uid.equals(Store.str(o, "uid")) && (status == null || status.equals(Store.str(o, "status")))) {
                JsonObject c = o.deepCopy();
                c.remove("uid");
                list.add(c);
            }
        }
        list.sort(Store.byDesc("id"));
        return ContentApi.page(req, list, new JsonObject());
    }

    /** Cancels a waiting order of the user (repair_id); it then lists as status "4". */
    Reply cancelRepair(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String id = req.need("repair_id", "缺少订单编号");
        for (JsonObject o : orders) {
            if (id.equals(Store.str(o, "id")) && a.uid.equals(Store.str(o, "uid"))) {
                if (!"1".equals(Store.str(o, "status"))) throw ApiError.fail("该订单当前状态不能取消");
                o.addProperty("status", "4");
                return Reply.ok("", "取消成功");
            }
        }
        throw ApiError.fail("订单不存在");
    }
}
