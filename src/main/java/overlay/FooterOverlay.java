package overlay;

import android.view.View;

/**
 * The main screen's footer overlay. MainActivity sets its view in onCreate.
 */
public final class FooterOverlay {
    public static final FooterOverlay instance = new FooterOverlay();
    public View view;
}
