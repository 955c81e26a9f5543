/*
 * Runnable that applies text, colour and size to the activity's status text view. It aligns the
 * text left when the direction string is exactly "left_to_right" and right for any other value.
 */
package app.dialogs;

import android.view.Gravity;

public final class StatusTextUpdater implements Runnable {
    public final nava.apps.eziercall.Main.MainActivity activity;
    public final String text;
    public final int textColor;
    public final int textSize;
    public final String textDirection;

    public StatusTextUpdater(nava.apps.eziercall.Main.MainActivity activity, String text, int textColor, int textSize, String textDirection) {
        this.activity = activity;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.textDirection = textDirection;
    }

    @Override
    public void run() {
        activity.statusText.setText(this.text);
        activity.statusText.setTextColor(this.textColor);
        // A plain number passed to setTextSize is read as scaled pixels, so textSize is in sp.
        activity.statusText.setTextSize(this.textSize);
        // textDirection must be non-null because equals is called on it.
        if (this.textDirection.equals("left_to_right")) {
            activity.statusText.setGravity(Gravity.LEFT);
        } else {
            activity.statusText.setGravity(Gravity.RIGHT);
        }
    }
}
