// Stands in for the bundled JSON library's array; hands on to Android's org.json.JSONArray.
package gb;

import org.json.JSONArray;
import org.json.JSONException;

public final class a_2 {
    public final JSONArray json;

    public a_2() {
        this(new JSONArray());
    }

    public a_2(JSONArray json) {
        this.json = json;
    }

    // length
    public final int f() {
        return json.length();
    }

    // get: objects and arrays come back as c_2 and a_2
    public final Object a(int index) throws b_2 {
        try {
            return c_2.in(json.get(index));
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // getString
    public final String e(int index) throws b_2 {
        try {
            return json.getString(index);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
