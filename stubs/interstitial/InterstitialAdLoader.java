// Stands in for the ads SDK's interstitial ad type.
package interstitial;

import android.app.Activity;

import androidx.activity.result.c_2;

public abstract class InterstitialAdLoader {
    public abstract void setContentCallback(c_2 callback);

    public abstract void show(Activity activity);
}
