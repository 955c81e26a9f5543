/*
 * Button listener with an empty onClick, so a click only has the dialog's own default dismissal.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpClickListener2 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
