// Stands in for the ads SDK's loaded interstitial: a blank ad. show() reports shown, then closed
// (posted); a second show reports that it could not be shown.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Interstitial extends InterstitialAdLoader {
    private FullScreenContentCallback callback;
    private boolean shown;

    @Override
    public void setContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent();
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
