/*
 * Shares one lazily built Gson instance for all JSON conversion. The instance lives in a holder
 * class, so it is created on the first call to getGson and reused after that. Date fields are read
 * by DateDeserializer, which takes a numeric JSON value as epoch milliseconds. The fromJson
 * variants declare Exception, so callers must handle parse errors.
 */
package com.caldazo.yymw.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class GsonUtils {

    protected static Gson getGson() {
        return GsonHolder.gson;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static String toJsonWithType(Object t, Type type) {
        return getGson().toJson(t, type);
    }

    public static String toJsonList(List<?> list) {
        return toJsonWithType(list, new TypeToken<List<?>>(){}.getType());
    }

    public static <T> T fromJson(String jsonStr, Class<T> type) throws Exception {
        return getGson().fromJson(jsonStr, type);
    }

    public static <T> T fromJsonType(String jsonStr, Type type) throws Exception {
        return getGson().fromJson(jsonStr, type);
    }

    public static <T> T fromJsonToken(String jsonStr, TypeToken<T> typeToken) throws Exception {
        return fromJsonType(jsonStr, typeToken.getType());
    }

    private static class GsonHolder {
        /**
         * DateDeserializer only reads dates, so writing a Date still goes through the
         * DateFormat.LONG style set here.
         */
        private static final Gson gson =
                new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer())
                        .setDateFormat(DateFormat.LONG)
                        .create();
    }

    public static class DateDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(
                com.google.gson.JsonElement jsonElement,
                Type type,
                JsonDeserializationContext jsonDeserializationContext
        ) throws JsonParseException {
            return parseDate(jsonElement, type, jsonDeserializationContext);
        }

        public Date parseDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // Expects a JSON number such as 1500000000000 and gives a Date that many milliseconds
            // after the epoch; a non-primitive element throws from getAsJsonPrimitive.
            return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
        }
    }
}
