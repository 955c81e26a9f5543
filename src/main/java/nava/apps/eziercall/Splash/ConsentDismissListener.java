/*
 * Reacts to the consent form closing. It reads the stored consent status through the owning
 * SplashActivity and starts the interstitial request only when consent was obtained. In every case
 * it asks the activity to load the consent form again.
 */
package nava.apps.eziercall.Splash;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.ump.ConsentForm;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final SplashActivity.ConsentFormLoadSuccessListener listener;

    public ConsentDismissListener(SplashActivity.ConsentFormLoadSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed() {
        final SharedPreferences sharedPreferences = listener.getActivity().consentManager.a.b;
        // Only a stored consent_status of exactly 3 counts as obtained, and a missing key reads as
        // 0.
        final boolean isConsentObtained = sharedPreferences.getInt("consent_status", 0) == 3;
        final SplashActivity activity = listener.getActivity();
        if (isConsentObtained) {
            Log.i(activity.rttag, "GDPR Consent obtained");

            activity.loadInterstitialAd();
        }
        else {
            Log.i(activity.rttag, "GDPR Consent not obtained");
        }

        Log.i(activity.rttag, "GDPR form dismissed");
        activity.loadConsentForm();
    }
}
