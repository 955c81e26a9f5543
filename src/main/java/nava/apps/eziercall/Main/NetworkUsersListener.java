/*
 * Turns a network's user list into four parallel arrays that leave out this phone's entry, then
 * posts a UserListBuilder to the UI thread. Each JSON object supplies phone_id, user_name and
 * online_status, and emptyList gets an empty string in each filled slot so it lines up with the
 * other arrays.
 */
package nava.apps.eziercall.Main;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.UserListBuilder;

public final class NetworkUsersListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        Log.i("Walkie Talkie Service", "Network Users List Received");
        String networkName = (String) args[0];
        JSONArray users = (JSONArray) args[1];
        // The list holds this phone too, which is left out
        String[] emptyList = new String[users.length() - 1];
        String[] phoneIdList = new String[users.length() - 1];
        // All four arrays have room for length minus one and assume this phone appears exactly
        // once. With 4 users, the 3 others fill slots 0..2. A row dropped by JSONException leaves
        // a null name and id and a false online flag in the last slot.
        int otherCount = users.length() - 1;
        String[] userNameList = new String[otherCount];
        boolean[] onlineList = new boolean[users.length() - 1];
        int index = 0;
        // index only advances for kept rows, so the other users stay packed at the front in their
        // original order while i walks the whole JSON array.
        for (int i = 0; i < users.length(); i++) {
            try {
                JSONObject user = (JSONObject) users.get(i);
                String phoneId = user.getString("phone_id");
                String userName = user.getString("user_name");
                boolean online = user.getBoolean("online_status");
                if (!phoneId.equals(WalkieTalkieService.phoneId)) {
                    userNameList[index] = userName;
                    emptyList[index] = "";
                    phoneIdList[index] = phoneId;
                    onlineList[index] = online;
                    index++;
                }
            } catch (JSONException ignored) {
            }
        }
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            // getClass throws NullPointerException when no activity is set, and the catch below
            // then skips the UI update; a non-MainActivity listener fails the cast the same way.
            mainActivity.getClass();
            Log.i("MainActivity", "Network Users List Received: " + otherCount);
            // The builder is posted with runOnUiThread because this listener is called by the
            // socket client rather than on the UI thread.
            mainActivity.runOnUiThread(new UserListBuilder(mainActivity, userNameList, phoneIdList, onlineList, emptyList));
        } catch (Exception ignored) {
        }
    }
}
