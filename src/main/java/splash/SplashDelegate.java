package splash;

import nava.apps.eziercall.Splash.SplashActivity;

/**
 * Consent information updated: loads the consent form.
 */
public final class SplashDelegate implements adsdk.InitListener {
    public final SplashActivity activity;

    public SplashDelegate(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onSuccess() {
        activity.loadConsentForm();
    }
}
