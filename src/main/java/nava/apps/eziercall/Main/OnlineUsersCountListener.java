package nava.apps.eziercall.Main;

import a9.k_2;

import android.util.Log;

import b9.a_2;

public final class OnlineUsersCountListener implements a_2.a_3 {
    @Override
    public final void a(Object... args) {
        // Only index 1 is read, and index 0 is ignored. The count is passed to the activity
        // together with true.
        int onlineCount = ((Integer) args[1]).intValue();
        k_2 currentSocket = WalkieTalkieService.socket;
        Log.i("Walkie Talkie Service", "Number of Online Users: " + onlineCount);
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.updateOnlineUsers(onlineCount, true);
        } catch (Exception ignored) {
        }
    }
}
