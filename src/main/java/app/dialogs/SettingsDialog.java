/*
 * Shows five checkboxes bound to boolean entries "MEM10" to "MEM14" in LicenseManager's
 * SharedPreferences. The boxes are filled once when the dialog opens, each one defaulting to
 * checked when its key has never been saved. Every click writes only its own key at once with
 * commit, so there is no save step and the dialog can be cancelled freely.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.R;
import license.LicenseManager;

//Settings dialog for configuring app's settings
public class SettingsDialog implements Runnable {

    public final MainActivity activity;

    public SettingsDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_settingse, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        // Cancelling is allowed because every change is already saved when its box is clicked.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        final CheckBox chkboxKeepAudio = (CheckBox)view.findViewById(R.id.Settings_Audio_In_Background_CheckBox);
        final CheckBox chkboxWalkieEffects = (CheckBox)view.findViewById(R.id.Settings_Audio_Effects_CheckBox);
        final CheckBox chkboxAudioManager = (CheckBox)view.findViewById(R.id.Settings_Volume_Ptt_CheckBox);
        final CheckBox chkboxPTTNotification = (CheckBox)view.findViewById(R.id.Settings_PTT_Notification_CheckBox);
        final CheckBox chkboxPTTVibrate = (CheckBox)view.findViewById(R.id.Settings_PTT_VIBRATE_CheckBox);
        //Retrieve preferences
        chkboxKeepAudio.setChecked(LicenseManager.getInstance(activity).preferences.getBoolean("MEM10", true));
        // The true default means that on a fresh install every option shows checked and reads as
        // enabled.
        chkboxWalkieEffects.setChecked(LicenseManager.getInstance(activity).preferences.getBoolean("MEM11", true));
        chkboxAudioManager.setChecked(LicenseManager.getInstance(activity).preferences.getBoolean("MEM12", true));
        chkboxPTTNotification.setChecked(LicenseManager.getInstance(activity).preferences.getBoolean("MEM13", true));
        chkboxPTTVibrate.setChecked(LicenseManager.getInstance(activity).preferences.getBoolean("MEM14", true));
        //Keep audio running when the app is in the background
        chkboxKeepAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // The preferences object is fetched from LicenseManager on every click, not kept
                // in a field.
                LicenseManager manager = LicenseManager.getInstance(activity);
                // isChecked already reflects the toggle from this click, so the stored value
                // matches what the box now shows.
                boolean checked = chkboxKeepAudio.isChecked();
                SharedPreferences.Editor editor = manager.preferences.edit();
                editor.putBoolean("MEM10", checked);
                // commit writes before returning, and its boolean result is not checked.
                editor.commit();
            }
        });
        //Enable playing Walkie Talkie style effects
        chkboxWalkieEffects.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                LicenseManager manager = LicenseManager.getInstance(activity);
                boolean checked = chkboxWalkieEffects.isChecked();
                SharedPreferences.Editor editor = manager.preferences.edit();
                // Same write as for "MEM10", keyed "MEM11" for the effects box.
                editor.putBoolean("MEM11", checked);
                editor.commit();
            }
        });
        //Enable hardware volumekey control of PTT button
        chkboxAudioManager.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                LicenseManager manager = LicenseManager.getInstance(activity);
                boolean checked = chkboxAudioManager.isChecked();
                SharedPreferences.Editor editor = manager.preferences.edit();
                // Key "MEM12" stores the volume key option.
                editor.putBoolean("MEM12", checked);
                editor.commit();
            }
        });
        //Show notification when PTT is pressed
        chkboxPTTNotification.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                LicenseManager manager = LicenseManager.getInstance(activity);
                boolean checked = chkboxPTTNotification.isChecked();
                SharedPreferences.Editor editor = manager.preferences.edit();
                // Key "MEM13" stores the PTT notification option.
                editor.putBoolean("MEM13", checked);
                editor.commit();
            }
        });
        //Enable vibration when PTT is pressed
        chkboxPTTVibrate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                LicenseManager manager = LicenseManager.getInstance(activity);
                boolean checked = chkboxPTTVibrate.isChecked();
                SharedPreferences.Editor editor = manager.preferences.edit();
                // Key "MEM14" stores the PTT vibration option; each box writes only its own key,
                // so the five never overwrite one another.
                editor.putBoolean("MEM14", checked);
                editor.commit();
            }
        });
    }
}
