/*
 * A Runnable that sets the notice overlay's view to GONE; it needs that view set by
 * MainActivity.onCreate first.
 */
package overlay;

import android.view.View;

/**
 * Hides the notice overlay again.
 */
public final class HideNoticeOverlay implements Runnable {
    public final NoticeOverlay overlay;

    public HideNoticeOverlay(NoticeOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.view.setVisibility(View.GONE);
    }
}
