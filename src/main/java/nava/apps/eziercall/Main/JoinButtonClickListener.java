/*
 * Handles the Join button of the public networks dialog. It does nothing but warn until a network
 * is picked. Then it closes the dialog and either joins the picked network or, if the activity is
 * offline, shows a disconnected alert.
 */
package nava.apps.eziercall.Main;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import nava.apps.eziercall.R;

public final class JoinButtonClickListener implements View.OnClickListener
{
    public final PublicNetworksDialogTask owner;
    public final Dialog dialog;

    public JoinButtonClickListener(PublicNetworksDialogTask owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {

        // An empty token is the no-selection state set when the dialog opens; a toast asks the
        // user to choose, and the dialog stays open.
        if (owner.activity.selectedNetworkToken.equals(""))
        {
            Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.SELECT_A_NETWORK), Toast.LENGTH_LONG).show();
        }
        else
        {
            dialog.dismiss();
            if (owner.activity.connected)
            {
                // Set before joinNetwork runs, so it is already true during the join.
                owner.activity.isJoiningPublicNetwork = true;
                owner.activity.joinNetwork(owner.activity.selectedNetworkToken);
            }
            else
            {
                owner.activity.showAlert(
                        owner.activity.getString(R.string.DISCONNECTED),
                        owner.activity.getString(R.string.NOT_CONNECTED_TO_NETWORK_ERROR),
                        owner.activity.getString(R.string.OK));
            }

        }


    }
}
