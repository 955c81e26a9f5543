/*
 * Ends the whole process with exit status 1 as soon as the dialog it is attached to is cancelled.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class PrivacyPolicyCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        System.exit(1);
    }
}
