/*
 * Builds and shows the rating alert for the activity held by the timer that posted it. It fills
 * the builder's AlertParams directly with a title, star icon and message. Rate goes to
 * RatePositiveListener, Cancel goes to RateCancelButtonListener, and dismissing without a button
 * goes to RateDialogCancelListener.
 */
package nava.apps.eziercall.Main;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import nava.apps.eziercall.R;

public final class RatePopupTask implements Runnable
{

    public final RateCounterTimer counterTimer;

    public RatePopupTask(RateCounterTimer counterTimer)
    {
        this.counterTimer = counterTimer;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(counterTimer.activity);
        AlertController.AlertParams params = builder.P;

        params.mTitle = counterTimer.activity.getString(R.string.RATE);
        params.mIconId = R.drawable.star_icon;
        params.mMessage = counterTimer.activity.getString(R.string.RATE_REQUEST_MESSAGE);
        params.mPositiveButtonText = counterTimer.activity.getString(R.string.RATE);
        params.mPositiveButtonListener = new RatePositiveListener(this);
        params.mNegativeButtonText = counterTimer.activity.getString(R.string.CANCEL);
        params.mNegativeButtonListener = new RateCancelButtonListener(this);
        params.mOnCancelListener = new RateDialogCancelListener(this);
        AlertDialog popup = builder.create();
        popup.show();
    }
}
