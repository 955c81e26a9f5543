/*
 * Posts to the UI thread a notice that push-to-talk was held past holdSeconds and the user must
 * now wait waitSeconds, then shows the shared overlay and schedules its hiding.
 */
package app.dialogs;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.R;

import overlay.OverlayHider;
import overlay.PttOverlay;

public final class PttHoldAlert implements Runnable {
	public final MainActivity activity;
	public final int holdSeconds;
	public final int waitSeconds;

	public PttHoldAlert(MainActivity activity, int holdSeconds, int waitSeconds) {
		this.activity = activity;
		this.holdSeconds = holdSeconds;
		this.waitSeconds = waitSeconds;
	}

	@Override
	public final void run() {
		Log.i("MainActivity", "PTT Hold Alert " + holdSeconds + " Talker Name: " + waitSeconds);
		final Runnable r = new Runnable() {
			public void run() {
				activity.pttHoldText.setText(activity.getResources().getString(R.string.CANNOT_HOLD_PTT_MORE_THAN) + " " + holdSeconds + " " + activity.getResources().getString(R.string.SECONDS) + "\n" + activity.getResources().getString(R.string.NOW_WAIT_FOR) +
						" " + waitSeconds + " " + activity.getResources().getString(R.string.SECONDS));
				PttOverlay instance = PttOverlay.INSTANCE;
				View overlay = instance.overlayView;
				if(overlay != null){
					// Hiding is scheduled only when the overlay becomes visible, so repeated
					// alerts while it shows add no extra hide callbacks.
					if(overlay.getVisibility() != View.VISIBLE){
						overlay.setVisibility(View.VISIBLE);
						int countDownTime = 10;
						try{
							// Falls back to 10 seconds if reading the service value fails.
							countDownTime = WalkieTalkieService.pttBlockTime;
						}
						catch(Exception e){

						}
						// The no-argument Handler binds to the current thread's looper, the UI
						// thread here because this block runs through runOnUiThread.
						Handler pttHandler = new Handler();
						java.lang.Runnable goneState = new OverlayHider(instance);
						// Seconds to milliseconds: 10 gives 10000.
						pttHandler.postDelayed(goneState, countDownTime*1000);
					}
				}
			}
		};
		activity.runOnUiThread(r);
	}
}
