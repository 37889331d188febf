// Stand-in for the hosted database client's value mapper (working local replacement reading JSON files).
package json;

import com.google.gson.Gson;

/**
 * Maps raw database values to typed ones with Gson: models by field name.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** Null stays null; a primitive class gives its box (Gson wraps it). */
    public static <T> T convert(Object value, Class<T> type) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), type);
    }
}
