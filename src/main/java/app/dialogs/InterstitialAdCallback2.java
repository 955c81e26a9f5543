/*
 * Load callback for an interstitial ad. On success it stores the ad on the main activity and
 * attaches a content callback that wraps this object. On failure it only logs.
 */
package app.dialogs;

import android.util.Log;

import nava.apps.eziercall.Main.MainActivity;

public final class InterstitialAdCallback2 extends interstitial.InterstitialLoadCallback {
    public final MainActivity activity;
    public InterstitialAdCallback2(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFailed(ads.AdLoadError loadAdError) {
        Log.i("MainActivity", "Interstitial Ad Failed");
    }
    
    @Override
    public final void onLoaded(Object interstitialAd) {
        // The ad arrives as a plain Object, so it is cast before it is stored and before the
        // content callback is set on it.
        activity.interstitialAd = (interstitial.Interstitial) interstitialAd;
        ((interstitial.Interstitial) interstitialAd).setContentCallback(new InterstitialAdCallback(this));
        Log.i("MainActivity", "Interstitial Ad loaded");
    }
}
