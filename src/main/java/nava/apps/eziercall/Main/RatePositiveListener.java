/*
 * Rate button of the rating popup: it stores 3 under MEM16, above the timer's limit of fewer than
 * two requests, so no later popup is posted, then opens the rating page.
 */
package nava.apps.eziercall.Main;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import license.LicenseManager;

public final class RatePositiveListener implements DialogInterface.OnClickListener
{
    public final RatePopupTask task;

    public RatePositiveListener(RatePopupTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = LicenseManager.getInstance(task.counterTimer.activity).preferences.edit();
        editor.putInt("MEM16", 3);
        editor.commit();
        task.counterTimer.activity.openRatePage();
    }
}
