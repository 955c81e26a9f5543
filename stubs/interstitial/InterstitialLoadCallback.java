// Stands in for the ads SDK's interstitial load callback: onLoaded / onFailed.
package interstitial;

public abstract class InterstitialLoadCallback extends AdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailed(ads.AdLoadError error);

    @Override
    public final void onAdLoaded(Object ad) {
        onLoaded(ad);
    }

    @Override
    public final void onAdFailedToLoad(adrequest.AdLoadError error) {
        onFailed(error);
    }
}
