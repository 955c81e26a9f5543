package interstitial;

// Stands in for the ads SDK's ad load callback.
public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(adrequest.AdLoadError error);
}
