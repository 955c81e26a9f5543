/*
 * Handles the events of a shown interstitial for the splash activity, which it reaches through the
 * load callback that created it. Each outcome ends in openMainActivity except the shown event,
 * which only clears the activity's ad reference.
 */
package splash;

import android.util.Log;

import nava.apps.eziercall.Splash.SplashActivity;

public final class InterstitialContentCallback extends interstitial.FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    @Override
    public final void onAdShowedFullScreenContent() {
        SplashActivity splashActivity = this.owner.activity;
        splashActivity.interstitialAd = null;
        Log.d(splashActivity.rttag, "Interstitial ad was shown.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SplashActivity splashActivity = this.owner.activity;
        splashActivity.openMainActivity();
        Log.i(splashActivity.rttag, "Interstitial Ad closed");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        SplashActivity splashActivity = this.owner.activity;
        splashActivity.openMainActivity();
        // On a failed show the redirect timer is cancelled as well, after the main activity has
        // been opened.
        splashActivity.redirectTimer.cancel();
        Log.i(splashActivity.rttag, "Interstitial Ad Failed");
    }

    public InterstitialContentCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }
}
