/*
 * Runs when the rating popup is cancelled without a button; like Cancel, it resets the MEM15
 * minute count to zero and leaves MEM16 unchanged.
 */
package nava.apps.eziercall.Main;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import license.LicenseManager;

public final class RateDialogCancelListener implements DialogInterface.OnCancelListener
{
    public final RatePopupTask task;

    public RateDialogCancelListener(RatePopupTask task)
    {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        SharedPreferences.Editor editor = LicenseManager.getInstance(task.counterTimer.activity).preferences.edit();
        editor.putInt("MEM15", 0);
        editor.commit();
    }
}
