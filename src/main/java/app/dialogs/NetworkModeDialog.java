/*
 * First step of the network flow: a dialog with two buttons that opens either JoinNetworkDialog or
 * CreateNetworkDialog and passes its own cancelable flag on. Each click posts the next dialog with
 * runOnUiThread, which runs it at once on the UI thread, and then dismisses this one.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.R;

public final class NetworkModeDialog implements Runnable {

    public final MainActivity activity;
    public final boolean cancelable;

    public NetworkModeDialog(MainActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.activity_network_mode, null);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.setTitle("");
                // The flag chosen here is reused by every later dialog in the join and create
                // paths, except the QR scanner.
                dialog.setCancelable(cancelable);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();

        Button btnJoinNetwork = (Button)view.findViewById(R.id.Network_Mode_Join_Button);
                Button btnCreateNetwork = (Button)view.findViewById(R.id.Network_Mode_Create_Button);
                btnJoinNetwork.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // The next dialog is shown before this one is dismissed, so there is no moment
                // when neither is on screen.
                activity.runOnUiThread(new JoinNetworkDialog(activity, cancelable));
                dialog.dismiss();
            }
        });

                btnCreateNetwork.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                activity.runOnUiThread(new CreateNetworkDialog(activity, cancelable));
                dialog.dismiss();
            }
        });
    }
}
