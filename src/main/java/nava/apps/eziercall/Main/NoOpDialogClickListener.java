/*
 * Dialog click handler that ignores every click and its button index.
 */
package nava.apps.eziercall.Main;

import android.content.DialogInterface;

// No Operation
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
