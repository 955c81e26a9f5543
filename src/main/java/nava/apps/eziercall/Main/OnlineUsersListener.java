package nava.apps.eziercall.Main;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;

import app.dialogs.UserListAlphaUpdater;

public final class OnlineUsersListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        Log.i("Walkie Talkie Service", "Online Users List Received");
        JSONArray users = (JSONArray) args[0];
        JSONArray phoneIds = (JSONArray) args[1];
        JSONArray details = (JSONArray) args[2];
        // Each list holds this phone too, which is left out
        String[] userList = new String[users.length() - 1];
        int otherCount = phoneIds.length() - 1;
        String[] phoneIdList = new String[otherCount];
        String[] detailList = new String[details.length() - 1];
        int index = 0;
        // The three lists are read in parallel by index i and must be equal in length. The sizes
        // assume this phone appears exactly once. A row skipped by JSONException leaves a null at
        // the end.
        for (int i = 0; i < users.length(); i++) {
            try {
                String user = users.getString(i);
                String phoneId = phoneIds.getString(i);
                String detail = details.getString(i);
                if (!phoneId.equals(WalkieTalkieService.phoneId)) {
                    detailList[index] = detail;
                    userList[index] = user;
                    phoneIdList[index] = phoneId;
                    index++;
                }
            } catch (JSONException ignored) {
            }
        }
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.getClass();
            Log.i("MainActivity", "Online Users List Received: " + otherCount);
            // Only the phone ids reach the activity. Names and details are collected but not
            // passed.
            mainActivity.runOnUiThread(new UserListAlphaUpdater(mainActivity, phoneIdList));
        } catch (Exception ignored) {
        }
    }
}
