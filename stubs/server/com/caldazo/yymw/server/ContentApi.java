package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.caldazo.yymw.server.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Content endpoints: boot and version, home page (slides, notices, house sections), houses,
 * services, news, activities, messages and cities. Every reply is built from the Store.
 *
 * Paging (form field "p", from 1; page size "page_num", default 10): each list item carries
 * "snPageCount" = the total number of pages (what bean.BaseListBean reads; its hasNextPage(p) is
 * p < snPageCount). The reply's "extra" also holds "page", "pageCount" and "total". An empty list
 * has pageCount 0; a page past the end is an empty list.
 */
final class ContentApi {

    /** House fields that only the detail reply carries. */
    private static final Set<String> DETAIL_ONLY = new HashSet<>(Arrays.asList(
            "imgs", "parameter", "village_info", "furniture", "requirement", "desc", "remarks",
            "publisher", "housekeeper_phone", "tx_coordinate", "booking_text"));

    private final Store store;
    private final Accounts accounts;

    ContentApi(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    void register(Map<String, Endpoint> m) {
        m.put("Public/startPage", this::startPage);
        m.put("Public/bootPageStatus", this::bootPageStatus);
        m.put("Public/upVersion", this::upVersion);
        m.put("Public/wxJinfuStatus", this::wxJinfuStatus);
        m.put("Public/androidJinfuStatus", this::androidJinfuStatus);
        m.put("Public/cityList", this::cityList);
        m.put("Index/slider", this::slider);
        m.put("Index/notice", this::notice);
        m.put("Index/recommend", r -> homeSection(r, "recommend"));
        m.put("Index/jointRent", r -> homeSection(r, "jointRent"));
        m.put("Index/apartment", r -> homeSection(r, "apartment"));
        m.put("Index/share", this::share);
        m.put("Search/roomList", this::roomList);
        m.put("Search/roomDetail", this::roomDetail);
        m.put("Search/roomRecommend", this::roomRecommend);
        m.put("Search/serviceList", this::serviceList);
        m.put("Search/serviceDetail", this::serviceDetail);
        m.put("News/activityList", this::activityList);
        m.put("News/activityDetail", this::activityDetail);
        m.put("News/newsList", this::newsList);
        m.put("News/newsDetail", this::newsDetail);
        m.put("User/unReadMsg", this::unReadMsg);
        m.put("User/systemNotify", this::systemNotify);
        m.put("User/readMessage", this::readMessage);
    }

    // ---------------------------------------------------------------- boot, version, settings

    Reply startPage(Req req) {
        JsonObject boot = store.setting("boot_page");
        JsonObject o = new JsonObject();
        o.add("img", boot.get("img"));
        o.add("is_enabled", boot.get("is_enabled"));
        return Reply.ok(o);
    }

    Reply bootPageStatus(Req req) {
        JsonObject o = new JsonObject();
        o.add("boot_page_status", store.setting("boot_page").get("boot_page_status"));
        return Reply.ok(o);
    }

    /** The newest version for app_type (1 Android): {id, title, content, version, apk, qz}. */
    Reply upVersion(Req req) throws ApiError {
        String appType = req.optOr("app_type", "1");
        JsonObject best = null;
        JsonElement versions = store.seed.get("versions");
        if (versions != null) {
            for (JsonElement e : versions.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                if (!appType.equals(Store.str(v, "app_type"))) continue;
                if (best == null || v.get("id").getAsInt() > best.get("id").getAsInt()) best = v;
            }
        }
        if (best == null) throw ApiError.fail("暂无版本信息");
        JsonObject o = best.deepCopy();
        o.remove("app_type");
        return Reply.ok(o);
    }

    /** data {jingfu_status}; extra is the home page's finance section {title, desc, condition}. */
    Reply wxJinfuStatus(Req req) {
        JsonObject jinfu = store.setting("jinfu");
        JsonObject o = new JsonObject();
        o.add("jingfu_status", jinfu.get("status"));
        return Reply.ok(o).withExtra(sectionExtra(jinfu));
    }

    Reply androidJinfuStatus(Req req) {
        JsonObject o = new JsonObject();
        o.add("jingfu_status", store.setting("jinfu").get("status"));
        return Reply.ok(o);
    }

    Reply share(Req req) {
        return Reply.ok(store.setting("share").deepCopy());
    }

    Reply cityList(Req req) {
        return Reply.ok(copies(store.cities));
    }

    // ---------------------------------------------------------------- home page

    /** Slides of one place: type 1 home, 2 services, 5 search... */
    Reply slider(Req req) throws ApiError {
        String type = req.need("type", "缺少轮播位置");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.slides) {
            if (type.equals(Store.str(s, "type"))) {
                JsonObject o = s.deepCopy();
                o.remove("type");
                out.add(o);
            }
        }
        return Reply.ok(Store.toArray(out));
    }

    Reply notice(Req req) {
        List<JsonObject> list = new ArrayList<>(store.notices);
        list.sort(Store.byDesc("create_time"));
        return Reply.ok(copies(list));
    }

    /**
     * One home section: seed home_sections.<name> = {title, desc, condition:[{name,value}], filter:{field: "v1,v2"}}.
     * The houses matching the filter, paged; extra = {title, desc, condition, page, pageCount, total}.
     */
    Reply homeSection(Req req, String name) {
        JsonObject section = store.setting("home_sections").getAsJsonObject(name);
        if (section == null) section = new JsonObject();
        JsonObject filter = section.has("filter") ? section.getAsJsonObject("filter") : new JsonObject();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : store.houses) {
            if (matchesAll(h, filter)) list.add(houseItem(h));
        }
        return page(req, list, sectionExtra(section));
    }

    private static JsonObject sectionExtra(JsonObject section) {
        JsonObject extra = new JsonObject();
        extra.add("title", section.get("title"));
        extra.add("desc", section.get("desc"));
        extra.add("condition", section.has("condition") ? section.get("condition").deepCopy() : new JsonArray());
        return extra;
    }

    // ---------------------------------------------------------------- houses

    /**
     * Search/roomList: keyword (title, village, area, address), type ("1,2,5"), area_id (a
     * district, or a city id "xxxx00" for all its districts), bedroom ("1".."4", "5" and "6" = 5
     * or more; comma list), orientation, elevator, advantage (label ids, all must match),
     * salary_low / salary_high (rent range), is_recommend, is_auth, subway_id (a station, or a
     * line of seed subway_lines for all its stations), trading_area_id, coordinate ("lat,lng")
     * with range (km), acreage ("50-70", comma list), building_age ("0-5"), floor
     * ("low|middle|high" or "1-6"), sort (the app's menu: 1 综合, 2 热度, 3 price down, 4 price up,
     * 5 area down, 6 area up).
     */
    Reply roomList(Req req) {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        String keyword = req.opt("keyword");
        if (keyword != null) {
            tests.add(h -> containsAny(h, keyword, "title", "village_name", "area_name", "trading_area", "address", "labels"));
        }
        addListFilter(tests, req, "type", "type");
        String areaId = req.opt("area_id");
        if (areaId != null) tests.add(h -> areaId.equals(Store.str(h, "area_id")) || areaId.equals(SearchApi.cityOf(String.valueOf(Store.str(h, "area_id")))));
        addListFilter(tests, req, "orientation", "orientation");
        addListFilter(tests, req, "elevator", "elevator");
        addListFilter(tests, req, "is_recommend", "is_recommend");
        addListFilter(tests, req, "is_auth", "is_auth");
        String subwayId = req.opt("subway_id");
        if (subwayId != null) tests.add(h -> subwayId.equals(Store.str(h, "subway_id")) || subwayId.equals(subwayLine(Store.str(h, "subway_id"))));
        double[] here = coordinate(req.opt("coordinate"));
        double km = Store.parseDouble(req.opt("range"), -1);
        if (here != null && km > 0) tests.add(h -> {
            double[] at = coordinate(Store.str(h, "coordinate"));
            return at != null && distanceKm(here, at) <= km;
        });
        addListFilter(tests, req, "trading_area_id", "trading_area_id");
        String bedroom = req.opt("bedroom");
        if (bedroom != null) {
            List<String> wanted = Arrays.asList(bedroom.split(","));
            tests.add(h -> {
                int n = Store.parseInt(Store.str(h, "bedroom"), 0);
                return wanted.contains(String.valueOf(n)) || (n >= 5 && (wanted.contains("5") || wanted.contains("6")));
            });
        }
        String advantage = req.opt("advantage");
        if (advantage != null) {
            tests.add(h -> {
                List<String> have = Arrays.asList(String.valueOf(Store.str(h, "advantage_ids")).split(","));
                for (String a : advantage.split(",")) if (!a.isEmpty() && !have.contains(a)) return false;
                return true;
            });
        }
        double low = Store.parseDouble(req.opt("salary_low"), -1);
        double high = Store.parseDouble(req.opt("salary_high"), -1);
        if (low >= 0) tests.add(h -> Store.parseDouble(Store.str(h, "rent"), 0) >= low);
        if (high > 0) tests.add(h -> Store.parseDouble(Store.str(h, "rent"), 0) <= high);
        addRangeFilter(tests, req.opt("acreage"), "acreage");
        addRangeFilter(tests, req.opt("building_age"), "building_age");
        String floor = req.opt("floor");
        if (floor != null) {
            if (floor.contains("-")) {
                addRangeFilter(tests, floor, "floor");
            } else {
                tests.add(h -> Arrays.asList(floor.split(",")).contains(floorLevel(h)));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : store.houses) {
            boolean ok = true;
            for (Predicate<JsonObject> t : tests) {
                if (!t.test(h)) {
                    ok = false;
                    break;
                }
            }
            if (ok) list.add(h);
        }
        String sort = req.opt("sort");
        if ("2".equals(sort)) list.sort(Store.byDesc("views"));
        else if ("3".equals(sort)) list.sort(Comparator.comparingDouble((JsonObject h) -> Store.parseDouble(Store.str(h, "rent"), 0)).reversed());
        else if ("4".equals(sort)) list.sort(Comparator.comparingDouble(h -> Store.parseDouble(Store.str(h, "rent"), 0)));
        else if ("5".equals(sort)) list.sort(Comparator.comparingDouble((JsonObject h) -> Store.parseDouble(Store.str(h, "acreage"), 0)).reversed());
        else if ("6".equals(sort)) list.sort(Comparator.comparingDouble(h -> Store.parseDouble(Store.str(h, "acreage"), 0)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : list) items.add(houseItem(h));
        return page(req, items, new JsonObject());
    }

    /** Houses like room_id (same type group, then same area), without it; extra = section text. */
    Reply roomRecommend(Req req) {
        String roomId = req.opt("room_id");
        JsonObject base = Store.byId(store.houses, roomId);
        List<JsonObject> list = new ArrayList<>();
        if (base != null) {
            boolean sell = isSell(base);
            for (JsonObject h : store.houses) {
                if (h == base || isSell(h) != sell) continue;
                list.add(h);
            }
            String area = Store.str(base, "area_id");
            list.sort(Comparator.comparingInt(h -> String.valueOf(area).equals(Store.str(h, "area_id")) ? 0 : 1));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : list) items.add(houseItem(h));
        JsonObject extra = new JsonObject();
        extra.addProperty("title", "相似房源");
        extra.addProperty("desc", "为你推荐附近的好房");
        JsonArray cond = new JsonArray();
        if (base != null) {
            JsonObject c = new JsonObject();
            c.addProperty("name", "type");
            c.addProperty("value", isSell(base) ? "6,7" : "1,2,5");
            cond.add(c);
        }
        extra.add("condition", cond);
        return page(req, items, extra);
    }

    /** The HouseDetailBean: list fields plus img (list), desc, parameter, village_info, is_collect... */
    Reply roomDetail(Req req) throws ApiError {
        JsonObject h = Store.byId(store.houses, req.need("id", "缺少房源编号"));
        if (h == null) throw ApiError.fail("房源不存在或已下架");
        int views = Store.parseInt(Store.str(h, "views"), 0) + 1;
        h.addProperty("views", String.valueOf(views));
        JsonObject o = h.deepCopy();
        JsonElement imgs = o.remove("imgs");
        JsonArray img = new JsonArray();
        if (imgs != null && imgs.isJsonArray()) img = imgs.getAsJsonArray();
        else if (o.has("img")) img.add(o.get("img"));
        o.add("img", img);
        Account a = accounts.user(req);
        o.addProperty("is_collect", a != null && Store.hasUid(h, "collected_by", a.uid) ? "1" : "0");
        o.addProperty("is_booking", HomeApi.booked(store, Store.str(h, "id"), a) ? "1" : "0");
        o.addProperty("share_url", "page/room?id=" + Store.str(h, "id"));
        if (!o.has("parameter")) o.add("parameter", new JsonArray());
        return Reply.ok(o);
    }

    private static boolean isSell(JsonObject h) {
        String t = Store.str(h, "type");
        return "6".equals(t) || "7".equals(t);
    }

    /** The list form of a house (what HouseBean / BaseCommonBean read). */
    static JsonObject houseItem(JsonObject h) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : h.entrySet()) {
            if (!DETAIL_ONLY.contains(e.getKey()) && !"collected_by".equals(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    private static String floorLevel(JsonObject h) {
        int floor = Store.parseInt(Store.str(h, "floor"), 0);
        int total = Math.max(1, Store.parseInt(Store.str(h, "total_floor"), 1));
        double r = (double) floor / total;
        return r <= 1.0 / 3 ? "low" : r <= 2.0 / 3 ? "middle" : "high";
    }

    // ---------------------------------------------------------------- services

    /**
     * Search/serviceList: type (category id), area_id (a district or a whole city), keyword (title, company, category),
     * is_auth / is_recommend / is_dtd (only "0" or "1" filter).
     */
    Reply serviceList(Req req) {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        addListFilter(tests, req, "type", "cate_id");
        String areaId = req.opt("area_id");
        if (areaId != null) tests.add(o -> areaId.equals(Store.str(o, "area_id")) || areaId.equals(SearchApi.cityOf(String.valueOf(Store.str(o, "area_id")))));
        for (String flag : new String[]{"is_auth", "is_recommend", "is_dtd"}) {
            String v = req.opt(flag);
            if ("0".equals(v) || "1".equals(v)) tests.add(s -> v.equals(Store.str(s, flag)));
        }
        String keyword = req.opt("keyword");
        if (keyword != null) tests.add(s -> containsAny(s, keyword, "title", "company_name", "cate_cn", "region_name"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : store.services) {
            boolean ok = true;
            for (Predicate<JsonObject> t : tests) ok &= t.test(s);
            if (ok) items.add(s.deepCopy());
        }
        return page(req, items, new JsonObject());
    }

    Reply serviceDetail(Req req) throws ApiError {
        String id = req.need("id", "缺少服务编号");
        JsonObject s = Store.byId(store.services, id);
        if (s == null) throw ApiError.fail("服务不存在");
        s.addProperty("history_views", String.valueOf(Store.parseInt(Store.str(s, "history_views"), 0) + 1));
        return Reply.ok(s.deepCopy());
    }

    // ---------------------------------------------------------------- news and activities

    Reply activityList(Req req) {
        return categoryPage(req, store.activities);
    }

    /** One page of news or activities in cate_id (none or "0": all), newest first. */
    private Reply categoryPage(Req req, List<JsonObject> items) {
        String cate = req.opt("cate_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : items) {
            if (cate == null || "0".equals(cate) || cate.equals(Store.str(o, "cate_id"))) list.add(listForm(o));
        }
        list.sort(Store.byDesc("create_time"));
        return page(req, list, new JsonObject());
    }

    Reply activityDetail(Req req) throws ApiError {
        JsonObject a = Store.byId(store.activities, req.need("activity_id", "缺少活动编号"));
        if (a == null) throw ApiError.fail("活动不存在");
        bumpViews(a);
        JsonObject o = a.deepCopy();
        Account u = accounts.user(req);
        o.addProperty("is_join", u != null && Store.hasUid(a, "joined_by", u.uid) ? "1" : "0");
        o.remove("joined_by");
        JsonElement imgs = o.remove("imgs");
        JsonArray img = imgs != null && imgs.isJsonArray() ? imgs.getAsJsonArray() : new JsonArray();
        if (imgs == null && o.has("img")) img.add(o.get("img"));
        o.add("img", img);
        return Reply.ok(o);
    }

    Reply newsList(Req req) {
        return categoryPage(req, store.news);
    }

    Reply newsDetail(Req req) throws ApiError {
        String id = req.need("news_id", "缺少资讯编号");
        JsonObject n = Store.byId(store.news, id);
        if (n == null) throw ApiError.fail("资讯不存在");
        bumpViews(n);
        JsonObject o = n.deepCopy();
        o.addProperty("url", req.baseUrl() + "page/news?id=" + id);
        return Reply.ok(o);
    }

    private static JsonObject listForm(JsonObject item) {
        JsonObject o = item.deepCopy();
        o.remove("content");
        o.remove("description");
        o.remove("joined_by");
        return o;
    }

    private static void bumpViews(JsonObject o) {
        o.addProperty("views", String.valueOf(Store.parseInt(Store.str(o, "views"), 0) + 1));
    }

    // ---------------------------------------------------------------- messages

    Reply unReadMsg(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        JsonObject o = new JsonObject();
        o.addProperty("num", String.valueOf(accounts.unreadCount(a)));
        return Reply.ok(o);
    }

    Reply systemNotify(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.messages) {
            if (Accounts.isFor(m, a)) {
                JsonObject o = m.deepCopy();
                o.remove("read_by");
                o.remove("uid");
                o.addProperty("is_read", Accounts.isRead(m, a) ? "1" : "0");
                list.add(o);
            }
        }
        list.sort(Store.byDesc("create_time"));
        return page(req, list, new JsonObject());
    }

    Reply readMessage(Req req) throws ApiError {
        Account a = accounts.requireUser(req);
        String id = req.need("id", "缺少消息编号");
        for (JsonObject m : store.messages) {
            if (id.equals(Store.str(m, "id")) && Accounts.isFor(m, a)) {
                JsonArray readBy = Store.uids(m, "read_by");
                if (!Accounts.isRead(m, a)) readBy.add(a.uid);
                return Reply.ok("", "已读");
            }
        }
        throw ApiError.fail("消息不存在");
    }

    // ---------------------------------------------------------------- helpers

    /** One page of items (see the class comment). */
    static Reply page(Req req, List<JsonObject> items, JsonObject extra) {
        int p = Math.max(1, req.intOr("p", 1));
        int size = req.intOr("page_num", 10);
        if (size <= 0) size = 10;
        int total = items.size();
        int pages = (total + size - 1) / size;
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(total, p * size); i++) {
            JsonObject o = items.get(i).deepCopy();
            o.addProperty("snPageCount", pages);
            out.add(o);
        }
        extra.addProperty("page", p);
        extra.addProperty("pageCount", pages);
        extra.addProperty("total", total);
        return Reply.ok(out).withExtra(extra);
    }

    private static void addListFilter(List<Predicate<JsonObject>> tests, Req req, String field, String key) {
        String v = req.opt(field);
        if (v == null) return;
        List<String> wanted = new ArrayList<>();
        for (String s : v.split(",")) if (!s.trim().isEmpty()) wanted.add(s.trim());
        if (wanted.isEmpty()) return;
        tests.add(o -> wanted.contains(Store.str(o, key)));
    }

    /** "50-70", "50-" or "-70" (or a comma list of them, any may match) against a numeric field. */
    private static void addRangeFilter(List<Predicate<JsonObject>> tests, String ranges, String key) {
        if (ranges == null || !ranges.contains("-")) return;
        tests.add(o -> {
            double v = Store.parseDouble(Store.str(o, key), Double.NaN);
            for (String range : ranges.split(",")) {
                String[] parts = range.split("-", 2);
                if (parts.length < 2) continue;
                double lo = Store.parseDouble(parts[0], Double.NEGATIVE_INFINITY);
                double hi = Store.parseDouble(parts[1], Double.POSITIVE_INFINITY);
                if (!Double.isNaN(v) && v >= lo && v <= hi) return true;
            }
            return false;
        });
    }

    /** The id of the seed subway line that has this station, or null. */
    private String subwayLine(String stationId) {
        JsonElement lines = store.seed.get("subway_lines");
        if (lines == null || stationId == null) return null;
        for (JsonElement l : lines.getAsJsonArray()) {
            for (JsonElement st : l.getAsJsonObject().getAsJsonArray("sub")) {
                if (stationId.equals(Store.str(st.getAsJsonObject(), "id"))) return Store.str(l.getAsJsonObject(), "id");
            }
        }
        return null;
    }

    /** {lat, lng} from "lat,lng" (the app's location and the houses'). */
    private static double[] coordinate(String text) {
        if (text == null || !text.contains(",")) return null;
        String[] p = text.split(",");
        double a = Store.parseDouble(p[0], Double.NaN), b = Store.parseDouble(p[1], Double.NaN);
        if (Double.isNaN(a) || Double.isNaN(b)) return null;
        return new double[]{a, b};
    }

    private static double distanceKm(double[] p, double[] q) {
        double dLat = Math.toRadians(q[0] - p[0]), dLng = Math.toRadians(q[1] - p[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(q[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Every filter field's value is one of the comma-separated wanted values. */
    private static boolean matchesAll(JsonObject item, JsonObject filter) {
        for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
            List<String> wanted = Arrays.asList(e.getValue().getAsString().split(","));
            if (!wanted.contains(Store.str(item, e.getKey()))) return false;
        }
        return true;
    }

    private static boolean containsAny(JsonObject o, String keyword, String... keys) {
        for (String k : keys) {
            String v = Store.str(o, k);
            if (v != null && v.contains(keyword)) return true;
        }
        return false;
    }

    private static JsonArray copies(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }
}
