/*
 * Updates the push-to-talk panel from one status report. When active it shows the panel, the
 * countdown number and a volume meter, and starts the record timer once; when inactive it hides
 * the panel and stops the timer. The activity's recordTimerStarted flag links the two branches, so
 * repeated active updates do not restart the timer.
 */
package app.dialogs;

import android.util.Log;
import android.view.View;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.R;

public final class PttViewUpdater implements Runnable {
	public final MainActivity activity;
	public final boolean pttActive;
	public final int volumeLevel;
	public final int countDown;

	public PttViewUpdater(MainActivity activity, boolean pttActive, int volumeLevel, int countDown) {
		this.activity = activity;
		this.pttActive = pttActive;
		this.volumeLevel = volumeLevel;
		this.countDown = countDown;
	}

	@Override
	public final void run() {
		Log.i("MainActivity", "Update PTT View: " + pttActive + " Vol: " + volumeLevel + " CountDown: " + countDown);
		if(pttActive){
			activity.pttLayout.setVisibility(View.VISIBLE);
			String countDownString = "" + countDown;
			activity.countDownText.setText(countDownString);
			// Starts only on the first active update after a stop; later updates see the flag set
			// and skip it.
			if(activity.recordTimer != null && !activity.recordTimerStarted){
				Log.i("MainActivity", "Record Timer Started");
				activity.recordTimer.start();
				activity.recordTimerStarted = true;
			}
			// Levels 0 to 10 pick the matching drawable for both meter views; any other value
			// leaves the previous images in place.
			switch(volumeLevel){
				case 0:
					activity.levelView.setBackgroundResource(R.drawable.lvl0);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl0);
					break;
				case 1:
					activity.levelView.setBackgroundResource(R.drawable.lvl1);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl1);
					break;
				case 2:
					activity.levelView.setBackgroundResource(R.drawable.lvl2);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl2);
					break;
				case 3:
					activity.levelView.setBackgroundResource(R.drawable.lvl3);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl3);
					break;
				case 4:
					activity.levelView.setBackgroundResource(R.drawable.lvl4);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl4);
					break;
				case 5:
					activity.levelView.setBackgroundResource(R.drawable.lvl5);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl5);
					break;
				case 6:
					activity.levelView.setBackgroundResource(R.drawable.lvl6);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl6);
					break;
				case 7:
					activity.levelView.setBackgroundResource(R.drawable.lvl7);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl7);
					break;
				case 8:
					activity.levelView.setBackgroundResource(R.drawable.lvl8);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl8);
					break;
				case 9:
					activity.levelView.setBackgroundResource(R.drawable.lvl9);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl9);
					break;
				case 10:
					activity.levelView.setBackgroundResource(R.drawable.lvl10);
					activity.secondLevelView.setBackgroundResource(R.drawable.lvl10);
					break;
			}
		}
		else{
			// INVISIBLE keeps the panel's layout space, so surrounding views do not shift.
			activity.pttLayout.setVisibility(View.INVISIBLE);
			if(activity.recordTimer != null){
				activity.recordTimer.cancel();
			}
			// Cleared even when there is no timer, so the next active update can start one.
			activity.recordTimerStarted = false;
		}
	}
}
