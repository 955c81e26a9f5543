/*
 * Shows the current talker's name in the activity's talker label, or clears the label when
 * showTalker is false.
 */
package app.dialogs;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import nava.apps.eziercall.Main.MainActivity;

public final class TalkerLabelUpdater implements Runnable {
	public final MainActivity activity;
	public final String talkerId;
	public final String talkerName;
	public final boolean showTalker;

	public TalkerLabelUpdater(MainActivity activity, String talkerId, String talkerName, boolean showTalker) {
		this.activity = activity;
		this.talkerId = talkerId;
		this.talkerName = talkerName;
		this.showTalker = showTalker;
	}

	@Override
	public final void run() {
		Log.i("MainActivity", "Talker id: " + talkerId + " Talker Name: " + talkerName);

		if(showTalker){
			SpannableString span2 = new SpannableString("Talker: " + talkerName);
			// "Talker:" spans 0 to 7 at 80% size in white; index 7 is the unstyled space; the name
			// from 8 is full size in yellow.
			span2.setSpan(new RelativeSizeSpan(0.8f), 0,  7, 0); // set size
			span2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 7, 0);// set color
			span2.setSpan(new RelativeSizeSpan(1f), 8,  span2.length(), 0); // set size
			span2.setSpan(new ForegroundColorSpan(Color.YELLOW), 8,  span2.length(), 0);// set color
			activity.talkerText.setText(span2);
		}
		else{
			activity.talkerText.setText("");
		}
	}
}
