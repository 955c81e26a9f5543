// Stands in for AdMob's JSON payload builder, an org.json object.
package json;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder extends JSONObject {
    // The value comes first: putString(message, "message") sets "message".
    public JsonBuilder putString(String value, String key) throws JsonException {
        try {
            put(key, value);
            return this;
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    public JsonBuilder putInt(String key, int value) throws JsonException {
        try {
            put(key, value);
            return this;
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }
}
