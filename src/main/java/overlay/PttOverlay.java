package overlay;

import android.view.View;

/**
 * The main screen's PTT hold alert overlay. MainActivity sets its view in onCreate.
 */
public final class PttOverlay {
    public static final PttOverlay INSTANCE = new PttOverlay();
    public View overlayView;
}
