package app.dialogs;

import android.util.Log;

import nava.apps.eziercall.Main.MainActivity;

/** Full-screen content callbacks for the interstitial ad. */
public final class InterstitialAdCallback extends interstitial.FullScreenContentCallback {
	public final InterstitialAdCallback2 host;

	public InterstitialAdCallback(InterstitialAdCallback2 host) {
		this.host = host;
	}

	@Override
	public final void onAdFailedToShowFullScreenContent() {
		Log.i("MainActivity", "Interstitial Ad Failed");
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		MainActivity.interstitialShowing = true;//shown anuncio
		// Drops the activity's reference once the ad is shown. interstitialShowing stays true
		// until the ad is dismissed.
		host.activity.interstitialAd = null;
		Log.d("MainActivity", "Interstitial ad was shown.");
	}
	@Override
	public final void onAdDismissedFullScreenContent() {
		MainActivity.interstitialShowing = false;
		Log.i("MainActivity", "Interstitial Ad closed");
	}

}
