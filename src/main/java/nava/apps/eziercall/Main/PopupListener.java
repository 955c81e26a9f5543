/*
 * Reads the eight string arguments of a popup event and posts a PopupDialogTask to the UI thread,
 * passing title, link, image, message, extra and button text in that order.
 */
package nava.apps.eziercall.Main;

import android.util.Log;

import io.socket.emitter.Emitter;

import app.dialogs.PopupDialogTask;

public final class PopupListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        Log.i("Walkie Talkie Service", "Popup received");
        String popupId = (String) args[0];
        String title = (String) args[1];
        String message = (String) args[2];
        String image = (String) args[3];
        String link = (String) args[4];
        String buttonText = (String) args[5];
        String extra = (String) args[6];
        String showOnce = (String) args[7];
        Log.i("Walkie Talkie Service", "Received Link: " + link);
        // A showOnce of exactly "true" removes the popup-page handler. Later popups are then
        // ignored until startSockets registers it again on a new socket; "True" or any other text
        // does not count.
        if (showOnce.equals("true")) {
            WalkieTalkieService.socket.off("popup-page");
        }
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.getClass();
            Log.i("MainActivity", "Popup Received ");
            mainActivity.runOnUiThread(new PopupDialogTask(mainActivity, title, link, image, message, extra, buttonText));
        } catch (Exception ignored) {
        }
    }
}
