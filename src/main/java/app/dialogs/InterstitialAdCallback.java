package app.dialogs;

import android.util.Log;

import nava.apps.eziercall.Main.MainActivity;

/** Full-screen content callbacks for the interstitial ad. */
public final class InterstitialAdCallback extends androidx.activity.result.c_2 {
	public final InterstitialAdCallback2 host;

	public InterstitialAdCallback(InterstitialAdCallback2 host) {
		this.host = host;
	}

	@Override
	public final void z() {
		Log.i("MainActivity", "Interstitial Ad Failed");
	}

	@Override
	public final void B() {
		MainActivity.interstitialShowing = true;//shown anuncio
		// Drops the activity's reference once the ad is shown. interstitialShowing stays true
		// until x runs.
		host.activity.interstitialAd = null;
		Log.d("MainActivity", "Interstitial ad was shown.");
	}
	@Override
	public final void x() {
		MainActivity.interstitialShowing = false;
		Log.i("MainActivity", "Interstitial Ad closed");
	}

}
