/*
 * Lets the user type a network token and joins that network through MainActivity.joinNetwork. The
 * field starts with the token stored in LicenseManager, which QrScannerDialog writes when it scans
 * a code and cannot find this field. Connect strips whitespace and then either joins or shows the
 * disconnected alert, dismissing the dialog in both cases but leaving it open when the token is
 * empty.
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
import io.socket.client.Socket;
import license.LicenseManager;

public final class ManualTokenDialog implements Runnable {

    public final MainActivity activity;
    public final boolean cancelable;

    public ManualTokenDialog(MainActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_manual_network_token, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Button btnConnect = (Button)view.findViewById(R.id.Manual_Network_Token_Connect_Button);
        final EditText token = (EditText)view.findViewById(R.id.Manual_Network_Token_Text_Edit);
        // getToken is compared with equals, so it must return a non-null string; an empty stored
        // token leaves the field blank.
        String memtoken = LicenseManager.getInstance(activity).getToken();
        if (!memtoken.equals(""))
        {
            token.setText(memtoken);
        }
        try
        {
            Socket socket = WalkieTalkieService.socket;
        }
        catch (Exception e)
        {

        }
        btnConnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                String str_token = token.getText().toString().trim();
                // Newlines and spaces are removed everywhere, not only at the ends; tabs inside
                // the text are kept because only trim touches other whitespace.
                str_token = str_token.replaceAll("\n", "");
                str_token = str_token.replaceAll(" ", "");
                // A token made only of spaces or newlines ends up as "" and gets NO_TOKEN_ERROR,
                // and the dialog stays open.
                if (TextUtils.isEmpty(token.getText()) || str_token.length() == 0 || str_token.substring(0, 1).equals(" "))
                {
                    activity.showToast((String) activity.getResources().getText(R.string.NO_TOKEN_ERROR), Toast.LENGTH_SHORT);
                }
                else
                {
                    // Joins with the text without spaces and line breaks, so " ab c12\n" is sent as
                    // "abc12".
                    String str_networktoken = str_token;
                    if (activity.connected)
                    {
                        // The flag is set before joinNetwork is called, so it is already true
                        // while the join runs.
                        activity.joinByToken = true;
                        activity.joinNetwork(str_networktoken);
                    }
                    else
                    {
                        activity.showAlert(activity.getString(R.string.DISCONNECTED), activity.getString(R.string.NOT_CONNECTED_TO_NETWORK_ERROR), activity.getString(R.string.OK));
                    }
                    // Dismissed after either the join or the disconnected alert, but never after a
                    // token error.
                    dialog.dismiss();
                }
            }
        });
    }
}
