/*
 * A Runnable that sets the hint overlay's view to GONE; it needs that view set by
 * MainActivity.onCreate first.
 */
package overlay;

import android.view.View;

/**
 * Hides the hint overlay again.
 */
public final class HideHintOverlay implements Runnable {
    public final HintOverlay overlay;

    public HideHintOverlay(HintOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.view.setVisibility(View.GONE);
    }
}
