/*
 * Shows the privacy policy in a dialog that can't be cancelled and saves the user's choice through
 * LicenseManager. Accept saves true and closes the dialog. Deny saves false and then shows an
 * alert whose OK button and cancel both end the process through the two exit listeners, so the app
 * cannot go on without acceptance. Before it is shown, the policy text loses any space that comes
 * right after a newline.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.R;
import license.LicenseManager;

//A dialog for displaying the privacy policy of the app
public final class PrivacyPolicyDialog implements Runnable {

    public final MainActivity activity;

    public PrivacyPolicyDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_privacy_policy, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle((String) activity.getResources().getText(R.string.PRIVACY_POLICY_MENU_TITLE));
        // Back and outside touches are ignored, so the only ways out are the two buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Button btn_accept = (Button)view.findViewById(R.id.Privacy_Policy_Accept_Button);
        Button btn_deny = (Button)view.findViewById(R.id.Privacy_Policy_Deny_Button);
        TextView textview_privacypolicy = (TextView) view.findViewById(R.id.Privacy_Policy_Text);
        // Drops a space only when the character before it in the source is a newline, so a single
        // space per line is removed: "a\n  b" becomes "a\n b".
        String str_text = "";
        String str_display = activity.getString(R.string.PRIVACY_POLICY_TEXT);
        for (int i = 0; i < str_display.length(); i++) {
            char chr = str_display.charAt(i);
            if (chr != ' ' || str_display.charAt(i - 1) != '\n') {
                str_text += chr;
            }
        }
        textview_privacypolicy.setText(str_text);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Acceptance is saved after the dialog closes; nothing else checks the choice
                // here.
                dialog.dismiss();
                //Save user's choice - user has accepted policy
                LicenseManager.getInstance(activity).setPolicyAccepted(true);
            }
        });
        btn_deny.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //Save user's choice - user has denied policy
                LicenseManager.getInstance(activity).setPolicyAccepted(false);
                // The alert has only an OK button, wired to PrivacyPolicyExitListener, and a
                // cancel listener that also exits, so every way of closing it ends the process.
                new AlertDialog.Builder(activity).setTitle(activity.getResources().getText(R.string.PRIVACY_POLICY_MENU_TITLE)).setMessage(activity.getResources().getText(R.string.POLICY_ERROR)).setPositiveButton(activity.getResources().getText(R.string.OK), new PrivacyPolicyExitListener()).setOnCancelListener(new PrivacyPolicyCancelListener()).show();
            }
        });
    }
}
