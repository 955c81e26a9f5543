/*
 * Cancel listener whose onCancel has an empty body, so cancelling does nothing extra.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpCancelListener2 implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
