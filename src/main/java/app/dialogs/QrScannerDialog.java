/*
 * Opens a cancelable dialog with a camera preview surface, hands that surface to
 * BarcodeScannerActivity and waits for decoded text through its ScanResultListener. On a result
 * the dialog closes and the text goes into the manual token field if the activity's findViewById
 * finds it, or else into LicenseManager as the stored token, which ManualTokenDialog uses to fill
 * its field. JoinNetworkDialog creates this dialog only after camera permission has been granted.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import barcode.camera.BarcodeScannerActivity;
import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.R;
import license.LicenseManager;

public final class QrScannerDialog implements Runnable {

    public final MainActivity activity;

    public QrScannerDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_qrcode_scanner, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        SurfaceView camera_view = (SurfaceView)view.findViewById(R.id.QRCode_Scanner_Surfaceview);
        // The scanner gets the activity and the surface; its listener field is assigned on the
        // next statement.
        BarcodeScannerActivity barcode_scanner_activity = new BarcodeScannerActivity(activity, camera_view);
        barcode_scanner_activity.listener = new BarcodeScannerActivity.ScanResultListener() {
            public void onResult(String ret)
            {
                // The scanner dialog is closed first, whichever place the token is written to.
                dialog.dismiss();
                //Fill in the token field if the manual token dialog is open
                EditText textview_networktoken = (EditText)activity.findViewById(R.id.Manual_Network_Token_Text_Edit);
                // A null result means the activity's own window has no view with that id, so the
                // token goes to preferences instead.
                if (textview_networktoken != null)
                {
                    textview_networktoken.setText(ret);
                }
                //Otherwise keep the token in the preferences
                else
                {
                    // The stored token appears in the field the next time ManualTokenDialog opens.
                    LicenseManager.getInstance(activity).setToken(ret);
                }
            }
        };
    }
}
