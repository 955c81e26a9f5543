/*
 * Cancel listener with an empty body, for dialogs that need a cancel listener set but want no
 * extra behaviour.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    public NoOpCancelListener() {
    }
    
    public final void onCancel(DialogInterface dialog) {
    }
}
