package overlay;

import android.view.View;

/**
 * Hides the PTT hold alert overlay again.
 */
public final class OverlayHider implements Runnable {
    public final PttOverlay overlay;

    public OverlayHider(PttOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.overlayView.setVisibility(View.GONE);
    }
}
