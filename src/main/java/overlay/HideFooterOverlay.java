/*
 * A Runnable that sets the footer overlay's view to GONE; it needs that view set by
 * MainActivity.onCreate first.
 */
package overlay;

import android.view.View;

/**
 * Hides the footer overlay again.
 */
public final class HideFooterOverlay implements Runnable {
    public final FooterOverlay overlay;

    public HideFooterOverlay(FooterOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.view.setVisibility(View.GONE);
    }
}
