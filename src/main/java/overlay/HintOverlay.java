package overlay;

import android.view.View;

/**
 * The main screen's hint overlay. MainActivity sets its view in onCreate.
 */
public final class HintOverlay {
    public static final HintOverlay instance = new HintOverlay();
    public View view;
}
