/*
 * Restarts the activity's progress timer and replaces its progress dialog with a new
 * non-cancelable one showing the message.
 */
package app.dialogs;

import android.app.ProgressDialog;

import nava.apps.eziercall.Main.MainActivity;

public final class ProgressDialogTask implements Runnable {
	public final MainActivity activity;
	public final String message;

	public ProgressDialogTask(MainActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// Cancel before start resets the countdown; progressDialog must already be non-null
		// because it is cancelled first.
		activity.progressTimer.cancel();
		activity.progressTimer.start();
		activity.progressDialog.cancel();
		activity.progressDialog = ProgressDialog.show(activity, null, message, false, false);
	}
}
