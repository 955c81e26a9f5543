/*
 * Converts the public network list in args[0] into three parallel string arrays of token, name and
 * size, and hands them to MainActivity.showPublicNetworks.
 */
package nava.apps.eziercall.Main;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PublicNetworksListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        Log.i("Walkie Talkie Service", "Public Networks List Received");
        JSONArray networks = (JSONArray) args[0];
        // The arrays match the JSON length and are filled at the same index i. A row that fails
        // parsing therefore stays null at its own position instead of shifting later rows, and an
        // empty list gives three empty arrays.
        String[] tokens = new String[networks.length()];
        String[] names = new String[networks.length()];
        String[] sizes = new String[networks.length()];
        for (int i = 0; i < networks.length(); i++) {
            try {
                JSONObject network = (JSONObject) networks.get(i);
                String token = network.getString("network_token");
                String name = network.getString("network_name");
                String size = network.getString("network_size");
                tokens[i] = token;
                names[i] = name;
                sizes[i] = size;
            } catch (JSONException ignored) {
            }
        }
        try {
            ((MainActivity) WalkieTalkieService.mainActivity).showPublicNetworks(tokens, names, sizes);
        } catch (Exception ignored) {
        }
    }
}
