/*
 * Stops the activity's progress timer and dismisses its progress dialog; both fields must be
 * non-null.
 */
package app.dialogs;

import nava.apps.eziercall.Main.MainActivity;

public final class TimerCancelTask implements Runnable {
	public final MainActivity activity;

	public TimerCancelTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.progressTimer.cancel();
		activity.progressDialog.cancel();
	}
}
