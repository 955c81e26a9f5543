/*
 * Receives the interstitial load result for the splash activity. On success it stores the ad,
 * attaches an InterstitialContentCallback, cancels redirectTimer and shows the ad. On failure it
 * clears the ad reference, opens the main activity and cancels the timer.
 */
package splash;

import android.util.Log;

import nava.apps.eziercall.Splash.SplashActivity;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAdLoader;

public final class InterstitialLoadCallback extends AdLoadCallback {
    public final SplashActivity activity;

    @Override
    public final void onAdLoaded(Object loaded) {
        InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) loaded;
        SplashActivity splashActivity = this.activity;
        splashActivity.interstitialAd = interstitialAdLoader;
        // The content callback is attached before show, so events from the shown ad reach the
        // activity.
        interstitialAdLoader.setContentCallback(new InterstitialContentCallback(this));
        // redirectTimer is cancelled before the ad is shown.
        splashActivity.redirectTimer.cancel();
        InterstitialAdLoader interstitialAd = this.activity.interstitialAd;
        SplashActivity host = this.activity;
        if (interstitialAd != null) {
            interstitialAd.show(host);
        } else {
            Log.d(host.rttag, "The interstitial ad wasn't ready yet.");
            this.activity.openMainActivity();
        }
        Log.i(this.activity.rttag, "Interstitial Ad loaded");
    }

    @Override
    public final void onAdFailedToLoad(adrequest.AdLoadError error) {
        SplashActivity splashActivity = this.activity;
        splashActivity.interstitialAd = null;
        splashActivity.openMainActivity();
        splashActivity.redirectTimer.cancel();
        Log.i(splashActivity.rttag, "Interstitial Ad Failed");
    }

    public InterstitialLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
