/*
 * Runnable that sets the activity's online-users label. Premium users see a styled label followed
 * by the count; everyone else sees a single space.
 */
package app.dialogs;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public final class OnlineUsersUpdater implements Runnable {
    public final nava.apps.eziercall.Main.MainActivity activity;
    public final boolean isPremium;
    public final int onlineCount;

    public OnlineUsersUpdater(nava.apps.eziercall.Main.MainActivity activity, boolean isPremium, int onlineCount) {
        this.activity = activity;
        this.isPremium = isPremium;
        this.onlineCount = onlineCount;
    }

    @Override
    public void run() {
        if(isPremium){
            SpannableString MS5 = new SpannableString("Online Users: " + this.onlineCount );
            // The prefix has 14 characters. Range 0 to 13 covers "Online Users:" at 80% size in
            // white, the space at index 13 gets no span, and 14 to the end covers the count
            // digits, for example "5" for a count of 5.
            MS5.setSpan(new RelativeSizeSpan(0.8f), 0, 13, 0);
            MS5.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 13, 0);
            MS5.setSpan(new RelativeSizeSpan(1.0f), 14,MS5.length() , 0);
            MS5.setSpan(new ForegroundColorSpan(Color.WHITE), 14,MS5.length(), 0);
            activity.onlineUsersText.setText(MS5);
        }else {
            activity.onlineUsersText.setText(" ");
        }
    }
}
