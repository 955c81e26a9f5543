/*
 * Ends the process with exit status 1 on any button click; PrivacyPolicyDialog uses it for the OK
 * button after the policy is denied.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class PrivacyPolicyExitListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(1);
    }
}
