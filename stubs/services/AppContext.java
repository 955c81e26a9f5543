// Stands in for AdMob's service holder: the one PowerState of the app.
package services;

import app.ads.PowerState;

public final class AppContext {
    public static final AppContext instance = new AppContext();
    public final PowerState powerState = new PowerState();
}
