/*
 * Runnable that shows the shared footer overlay when its view exists and is not visible, and posts
 * a hide task 1500 ms later on the current thread's looper.
 */
package app.dialogs;

import android.os.Handler;
import android.view.View;

public final class ShowFooterTask implements Runnable {
    @Override public final void run() {
        overlay.FooterOverlay show_footer = overlay.FooterOverlay.instance;
        if (show_footer.view != null && show_footer.view.getVisibility() != View.VISIBLE) {
            show_footer.view.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new overlay.HideFooterOverlay(show_footer),1500);
        }
    }
}
