/*
 * Keeps a promotion's JSON object unchanged, so callers read each key with get instead of through
 * fixed fields.
 */
package promotion;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

/**
 * One promotion's description as the server sent it; its keys differ from one kind to another.
 */
@JsonAdapter(ActivityDescriptor.Adapter.class)
public class ActivityDescriptor {

    private final JsonObject json;

    public ActivityDescriptor(JsonObject json) {
        this.json = json;
    }

    public JsonElement get(String key) {
        // Returns null for a key the object does not have.
        return json.get(key);
    }

    static class Adapter implements JsonDeserializer<ActivityDescriptor> {
        @Override
        public ActivityDescriptor deserialize(JsonElement json, java.lang.reflect.Type type,
                                              com.google.gson.JsonDeserializationContext context) {
            // Anything other than a JSON object, such as an array or a primitive, gives null.
            return json.isJsonObject() ? new ActivityDescriptor(json.getAsJsonObject()) : null;
        }
    }
}
