package splash;

import nava.apps.eziercall.Splash.SplashActivity;

/**
 * Only keeps a reference to the splash activity; adds no behaviour.
 */
public final class SplashCallback implements adsdk.PlaybackListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
