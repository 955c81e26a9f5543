// Stands in for the ads SDK's full-screen content callback.
package interstitial;

public abstract class FullScreenContentCallback {
    /** The ad was shown. */
    public abstract void onAdShowedFullScreenContent();

    /** The ad was closed. */
    public abstract void onAdDismissedFullScreenContent();

    /** The ad could not be shown. */
    public abstract void onAdFailedToShowFullScreenContent();
}
