package collage.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a value of a JSON object by name; a missing or mistyped value throws JSONException.
 */
public class JsonUtil {

    public static String getString(JSONObject o, String name) throws JSONException {
        return o.getString(name);
    }

    public static JSONArray getArray(JSONObject o, String name) throws JSONException {
        return o.getJSONArray(name);
    }
}
