/*
 * Forwards a failed consent information update to the splash activity. The FormError is not read,
 * so every failure takes the same path.
 */
package splash;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import nava.apps.eziercall.Splash.SplashActivity;

/**
 * Consent information update failed: goes on to the interstitial.
 */
public final class SplashCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        activity.loadInterstitialAd();
    }
}
