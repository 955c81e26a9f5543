/*
 * Accept button of the consent dialog: closes the dialog, records through LicenseManager that the
 * policy was accepted, then has the splash activity request permissions.
 */
package splash;

import android.app.Dialog;
import android.view.View;

import nava.apps.eziercall.Splash.SplashActivity;

import license.LicenseManager;

public final class AcceptConsentListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public AcceptConsentListener(SplashActivity splashActivity, Dialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        SplashActivity splashActivity = this.activity;
        // The acceptance is stored before the permission request starts.
        LicenseManager.getInstance(splashActivity).setPolicyAccepted(true);
        splashActivity.requestPermissionsIfNeeded();
    }
}
