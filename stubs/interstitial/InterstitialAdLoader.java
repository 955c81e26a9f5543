// Stands in for the ads SDK's interstitial ad type and its load call: a blank ad, delivered on the
// main thread; an empty ad unit id or a device with no network fails.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class InterstitialAdLoader {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new adrequest.AdLoadError("Invalid request: no ad unit id."));
            } else if (network == null || !network.isConnected()) {
                callback.onAdFailedToLoad(new adrequest.AdLoadError("Network error."));
            } else {
                callback.onAdLoaded(new Interstitial());
            }
        });
    }

    public abstract void setContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
