/*
 * Records which public network row was tapped: it marks the row selected and stores the token at
 * that position on the activity, where the Join button reads it.
 */
package nava.apps.eziercall.Main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public final class PublicNetworkItemClickListener implements AdapterView.OnItemClickListener
{
    public final PublicNetworksDialogTask owner;

    public PublicNetworkItemClickListener(PublicNetworksDialogTask owner)
    {
        this.owner = owner;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        view.setSelected(true);

        // Assumes tokens lines up with the adapter's rows; a position past its end throws.
        owner.activity.selectedNetworkToken = owner.tokens[position];

        Log.i("MainActivity", "List Click On Position " + position + " Token: " + owner.activity.selectedNetworkToken);
    }
}
