// Stands in for the ads SDK's ad load callback.
package interstitial;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(adrequest.AdLoadError error);
}
