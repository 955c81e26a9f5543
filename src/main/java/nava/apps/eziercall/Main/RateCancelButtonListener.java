/*
 * Cancel button of the rating popup: it resets the minute count stored under MEM15 to zero and
 * leaves the request count under MEM16 as it is.
 */
package nava.apps.eziercall.Main;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import license.LicenseManager;

public final class RateCancelButtonListener implements DialogInterface.OnClickListener
{
    public final RatePopupTask task;

    public RateCancelButtonListener(RatePopupTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = LicenseManager.getInstance(task.counterTimer.activity).preferences.edit();
        editor.putInt("MEM15", 0);
        editor.commit();
    }
}
