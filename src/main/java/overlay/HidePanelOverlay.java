/*
 * A Runnable that sets the panel overlay's view to GONE; it needs that view set by
 * MainActivity.onCreate first.
 */
package overlay;

import android.view.View;

/**
 * Hides the panel overlay again.
 */
public final class HidePanelOverlay implements Runnable {
    public final PanelOverlay overlay;

    public HidePanelOverlay(PanelOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.view.setVisibility(View.GONE);
    }
}
