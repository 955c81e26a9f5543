/*
 * Forwards a successful consent information update to the splash activity by calling its
 * loadConsentForm.
 */
package splash;

import com.google.android.ump.ConsentInformation;

import nava.apps.eziercall.Splash.SplashActivity;

/**
 * Consent information updated: loads the consent form.
 */
public final class SplashDelegate implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final SplashActivity activity;

    public SplashDelegate(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.loadConsentForm();
    }
}
