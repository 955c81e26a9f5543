// Stands in for the ads SDK's interstitial load call: a blank ad, delivered on the main thread; an
// empty ad unit id fails.
package q3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import interstitial.AdLoadCallback;
import interstitial.Interstitial;

public final class a_2 {
    public static void b(Context context, String adUnitId, h3.e_2 request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new adrequest.AdLoadError("Invalid request: no ad unit id."));
            } else {
                callback.onAdLoaded(new Interstitial());
            }
        });
    }
}
