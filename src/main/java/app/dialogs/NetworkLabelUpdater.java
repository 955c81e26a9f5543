/*
 * Fills the activity's network name and type labels when connected and clears both otherwise.
 */
package app.dialogs;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.R;

public final class NetworkLabelUpdater implements Runnable {
	public final MainActivity activity;
	public final boolean connected;
	public final String networkName;
	public final boolean publicNetwork;

	public NetworkLabelUpdater(MainActivity activity, boolean connected, String networkName,
							   boolean publicNetwork) {
		this.activity = activity;
		this.connected = connected;
		this.networkName = networkName;
		this.publicNetwork = publicNetwork;
	}

	@Override
	public final void run() {
		if(connected){
			SpannableString span2 = new SpannableString("Network: " + networkName);
			// Spans 0 to 8 cover "Network:" at 80% size; index 8 is the unstyled space; the name
			// from 9 is full size, both parts white.
			span2.setSpan(new RelativeSizeSpan(0.8f), 0,  8, 0); // set size
			span2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 8, 0);// set color
			span2.setSpan(new RelativeSizeSpan(1f), 9,  span2.length(), 0); // set size
			span2.setSpan(new ForegroundColorSpan(Color.WHITE), 9,  span2.length(), 0);// set color
			activity.networkNameText.setText(span2);

			// The public flag comes from the caller; this runnable does not check the network
			// itself.
			if(publicNetwork){
				activity.networkTypeText.setText(activity.getResources().getString(R.string.PUBLIC));
			}
			else{
				activity.networkTypeText.setText(activity.getResources().getString(R.string.PRIVATE));
			}
		}
		else{
			// Empty text hides both labels while keeping the views in place.
			activity.networkNameText.setText("");
			activity.networkTypeText.setText("");
		}
	}
}
