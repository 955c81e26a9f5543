/*
 * Edits the user's nickname: the field starts with the name stored in LicenseManager, Save
 * validates the text, stores the trimmed name through MainActivity.saveNickname, and calls the
 * service's reconnect when WalkieTalkieService.networkConnected is set. The dialog stays open
 * after any validation error and is dismissed once the name is saved.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.R;
import license.LicenseManager;

public final class ProfileDialog implements Runnable {

    public final MainActivity activity;
    public final boolean cancelable;

    public ProfileDialog(MainActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_profile, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Button btnSave = (Button)view.findViewById(R.id.Profile_Save_Button);
        final EditText nickname = (EditText)view.findViewById(R.id.Profile_Name_Edit);
        // getNickname is compared with equals, so it must not return null; an empty nickname
        // leaves the field blank.
        String mem_nick = LicenseManager.getInstance(activity).getNickname();
        if (!mem_nick.equals(""))
        {
            nickname.setText(mem_nick);
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Checks run in order: empty, longer than 16 characters, then blank after
                // trimming. The length limit counts raw text, so "  Alexander12345  " (18 chars)
                // is rejected although the trimmed name has 14.
                if (TextUtils.isEmpty(nickname.getText()))
                {
                    activity.showToast((String) activity.getResources().getText(R.string.NO_NICKNAME_ERROR), Toast.LENGTH_SHORT);
                }
                else if (nickname.getText().length() > 16)
                {
                    activity.showToast((String) activity.getResources().getText(R.string.LONG_NICKNAME_ERROR), Toast.LENGTH_SHORT);
                }
                else if (nickname.getText().toString().trim().length() == 0 || nickname.getText().toString().trim().substring(0, 1).equals(" "))
                {
                    activity.showToast((String) activity.getResources().getText(R.string.NO_NICKNAME_ERROR), Toast.LENGTH_SHORT);
                }
                else
                {
                    String str_nickname = nickname.getText().toString().trim();
                    // The nickname is saved before any reconnect attempt, so it stays stored even
                    // if the reconnect fails.
                    activity.saveNickname(str_nickname);
                    boolean flag = false;
                    try
                    {
                        // Any exception leaves flag false, so no reconnect is tried.
                        flag = WalkieTalkieService.networkConnected;
                    }
                    catch (Exception e)
                    {

                    }
                    if (flag)
                    {
                        try
                        {
                            // Exceptions from reconnect are swallowed; the dialog still closes on
                            // the next line.
                            activity.service.reconnect();
                        }
                        catch (Exception e)
                        {

                        }
                    }
                    dialog.dismiss();
                }
            }
        });
    }
}
