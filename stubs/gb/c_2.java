// Stands in for the bundled JSON library's object; hands on to Android's org.json.JSONObject.
package gb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class c_2 {
    public final JSONObject json;

    public c_2() {
        this(new JSONObject());
    }

    public c_2(JSONObject json) {
        this.json = json;
    }

    // put
    public final c_2 s(String name, Object value) throws b_2 {
        try {
            json.put(name, out(value));
            return this;
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // getString
    public final String q(String name) throws b_2 {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // getBoolean
    public final boolean m(String name) throws b_2 {
        try {
            return json.getBoolean(name);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // org.json values as the app reads them
    public static Object in(Object value) {
        if (value instanceof JSONObject) {
            return new c_2((JSONObject) value);
        }
        return value instanceof JSONArray ? new a_2((JSONArray) value) : value;
    }

    // The app's values as org.json takes them
    public static Object out(Object value) {
        if (value instanceof c_2) {
            return ((c_2) value).json;
        }
        return value instanceof a_2 ? ((a_2) value).json : value;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
