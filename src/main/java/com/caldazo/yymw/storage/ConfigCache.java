/*
 * Caches lists of configuration data as JSON in the private "conf_info" preferences. loadList
 * reads the cached entry first, and when that is empty it parses the bundled asset and caches a
 * non-empty result for the next call. The district and city getters use this with fixed keys and
 * asset names and turn null into an empty list.
 */
package com.caldazo.yymw.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.caldazo.yymw.App;
import com.caldazo.yymw.bean.City2;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.utils.GsonUtils;
import com.caldazo.yymw.utils.JsonStreamParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConfigCache {

    private static SharedPreferences getPreferences() {
        Context context = App.getInstance();
        return context.getSharedPreferences("conf_info", Context.MODE_PRIVATE);
    }

    public static void saveList(List<?> list, String key) {
        String content = null;
        try {
            content = GsonUtils.toJsonList(list);
        } catch (Exception e) {
            // do nothing
        }
        // If serialization failed, content is null, and putString with null removes the key, so
        // the next load reparses the asset.
        getPreferences().edit().putString(key, content).apply();
    }

    /**
     * 优先从SharedPreferences读取，读取不到再从asset数据读取并缓存
     *
     * @param context   上下文
     * @param key       存储的key
     * @param assetName asset文件名
     * @param clazz     元素类型
     * @param <E>       返回泛型
     * @return 列表
     */
    public static <E> List<E> loadList(Context context, String key, String assetName, Class<?> clazz) {
        String content = getPreferences().getString(key, null);
        // Builds the type ArrayList of clazz so Gson creates elements of that class and not
        // generic maps.
        Type typeToken = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        List<E> list = null;
        if (TextUtils.isEmpty(content)) {
            try {
                list = JsonStreamParser.parseAsset(context, assetName, typeToken);
                // Empty or null results are not cached, so a bad asset is read again on every
                // call.
                if (list != null && !list.isEmpty()) {
                    saveList(list, key);
                }
            } catch (IOException e) {
                // do nothing
            }
        } else {
            try {
                // Unchecked cast, where E must match clazz; a parse failure returns null and does
                // not fall back to the asset.
                list = (List<E>) GsonUtils.fromJsonType(content, typeToken);
            } catch (Exception e) {
                // do nothing
            }
        }
        return list;
    }

    @NonNull
    public static List<DistrictBean> getDistrictList() {
        List<DistrictBean> districtList = ConfigCache.loadList(App.getInstance(),
                "district_list", "region2.json", DistrictBean.class);
        // Each call rereads and reparses preferences, and the caller gets a fresh list.
        return districtList == null ? new ArrayList<DistrictBean>() : districtList;
    }

    @NonNull
    public static List<City2> getCityList() {
        List<City2> districtList = ConfigCache.loadList(App.getInstance(),
                "city_list", "cityList.json", City2.class);
        return districtList == null ? new ArrayList<City2>() : districtList;
    }
}
