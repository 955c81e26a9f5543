/*
 * Runnable that shows the shared banner overlay when its view exists and is not visible, and posts
 * a hide task 1500 ms later on the current thread's looper.
 */
package app.dialogs;

import android.os.Handler;
import android.view.View;

public final class ShowBannerTask implements Runnable {
    @Override public final void run() {
        overlay.BannerOverlay show_banner = overlay.BannerOverlay.instance;
        if (show_banner.view != null && show_banner.view.getVisibility() != View.VISIBLE) {
            show_banner.view.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new overlay.HideBannerOverlay(show_banner),1500);
        }
    }
}
