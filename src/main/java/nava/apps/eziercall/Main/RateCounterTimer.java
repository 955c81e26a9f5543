/*
 * One-minute countdown that counts minutes of use toward a rating request. Each finish adds one to
 * the count stored under MEM15 and restarts the activity's rateTimer while the count is at most
 * 60. Past 60 it stops restarting and, if fewer than two requests were made, increments MEM16 and
 * posts the popup.
 */
package nava.apps.eziercall.Main;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import license.LicenseManager;

public final class RateCounterTimer extends CountDownTimer
{

    public final MainActivity activity;

    public RateCounterTimer(MainActivity activity)
    {
        super(60 * 1000, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        int workMinuteCounter = LicenseManager.getInstance(activity).preferences.getInt("MEM15", 0);
        int rateRequestCounter = LicenseManager.getInstance(activity).preferences.getInt("MEM16", 0);

        workMinuteCounter++;
        if (workMinuteCounter <= 60) activity.rateTimer.start();
        Log.i("MainActivity", "Rate Work Minute Counter = " + workMinuteCounter);

        SharedPreferences.Editor editor = LicenseManager.getInstance(activity).preferences.edit();
        editor.putInt("MEM15", workMinuteCounter);
        editor.commit();

        // Example: with MEM15 at 60 and MEM16 at 0, the count becomes 61, the timer is not
        // restarted, MEM16 becomes 1 and the popup shows.
        if ((rateRequestCounter < 2) && (workMinuteCounter > 60))
        {
            rateRequestCounter++;
            SharedPreferences.Editor requestEditor = LicenseManager.getInstance(activity).preferences.edit();
            requestEditor.putInt("MEM16", rateRequestCounter);
            requestEditor.commit();

            Log.i("MainActivity", "Rate Request Counter = " + rateRequestCounter);
            Log.i("MainActivity", "Rate Request Popup");

            activity.runOnUiThread(new RatePopupTask(this));
        }

    }

    @Override
    public void onTick(long millisUntilFinished)
    {

    }

}
