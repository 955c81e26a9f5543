package overlay;

import android.view.View;

/**
 * The main screen's notice overlay. MainActivity sets its view in onCreate.
 */
public final class NoticeOverlay {
    public static final NoticeOverlay instance = new NoticeOverlay();
    public View view;
}
