/*
 * Dialog button listener that ignores which button was pressed and calls
 * MainActivity.onDialogConfirmed on every click.
 */
package app.dialogs;

import android.content.DialogInterface;

import nava.apps.eziercall.Main.MainActivity;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogConfirmed();
    }
}
