/*
 * Runnable that shows the shared hint overlay when its view exists and is not visible, and posts a
 * hide task 2500 ms later on the current thread's looper.
 */
package app.dialogs;

import android.os.Handler;
import android.view.View;

public final class ShowHintTask implements Runnable {
    @Override public final void run() {
        overlay.HintOverlay show_hint = overlay.HintOverlay.instance;
        if (show_hint.view != null && show_hint.view.getVisibility() != View.VISIBLE) {
            show_hint.view.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new overlay.HideHintOverlay(show_hint),2500);
        }
    }
}
