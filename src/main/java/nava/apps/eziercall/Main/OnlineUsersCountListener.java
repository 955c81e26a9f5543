/*
 * Reads the online count from args[1] while ignoring args[0], and passes it to
 * MainActivity.updateOnlineUsers with true; failures, such as no activity, are swallowed.
 */
package nava.apps.eziercall.Main;

import android.util.Log;

import io.socket.emitter.Emitter;

public final class OnlineUsersCountListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        int onlineCount = (Integer) args[1];
        Log.i("Walkie Talkie Service", "Number of Online Users: " + onlineCount);
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.updateOnlineUsers(onlineCount, true);
        } catch (Exception ignored) {
        }
    }
}
