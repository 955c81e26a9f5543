/*
 * Handles a banner event from the socket by reading direction, size, color and message from fixed
 * argument positions, logging each, and asking MainActivity to show the banner.
 */
package nava.apps.eziercall.Main;

import android.util.Log;

import io.socket.emitter.Emitter;

public final class BannerListener implements Emitter.Listener {
    @Override
    public final void call(Object... args) {
        Log.i("Walkie Talkie Service", "Banner Received");
        String direction = (String) args[0];
        Log.i("Walkie Talkie Service", "direction= " + direction);
        int size = (Integer) args[1];
        Log.i("Walkie Talkie Service", "Size=" + size);
        int color = (Integer) args[2];
        Log.i("Walkie Talkie Service", "Color=" + color);
        String message = (String) args[3];
        Log.i("Walkie Talkie Service", "Message" + message);
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            // Subtracting 16777216 (2^24) from a color in 0..16777215 sets the top eight bits and
            // keeps the low 24. For example, 255 becomes -16776961, which is 0xFF0000FF as an int.
            // Any failure here, such as no activity or a listener that is not a MainActivity, is
            // swallowed.
            mainActivity.showBanner(size, color - 16777216, direction, message);
        } catch (Exception ignored) {
        }
    }
}
