package splash;

import nava.apps.eziercall.Splash.SplashActivity;

/**
 * Consent information update failed: goes on to the interstitial.
 */
public final class SplashCallback implements adsdk.PlaybackListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailure(x6.e_2 error) {
        activity.loadInterstitialAd();
    }
}
