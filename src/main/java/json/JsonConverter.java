package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Converts between objects and JSON with Gson.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * Reads an already parsed value (maps and lists from a looser type) as the given type.
     */
    public <T> T convert(Object src, Type typeOfT) {
        return gson.fromJson(gson.toJsonTree(src), typeOfT);
    }

    public <T> T fromJson(JsonElement json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
