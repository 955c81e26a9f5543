/*
 * A Runnable that sets the banner overlay's view to GONE; it needs that view set by
 * MainActivity.onCreate first.
 */
package overlay;

import android.view.View;

/**
 * Hides the banner overlay again.
 */
public final class HideBannerOverlay implements Runnable {
    public final BannerOverlay overlay;

    public HideBannerOverlay(BannerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.view.setVisibility(View.GONE);
    }
}
