package overlay;

import android.view.View;

/**
 * The main screen's banner overlay. MainActivity sets its view in onCreate.
 */
public final class BannerOverlay {
    public static final BannerOverlay instance = new BannerOverlay();
    public View view;
}
