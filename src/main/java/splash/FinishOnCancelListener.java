/*
 * Cancelling the dialog stops the splash activity's pollTimer, drops the reference and finishes
 * the activity.
 */
package splash;

import android.content.DialogInterface;

import nava.apps.eziercall.Splash.SplashActivity;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final SplashActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SplashActivity splashActivity = this.activity;
        // pollTimer must still be set when the dialog is cancelled, since it is used without a
        // null check.
        splashActivity.pollTimer.cancel();
        splashActivity.pollTimer = null;
        splashActivity.finish();
    }

    public FinishOnCancelListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
