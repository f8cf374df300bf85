/*
 * Wraps one shared Gson instance: fromJson parses a string into the given class and toJsonString
 * serialises any object.
 */
package app.product.present;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJsonString(Object src) {
        return GSON.toJson(src);
    }
}
