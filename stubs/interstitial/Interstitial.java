// Stands in for the ads SDK's loaded interstitial: a blank ad. show() reports shown, then closed
// (posted); a second show reports that it could not be shown.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public final class Interstitial extends InterstitialAdLoader {
    private c_2 callback;
    private boolean shown;

    @Override
    public void setContentCallback(c_2 callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        if (shown) {
            callback.z();
            return;
        }
        shown = true;
        callback.B();
        new Handler(Looper.getMainLooper()).post(callback::x);
    }
}
