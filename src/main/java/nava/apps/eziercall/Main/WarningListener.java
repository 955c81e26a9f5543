/*
 * Shows a server warning as notice text on the UI thread and then calls playWarning(300) on the
 * activity.
 */
package nava.apps.eziercall.Main;

import android.util.Log;

import io.socket.emitter.Emitter;

import app.dialogs.NoticeTextTask;

public final class WarningListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        Log.i("Walkie Talkie Service", "Warning Received");
        int size = (Integer) args[0];
        int color = (Integer) args[1];
        String message = (String) args[2];
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.getClass();
            // The color conversion matches BannerListener: subtracting 2^24 from a 24-bit value
            // sets the top byte, so 0 becomes -16777216.
            mainActivity.runOnUiThread(new NoticeTextTask(mainActivity, message, color - 16777216, size));
            mainActivity.playWarning(300);
        } catch (Exception ignored) {
        }
    }
}
