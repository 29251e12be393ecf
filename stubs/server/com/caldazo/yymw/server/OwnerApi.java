package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.caldazo.yymw.server.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Owners' houses and identities: communities (User/villageList by city and keyword,
 * User/villageAdd), house verification (User/authRoom), the owner's houses (User/myRoom paged,
 * roomDetail, publishRoom, editRoom, changeRoomStatus, delRoom, authPublish), identity
 * verification (User/authIdentity), the publish form's choices
 * (Search/furniture, Search/requirement) and the payment calls (Index/paysAction,
 * pay.php/Index/queryOrder), which never take money here: every order stays unpaid.
 *
 * State: seed "villages", "furniture", "requirements", "district_cities", "owner" (auth_fee) and
 * "wechat" (the pay parameters' app and merchant);
 * the owner's houses live in the seed object under "owner_state" (houses, orders), so a run can
 * look at them; identities in the seed's live "identities" list (with uid), which
 * User/authIdentityInfo (MineApi) reads and a reviewer (reviewIdentity) decides on. A published
 * house also goes into the Store's houses (Search/roomDetail).
 */
public final class OwnerApi {

    private final Store store;
    private final Accounts accounts;
    private final List<JsonObject> villages;
    private final JsonArray houses;
    private final JsonObject orders;

    OwnerApi(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
        villages = store.objects("villages");
        JsonObject state = new JsonObject();
        state.add("houses", houses = new JsonArray());
        state.add("orders", orders = new JsonObject());
        store.seed.add("owner_state", state);
    }

    void register(Map<String, Endpoint> m) {
        m.put("User/villageList", this::villageList);
        m.put("User/villageAdd", this::villageAdd);
        m.put("User/authRoom", this::authRoom);
        m.put("User/roomDetail", this::roomDetail);
        m.put("User/publishRoom", r -> saveRoom(r, false));
        m.put("User/editRoom", r -> saveRoom(r, true));
        m.put("User/myRoom", this::myRoom);
        m.put("User/delRoom", this::delRoom);
        m.put("User/changeRoomStatus", this::changeRoomStatus);
        m.put("User/authPublish", this::authPublish);
        m.put("User/authIdentity", this::authIdentity);
        m.put("Search/furniture", r -> choices("furniture"));
        m.put("Search/requirement", r -> choices("requirements"));
        m.put("Index/paysAction", this::paysAction);
        m.put("pay/Index/queryOrder", this::queryOrder);
    }

    /** A reviewer's decision on the identity of the account with this phone ("2" passed, "3" failed; null forgets it). */
    public static void reviewIdentity(LocalServer server, String phone, String status, String remarks) {
        Store store = server.store();
        synchronized (store) {
            String uid = store.accountByPhone(phone).uid;
            JsonObject rec = identity(store, uid);
            if (status == null) {
                store.liveArray("identities").remove(rec);
                return;
            }
            rec.addProperty("status", status);
            rec.addProperty("remarks", remarks);
        }
    }

    /** The identity record of this uid in the seed's live "identities" list, added when there is none. */
    private static JsonObject identity(Store store, String uid) {
        for (JsonElement e : store.liveArray("identities")) {
            if (uid.equals(Store.str(e.getAsJsonObject(), "uid"))) return e.getAsJsonObject();
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("uid", uid);
        store.liveArray("identities").add(rec);
        return rec;
    }

    // ---------------------------------------------------------------- communities

    private Reply villageList(Req req) throws ApiError {
        accounts.requireUser(req);
        String city = req.opt("city_id");
        String keyword = req.need("keyword", "请输入小区名称");
        JsonArray out = new JsonArray();
        for (JsonObject o : villages) {
            if (city != null && !city.equals(Store.str(o, "city_id"))) continue;
            if (!Store.str(o, "name").contains(keyword)) continue;
            out.add(o.deepCopy());
        }
        return Reply.ok(out);
    }

    private Reply villageAdd(Req req) throws ApiError {
        accounts.requireUser(req);
        String name = req.need("name", "请输入小区名称");
        String area = req.opt("area_cn");
        String coordinate = req.need("coordinate", "请在地图上选择小区位置");
        String city = cityOf(area, req.opt("address"));
        for (JsonObject o : villages) {
            if (name.equals(Store.str(o, "name")) && (city == null || city.equals(Store.str(o, "city_id")))) {
                return Reply.ok(filed(Store.str(o, "id")));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", store.newId());
        o.addProperty("name", name);
        o.addProperty("city_id", city);
        o.addProperty("area_cn", area);
        o.addProperty("address", req.opt("address"));
        o.addProperty("coordinate", coordinate);
        o.addProperty("subway", req.opt("subway"));
        o.addProperty("trading_area", req.opt("trading_area"));
        o.add("extra_info", new JsonObject());
        villages.add(o);
        return Reply.ok(filed(Store.str(o, "id")), "添加成功");
    }

    private String cityOf(String area, String address) {
        JsonObject map = store.setting("district_cities");
        for (Map.Entry<String, JsonElement> e : map.entrySet()) {
            for (JsonElement d : e.getValue().getAsJsonArray()) {
                String district = d.getAsString();
                if (district.equals(area) || (address != null && address.contains(district))) return e.getKey();
            }
        }
        return null;
    }

    private static JsonObject filed(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("village_id", id);
        return o;
    }

    // ---------------------------------------------------------------- houses

    private Reply authRoom(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String villageId = req.need("village_id", "请选择小区");
        JsonObject village = null;
        for (JsonObject o : villages) if (villageId.equals(Store.str(o, "id"))) village = o;
        if (village == null) throw ApiError.fail("小区不存在");
        String acreage = req.need("acreage", "请输入面积");
        String[] type = req.need("room_type", "请选择户型").split(",");
        if (type.length != 3) throw ApiError.fail("请选择户型");
        String img = req.need("img", "房间照片至少上传一张");
        JsonObject h = new JsonObject();
        h.addProperty("id", store.newId());
        h.addProperty("uid", a.uid);
        h.addProperty("village_id", villageId);
        h.addProperty("village", Store.str(village, "name"));
        for (String f : Arrays.asList("door_no", "orientation", "total_floor", "floor", "build_year", "elevator", "unit")) {
            h.addProperty(f, req.opt(f));
        }
        h.addProperty("acreage", acreage);
        h.addProperty("bedroom", type[0]);
        h.addProperty("livingroom", type[1]);
        h.addProperty("bathroom", type[2]);
        h.add("img", toArray(img));
        String info = req.opt("village_info");
        h.add("village_info", info == null ? new JsonObject() : JsonParser.parseString(info));
        h.addProperty("title", Store.str(village, "name") + " " + type[0] + "室" + type[1] + "厅");
        h.addProperty("room_id", "0");
        h.addProperty("type", "");
        h.addProperty("rent", "");
        h.addProperty("status", "1");
        h.addProperty("is_publish", "0");
        h.addProperty("is_pay", "0");
        h.addProperty("order_id", "0");
        h.addProperty("order_no", "");
        h.addProperty("money", "");
        houses.add(h);
        return Reply.ok(Store.str(h, "id"), "提交成功，请完善发布信息");
    }

    private Reply roomDetail(Req req) throws ApiError {
        JsonObject h = ownHouse(req, "room_id");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(h, "room_id"));
        o.addProperty("auth_id", Store.str(h, "id"));
        for (String f : Arrays.asList("title", "type", "contact", "contact_number", "rent", "pat", "is_pay", "is_auth",
                "remarks", "property", "furniture_id", "requirement_id")) {
            o.addProperty(f, Store.str(h, f));
        }
        o.add("img", h.get("img").deepCopy());
        return Reply.ok(o);
    }

    /** publishRoom (auth_id) or editRoom (auth_id and id = room id). */
    private Reply saveRoom(Req req, boolean edit) throws ApiError {
        JsonObject h = ownHouse(req, edit ? "id" : "auth_id");
        if (!edit && "1".equals(Store.str(h, "is_publish"))) throw ApiError.fail("该房源已发布");
        String type = req.need("type", "请选择房屋类型");
        String title = req.need("title", "请输入房屋标题");
        String rent = req.need("rent", "请输入租金");
        String contact = req.need("contact", "请输入姓名");
        String phone = req.need("contact_number", "请输入手机号");
        if (!phone.matches("1[3-9]\\d{9}")) throw ApiError.fail("请输入正确的手机号");
        h.addProperty("type", type);
        h.addProperty("title", title);
        h.addProperty("rent", rent);
        h.addProperty("contact", contact);
        h.addProperty("contact_number", phone);
        for (String f : Arrays.asList("room_num", "furniture_id", "requirement_id", "remarks", "property", "pat", "is_auth")) {
            h.addProperty(f, req.opt(f));
        }
        if (edit && req.opt("img") != null) h.add("img", toArray(req.opt("img")));
        if (!edit) {
            h.addProperty("room_id", store.newId());
            h.addProperty("is_publish", "1");
            h.addProperty("status", "2");
        }
        putPublicHouse(h);
        if ("1".equals(req.opt("is_auth")) && !"1".equals(Store.str(h, "is_pay"))) {
            return Reply.ok(order(h), edit ? "修改成功，请支付认证费用" : "发布成功，请支付认证费用");
        }
        return Reply.ok(publishBean(h), edit ? "修改成功" : "发布成功");
    }

    private Reply myRoom(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        List<JsonObject> mine = new ArrayList<>();
        for (int i = houses.size() - 1; i >= 0; i--) {
            JsonObject h = houses.get(i).getAsJsonObject();
            if (!a.uid.equals(Store.str(h, "uid"))) continue;
            JsonObject row = new JsonObject();
            for (String f : Arrays.asList("id", "room_id", "title", "type", "rent", "bedroom", "livingroom", "acreage",
                    "orientation", "status", "is_pay", "is_publish", "order_id", "order_no", "money")) {
                row.addProperty(f, Store.str(h, f));
            }
            row.addProperty("rent_type", rentType(h));
            double rent = Store.parseDouble(Store.str(h, "rent"), 0), acreage = Store.parseDouble(Store.str(h, "acreage"), 0);
            row.addProperty("avg_price", "5".equals(Store.str(row, "rent_type")) && acreage > 0
                    ? String.valueOf(Math.round(rent * 10000 / acreage)) : "");
            mine.add(row);
        }
        return ContentApi.page(req, mine, new JsonObject());
    }

    private Reply delRoom(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        List<String> ids = Arrays.asList(req.need("id", "请选择要删除的房源").split(","));
        int removed = 0;
        for (int i = houses.size() - 1; i >= 0; i--) {
            JsonObject h = houses.get(i).getAsJsonObject();
            if (a.uid.equals(Store.str(h, "uid")) && ids.contains(Store.str(h, "id"))) {
                houses.remove(i);
                store.houses.removeIf(o -> Store.str(h, "room_id").equals(Store.str(o, "id")));
                removed++;
            }
        }
        if (removed == 0) throw ApiError.fail("房源不存在");
        return Reply.ok("", "删除成功");
    }

    private Reply changeRoomStatus(Req req) throws ApiError {
        JsonObject h = ownHouse(req, "room_id");
        if (!"1".equals(Store.str(h, "is_publish"))) throw ApiError.fail("房源尚未发布");
        h.addProperty("status", "2".equals(Store.str(h, "status")) ? "0" : "2");
        putPublicHouse(h);
        JsonObject o = new JsonObject();
        o.addProperty("status", Store.str(h, "status"));
        return Reply.ok(o, "2".equals(Store.str(h, "status")) ? "上架成功" : "下架成功");
    }

    private Reply authPublish(Req req) throws ApiError {
        JsonObject h = ownHouse(req, "room_id");
        if ("1".equals(Store.str(h, "is_pay"))) throw ApiError.fail("该房源已认证");
        return Reply.ok(order(h));
    }

    /** The house's verification order (made once; it stays unpaid). */
    private JsonObject order(JsonObject h) {
        if ("0".equals(Store.str(h, "order_id"))) {
            String id = store.newId();
            h.addProperty("order_id", id);
            h.addProperty("order_no", "RA" + System.currentTimeMillis() + id);
            String fee = Store.str(store.setting("owner"), "auth_fee");
            h.addProperty("money", fee == null ? "99.00" : fee);
            JsonObject o = new JsonObject();
            o.addProperty("order_id", id);
            o.addProperty("order_no", Store.str(h, "order_no"));
            o.addProperty("money", Store.str(h, "money"));
            o.addProperty("uid", Store.str(h, "uid"));
            o.addProperty("is_pay", "0");
            orders.add(Store.str(h, "order_no"), o);
        }
        return publishBean(h);
    }

    private static JsonObject publishBean(JsonObject h) {
        JsonObject o = new JsonObject();
        for (String f : Arrays.asList("room_id", "order_id", "order_no", "money")) o.addProperty(f, Store.str(h, f));
        return o;
    }

    /** The request user's house whose id (or room id) is in the field; else a not-ok reply. */
    private JsonObject ownHouse(Req req, String field) throws ApiError {
        Account a = accounts.requireUser(req);
        String id = req.need(field, "请选择房源");
        for (JsonElement e : houses) {
            JsonObject h = e.getAsJsonObject();
            if (a.uid.equals(Store.str(h, "uid")) && (id.equals(Store.str(h, "id")) || id.equals(Store.str(h, "room_id")))) return h;
        }
        throw ApiError.fail("房源不存在");
    }

    /** The published house as the house pages read it (Store.houses, by room id). */
    private void putPublicHouse(JsonObject h) {
        String roomId = Store.str(h, "room_id");
        store.houses.removeIf(o -> roomId.equals(Store.str(o, "id")));
        if (!"2".equals(Store.str(h, "status"))) return;
        JsonObject o = new JsonObject();
        o.addProperty("id", roomId);
        for (String f : Arrays.asList("type", "title", "rent", "bedroom", "livingroom", "bathroom", "acreage", "orientation",
                "floor", "total_floor", "elevator", "build_year", "remarks")) {
            o.addProperty(f, Store.str(h, f));
        }
        o.addProperty("village_name", Store.str(h, "village"));
        o.addProperty("rent_type", rentType(h));
        o.addProperty("is_auth", Store.str(h, "is_pay"));
        JsonArray img = h.getAsJsonArray("img");
        o.addProperty("img", img.size() > 0 ? img.get(0).getAsString() : "");
        o.add("imgs", img.deepCopy());
        o.add("village_info", h.get("village_info").deepCopy());
        o.addProperty("publisher", Store.str(h, "contact"));
        o.addProperty("housekeeper_phone", Store.str(h, "contact_number"));
        JsonArray furniture = new JsonArray();
        List<String> chosen = Arrays.asList(String.valueOf(Store.str(h, "furniture_id")).split(","));
        JsonElement all = store.seed.get("furniture");
        if (all != null) {
            for (JsonElement e : all.getAsJsonArray()) {
                if (!chosen.contains(Store.str(e.getAsJsonObject(), "id"))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("name", Store.str(e.getAsJsonObject(), "degree"));
                f.addProperty("img", "img/furniture/" + Store.str(e.getAsJsonObject(), "id") + ".png");
                furniture.add(f);
            }
        }
        o.add("furniture", furniture);
        o.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.houses.add(o);
    }

    /** The price unit the app reads: "5" a sale's total in 万 (types 6 and 7), "1" a monthly rent. */
    private static String rentType(JsonObject h) {
        return "6".equals(Store.str(h, "type")) || "7".equals(Store.str(h, "type")) ? "5" : "1";
    }

    private static JsonArray toArray(String csv) {
        JsonArray out = new JsonArray();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    // ---------------------------------------------------------------- identity

    private Reply authIdentity(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String name = req.need("name", "请输入真实姓名");
        String no = req.need("id_card_no", "请输入身份证号");
        if (!no.matches("\\d{17}[\\dXx]")) throw ApiError.fail("请输入正确的身份证号");
        String positive = req.need("positive", "请上传身份证正面照片");
        String opposite = req.need("opposite", "请上传身份证反面照片");
        JsonObject rec = identity(store, a.uid);
        if ("1".equals(Store.str(rec, "status")) || "2".equals(Store.str(rec, "status"))) {
            throw ApiError.fail("2".equals(Store.str(rec, "status")) ? "您已通过实名认证" : "实名认证审核中，请耐心等待");
        }
        rec.addProperty("status", "1");
        rec.addProperty("name", name);
        rec.addProperty("id_card_no", no);
        rec.addProperty("positive", positive);
        rec.addProperty("opposite", opposite);
        rec.addProperty("remarks", "");
        return Reply.ok("", "提交成功，请等待审核");
    }

    // ---------------------------------------------------------------- choices, payment

    private Reply choices(String key) {
        JsonElement e = store.seed.get(key);
        return Reply.ok(e == null ? new JsonArray() : e.deepCopy());
    }

    /** Pay parameters for an order; no payment service is reachable here, so nothing is ever paid. */
    private Reply paysAction(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        JsonObject o = findOrder(a, req.need("order_id", "订单不存在"));
        if ("2".equals(req.opt("pay_way"))) {
            // Alipay takes one signed order string.
            return Reply.ok("out_trade_no=" + Store.str(o, "order_no") + "&total_amount=" + Store.str(o, "money") + "&subject=房源认证");
        }
        // WeChat takes its pay parameters (seed "wechat": app_id, mch_id, key), signed as WeChat
        // signs them: MD5 of the parameters in name order and the merchant key, in upper case.
        JsonObject wx = store.setting("wechat");
        JsonObject params = new JsonObject();
        params.addProperty("appid", Store.str(wx, "app_id"));
        params.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.addProperty("package", "Sign=WXPay");
        params.addProperty("partnerid", Store.str(wx, "mch_id"));
        // The prepay id here is built from the order number, whereas WeChat Pay issues a prepay id
        // only as the result of its own unified order call, so WeChat has no order under this id.
        params.addProperty("prepayid", "wx" + Store.str(o, "order_no"));
        params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) text.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((text + "key=" + Store.str(wx, "key")).getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
            params.addProperty("sign", sign.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok(params);
    }

    private Reply queryOrder(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        JsonObject o = findOrder(a, req.need("order_no", "订单不存在"));
        JsonObject r = new JsonObject();
        r.addProperty("is_pay", Store.str(o, "is_pay"));
        return Reply.ok(r, "1".equals(Store.str(o, "is_pay")) ? "支付成功" : "订单未支付");
    }

    private JsonObject findOrder(Account a, String idOrNo) throws ApiError {
        for (Map.Entry<String, JsonElement> e : orders.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (a.uid.equals(Store.str(o, "uid")) && (idOrNo.equals(Store.str(o, "order_id")) || idOrNo.equals(e.getKey()))) return o;
        }
        throw ApiError.fail("订单不存在");
    }
}
