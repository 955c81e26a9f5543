/*
 * Shows a dialog where the user names a new network and picks private or public, then asks the
 * service for a network token. run() builds and shows a Dialog, so it is posted to the UI thread
 * with runOnUiThread, as NetworkModeDialog does. The two checkbox listeners keep the private and
 * public boxes exclusive, and the create button reads the public box to choose the network type.
 * The dialog stays open when the name fails validation so the user can correct it, and is
 * dismissed once a request is sent or an alert or toast is shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.R;

public final class CreateNetworkDialog implements Runnable {

    public final MainActivity activity;
    /**
     * Passed to Dialog.setCancelable, so it decides whether back or an outside touch can close the
     * dialog without creating anything.
     */
    public final boolean cancelable;

    public CreateNetworkDialog(MainActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_create_network, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.setCancelable(cancelable);
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Button btnCreate = (Button)view.findViewById(R.id.Create_Network_Create_Button);
        final EditText netname = (EditText)view.findViewById(R.id.Create_Network_Network_Name_Edit);
        final CheckBox chkboxPrivate = (CheckBox)view.findViewById(R.id.Create_Network_Private_Checkbox);
        final CheckBox chkboxPublic = (CheckBox)view.findViewById(R.id.Create_Network_Public_Checkbox);
        // Each listener sets its own box checked and the other unchecked, so after any click
        // exactly one of the two is checked, and clicking an already checked box leaves it
        // checked.
        chkboxPrivate.setOnClickListener(new PrivateCheckListener(chkboxPrivate, chkboxPublic));
        chkboxPublic.setOnClickListener(new PublicCheckListener(chkboxPrivate, chkboxPublic));
        btnCreate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Checks run in order: empty, then longer than 20 characters, then blank after
                // trimming. The length check counts the raw text, so "   abcdefghijklmnopqr" (3
                // spaces plus 18 letters, 21 chars) is rejected as too long even though the
                // trimmed name has 18.
                if (TextUtils.isEmpty(netname.getText()))
                {
                    activity.showToast((String) activity.getResources().getText(R.string.NO_NETWORK_NAME_ERROR), Toast.LENGTH_SHORT);
                }
                else if (netname.getText().length() > 20)
                {
                    activity.showToast((String) activity.getResources().getText(R.string.LONG_NETWORK_NAME_ERROR), Toast.LENGTH_SHORT);
                }
                else if (netname.getText().toString().trim().length() == 0 || netname.getText().toString().trim().substring(0, 1) == " ")
                {
                    activity.showToast((String) activity.getResources().getText(R.string.NO_NETWORK_NAME_ERROR), Toast.LENGTH_SHORT);
                }
                else
                {
                    // The trimmed name is what gets sent, so surrounding spaces never reach the
                    // server.
                    String str_networkname = netname.getText().toString().trim();
                    // When the activity is not connected, no request is made and only the
                    // disconnected alert is shown.
                    if (activity.connected)
                    {
                        // An unchecked public box is sent as false, which makes the request a
                        // private network.
                        boolean isPublicNetwork = chkboxPublic.isChecked();
                        boolean flag = false;
                        try
                        {
                            // Any exception leaves flag false, so a failed read is handled the
                            // same as no server connection.
                            flag = WalkieTalkieService.serverConnected;
                        }
                        catch (Exception e)
                        {

                        }
                        if (flag)
                        {
                            try
                            {
                                // Exceptions from the request are swallowed, and the connecting
                                // message below is posted whether or not the call succeeded.
                                activity.service.requestNetworkToken(str_networkname, isPublicNetwork);
                            }
                            catch (Exception e)
                            {

                            }
                            //Display connecting msg
                            String str_msg = (String)activity.getResources().getText(R.string.CONNECTING_SERVER);
                            activity.runOnUiThread(new ProgressDialogTask(activity, str_msg));
                        }
                        else
                        {
                            // Without a server connection the user gets only this toast, and the
                            // dialog is still dismissed below.
                            activity.showToast("No Network Connection", Toast.LENGTH_SHORT);
                        }
                    }
                    else
                    {
                        activity.showAlert(activity.getString(R.string.DISCONNECTED), activity.getString(R.string.NOT_CONNECTED_TO_NETWORK_ERROR), activity.getString(R.string.OK));
                    }
                    // Reached after the connected and disconnected branches alike, but never after
                    // a validation error.
                    dialog.dismiss();
                }
            }

        });
    }
}
