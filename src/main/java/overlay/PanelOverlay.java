package overlay;

import android.view.View;

/**
 * The main screen's panel overlay. MainActivity sets its view in onCreate.
 */
public final class PanelOverlay {
    public static final PanelOverlay instance = new PanelOverlay();
    public View view;
}
