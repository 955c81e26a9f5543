/*
 * Runnable that shows the shared panel overlay when its view exists and is not visible, and posts
 * a hide task 1500 ms later on the current thread's looper.
 */
package app.dialogs;

import android.os.Handler;
import android.view.View;

public final class ShowPanelTask implements Runnable {
    @Override public final void run() {
        overlay.PanelOverlay show_panel = overlay.PanelOverlay.instance;
        if (show_panel.view != null && show_panel.view.getVisibility() != View.VISIBLE) {
            show_panel.view.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new overlay.HidePanelOverlay(show_panel),1500);
        }
    }
}
