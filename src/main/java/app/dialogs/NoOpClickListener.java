/*
 * Dialog button listener with an empty body, used where a button needs a listener but no action of
 * its own.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {
    }
    
    public final void onClick(DialogInterface dialog, int i) {
    }
}
