// Stands in for AdMob's device-state utility: whether the user is present (unlocked screen),
// and the handler EventDispatcher.l passes its strings to.
package app.ads;

import android.content.Context;
import android.util.Log;

public final class PowerState {
    public static final Flags flags = new Flags();
    public boolean userPresent = true;

    // Logs the value and the text it was handed.
    public static void handle(Context context, String value, String text) {
        Log.i("Ads", value + ": " + text);
    }
}
