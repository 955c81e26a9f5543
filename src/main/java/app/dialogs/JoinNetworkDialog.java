/*
 * Offers three ways to join a network: scanning a QR code, typing a token, or asking the server
 * for the list of public networks. Each button dismisses this menu and then either opens the next
 * dialog with runOnUiThread or emits a request on the service's static socket. The cancelable flag
 * is passed on to ManualTokenDialog, while the QR scanner dialog always sets itself cancelable.
 */
package app.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.R;
import license.LicenseManager;

public final class JoinNetworkDialog implements Runnable {

    public final MainActivity activity;
    public final boolean cancelable;

    public JoinNetworkDialog(MainActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_join_network_menu, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Button btnQRCodeScanner = (Button)view.findViewById(R.id.Join_Network_Menu_SCAN_Button);
        Button btnEnterToken = (Button)view.findViewById(R.id.Join_Network_Menu_Manual_Button);
        Button btnSearchNetwork = (Button)view.findViewById(R.id.Join_Network_Menu_Search_Button);
        btnQRCodeScanner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // When camera permission is missing, the listener only requests it with request
                // code 215 and does not open the scanner, so the result comes back through the
                // activity's onRequestPermissionsResult.
                int perm_state = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                //Camera permission disabled by user - request permission
                if (perm_state != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 215);
                }
                //Camera permission enabled - scan barcode
                else
                {
                    activity.runOnUiThread(new QrScannerDialog(activity));
                }
                // The menu is dismissed in both branches, including when the permission request is
                // shown.
                dialog.dismiss();
            }
        });

        btnEnterToken.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // runOnUiThread runs the task right away when called on the UI thread, which a
                // click handler is, so the token dialog is shown before this menu is dismissed.
                activity.runOnUiThread(new ManualTokenDialog(activity, cancelable));
                dialog.dismiss();
            }
        });

        btnSearchNetwork.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Dismissed before any check, so the disconnected alert appears without the menu
                // behind it.
                dialog.dismiss();
                // Any exception in this block is swallowed without telling the user.
                try
                {
                    if (activity.connected)
                    {
                        String str_title = activity.getResources().getString(R.string.LOADING);
                        // The loading dialog is posted before the socket state is checked, so it
                        // appears even when the request below is skipped.
                        activity.runOnUiThread(new ProgressDialogTask(activity, str_title));
                        WalkieTalkieService service = activity.service;
                        //Ask the server for the list of public networks
                        if (WalkieTalkieService.socketAuthenticated && WalkieTalkieService.serverConnected)
                        {
                            // Sends the event with three arguments: a fixed id string, the phone
                            // id and the nickname stored in LicenseManager, which is looked up
                            // with the service as its context.
                            WalkieTalkieService.socket.emit("public-network-list-request", "TEST_GOOGLE_ID", WalkieTalkieService.phoneId, LicenseManager.getInstance(service).getNickname());
                        }
                    }
                    else
                    {
                        activity.showAlert(activity.getString(R.string.DISCONNECTED), activity.getString(R.string.NOT_CONNECTED_TO_NETWORK_ERROR), activity.getString(R.string.OK));
                    }
                }
                catch (Exception e)
                {

                }
            }
        });
    }
}
