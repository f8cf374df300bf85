package params;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the parameters of a request; the caller puts its own into the map it builds.
 */
public class ParamMapBuilder {

    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> build() {
        return params;
    }
}
