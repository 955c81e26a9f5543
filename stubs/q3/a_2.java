// Stands in for the ads SDK's interstitial load call: a blank ad, delivered on the main thread; an
// empty ad unit id or a device with no network fails.
package q3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import interstitial.AdLoadCallback;
import interstitial.Interstitial;

public final class a_2 {
    public static void b(Context context, String adUnitId, h3.e_2 request, AdLoadCallback callback) {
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
}
