/*
 * Parses JSON through one shared Gson, which is thread-safe; the Type variant keeps generic
 * arguments that a Class loses.
 */
package com.meizu.store.networkhelper;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJsonByType(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }
}
