/*
 * A dialog button click stops the splash activity's pollTimer, drops the reference and finishes
 * the activity.
 */
package splash;

import android.content.DialogInterface;

import nava.apps.eziercall.Splash.SplashActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SplashActivity splashActivity = this.activity;
        // pollTimer must still be set when the button is clicked, since it is used without a null
        // check.
        splashActivity.pollTimer.cancel();
        splashActivity.pollTimer = null;
        splashActivity.finish();
    }

    public FinishOnClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
