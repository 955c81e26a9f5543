// Stands in for the ads SDK's interstitial ad type.
package interstitial;

import android.app.Activity;

public abstract class InterstitialAdLoader {
    public abstract void setContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
