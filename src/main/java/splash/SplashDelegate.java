package splash;

import nava.apps.eziercall.Splash.SplashActivity;

/**
 * Only keeps a reference to the splash activity; adds no behaviour.
 */
public final class SplashDelegate implements adsdk.InitListener {
    public final SplashActivity activity;

    public SplashDelegate(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
