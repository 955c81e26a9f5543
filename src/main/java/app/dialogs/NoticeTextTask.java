/*
 * Runnable that writes the given text, colour and size into the activity's notice text view and
 * aligns it left. It then shows the shared notice overlay if its view exists and is not already
 * visible, and schedules a task to hide it ten seconds later.
 */
package app.dialogs;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

public final class NoticeTextTask implements Runnable {
    public final nava.apps.eziercall.Main.MainActivity activity;
    public final String text;
    public final int textColor;
    public final int textSize;

    public NoticeTextTask(nava.apps.eziercall.Main.MainActivity activity, String text, int textColor, int textSize) {
        this.activity = activity;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public void run() {
        activity.noticeText.setText(text);
        activity.noticeText.setTextColor(textColor);
        activity.noticeText.setTextSize(textSize);
        activity.noticeText.setGravity(Gravity.LEFT);
        overlay.NoticeOverlay notice = overlay.NoticeOverlay.instance;
        // An overlay that is already visible is skipped, so no second hide timer is posted. The
        // 10000 ms delay counts from this first show, on the current thread's looper.
        if (notice.view != null && notice.view.getVisibility() != View.VISIBLE) {
            notice.view.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new overlay.HideNoticeOverlay(notice), 10000);
        }
    }
}
