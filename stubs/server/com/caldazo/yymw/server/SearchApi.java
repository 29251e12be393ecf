package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The search screens' side data: recommended houses and services (Search/recommend,
 * serviceRecommend), trading areas of a district, subway lines of a city, the house feature tags
 * (advantage), the price presets (salary) and the sale filters (salesCondition). Seed keys
 * search_recommend, trading_areas, subway_lines, advantages, salaries, sales_condition.
 */
final class SearchApi {

    private final Store store;

    SearchApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> m) {
        m.put("Search/recommend", r -> recommended("houses", store.houses));
        m.put("Search/serviceRecommend", r -> recommended("services", store.services));
        m.put("Search/tradingArea", this::tradingArea);
        m.put("Search/subway", this::subway);
        m.put("Search/advantage", this::advantage);
        m.put("Search/salary", this::salary);
        m.put("Search/salesCondition", r -> Reply.ok(store.setting("sales_condition").deepCopy()));
    }

    /** [{id, title}] of the recommended items that still exist, in the seed's order. */
    private Reply recommended(String key, List<JsonObject> items) {
        JsonArray out = new JsonArray();
        JsonElement ids = store.setting("search_recommend").get(key);
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                for (JsonObject o : items) {
                    if (id.getAsString().equals(Store.str(o, "id"))) {
                        JsonObject a = new JsonObject();
                        a.add("id", o.get("id"));
                        a.add("title", o.get("title"));
                        out.add(a);
                    }
                }
            }
        }
        return Reply.ok(out);
    }

    /** The trading areas of one district (area_id): [{id, name}], no pid (the app reads "no pid" as a trading area). */
    private Reply tradingArea(Req req) throws ApiError {
        String areaId = req.need("area_id", "请选择区域");
        JsonArray out = new JsonArray();
        for (JsonElement e : array("trading_areas")) {
            JsonObject t = e.getAsJsonObject();
            if (areaId.equals(Store.str(t, "area_id"))) {
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("name", t.get("name"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** The subway lines of a city (city_id, or one of its districts): [{id, name, sub:[{id, pid, name}]}]. */
    private Reply subway(Req req) throws ApiError {
        String cityId = cityOf(req.need("city_id", "请选择城市"));
        JsonArray out = new JsonArray();
        for (JsonElement e : array("subway_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (!cityId.equals(Store.str(line, "city_id"))) continue;
            JsonObject o = new JsonObject();
            o.add("id", line.get("id"));
            o.add("name", line.get("name"));
            JsonArray sub = new JsonArray();
            for (JsonElement s : line.getAsJsonArray("sub")) {
                JsonObject st = s.getAsJsonObject().deepCopy();
                st.add("pid", line.get("id"));
                sub.add(st);
            }
            o.add("sub", sub);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** Feature tags of houses for rent (type 1) or sale (type 2): [{id, degree}]. */
    private Reply advantage(Req req) {
        String type = req.optOr("type", "1");
        JsonArray out = new JsonArray();
        for (JsonElement e : array("advantages")) {
            JsonObject a = e.getAsJsonObject();
            if (Arrays.asList(String.valueOf(Store.str(a, "type")).split(",")).contains(type)) {
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("degree", a.get("degree"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** Price presets for rent (type 1, yuan a month) or sale (type 2, 10k yuan): [{title, salary_low, salary_high}]. */
    private Reply salary(Req req) {
        String type = req.optOr("type", "1");
        JsonArray out = new JsonArray();
        for (JsonElement e : array("salaries")) {
            JsonObject s = e.getAsJsonObject();
            if (type.equals(Store.str(s, "type"))) {
                JsonObject o = s.deepCopy();
                o.remove("type");
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** A district id ("440305") belongs to the city of its first four digits ("440300"). */
    static String cityOf(String areaId) {
        return areaId.length() == 6 ? areaId.substring(0, 4) + "00" : areaId;
    }

    private JsonArray array(String key) {
        JsonElement e = store.seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
