/*
 * Decline handler for the privacy policy: stores that the policy was not accepted, then shows an
 * alert built from string resources. Its OK button and cancelling the alert both end the process
 * with System.exit(1).
 */
package splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import nava.apps.eziercall.R;
import nava.apps.eziercall.Splash.SplashActivity;

import license.LicenseManager;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    /**
     * Cancelling the alert also ends the process, so dismissal cannot skip the exit.
     */
    public static final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public final void onCancel(DialogInterface dialogInterface) {
            System.exit(1);
        }
    }

    public static final class ExitOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            System.exit(1);
        }
    }

    public PrivacyPolicyClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        LicenseManager.getInstance(context).setPolicyAccepted(false);
        new AlertDialog.Builder(context).setTitle(context.getResources().getText(R.string.PRIVACY_POLICY_MENU_TITLE)).setMessage(context.getResources().getText(R.string.POLICY_ERROR)).setPositiveButton(context.getResources().getText(R.string.OK), new ExitOnClickListener()).setOnCancelListener(new ExitOnCancelListener()).show();
    }
}
