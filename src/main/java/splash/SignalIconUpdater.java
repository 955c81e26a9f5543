/*
 * Runnable that picks the splash loading image from the activity's tickCount. Ticks 0 to 5 map to
 * signal0, signal1, signal2, signal3, signal2 and signal1, so counting up through them shows the
 * signal bars rise and fall. Any other tick leaves the image as it is.
 */
package splash;

import android.widget.ImageView;

import nava.apps.eziercall.R;
import nava.apps.eziercall.Splash.SplashActivity;

public final class SignalIconUpdater implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        int tick = splashActivity.tickCount;
        if (tick != 0) {
            if (tick == 1) {
                splashActivity.loadingImage.setImageResource(R.drawable.signal1);
                return;
            }
            if (tick == 2) {
                splashActivity.loadingImage.setImageResource(R.drawable.signal2);
                return;
            }
            if (tick == 3) {
                splashActivity.loadingImage.setImageResource(R.drawable.signal3);
                return;
            }
            if (tick == 4) {
                splashActivity.loadingImage.setImageResource(R.drawable.signal2);
                return;
            } else {
                // Ticks outside 0 to 5 return without changing the image.
                if (tick != 5) {
                    return;
                }
                splashActivity.loadingImage.setImageResource(R.drawable.signal1);
                return;
            }
        }
        // Tick 0 shows the empty signal image.
        ImageView loadingImage = splashActivity.loadingImage;
        loadingImage.setImageResource(R.drawable.signal0);
    }

    public SignalIconUpdater(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
