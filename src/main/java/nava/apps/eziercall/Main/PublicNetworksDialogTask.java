/*
 * Runnable that shows the public networks the user can join. If at least one name is given, it
 * opens an untitled, cancelable dialog listing the display names and descriptions. It clears the
 * activity's selected token and wires two listeners: the row listener stores the tapped token, and
 * the Join button listener reads it. With no names it only shows a toast. Both listeners read this
 * task's fields, so tokens must line up with the displayed rows.
 */
package nava.apps.eziercall.Main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import nava.apps.eziercall.R;

public final class PublicNetworksDialogTask implements Runnable
{

    public final MainActivity activity;
    public final String[] names;
    public final ArrayList displayNames;
    public final ArrayList descriptions;
    public final String[] tokens;

    public PublicNetworksDialogTask(MainActivity activity, String[] names, ArrayList displayNames, ArrayList descriptions, String[] tokens)
    {
        this.activity = activity;
        this.names = names;
        this.displayNames = displayNames;
        this.descriptions = descriptions;
        this.tokens = tokens;


    }

    public void run()
    {

        // Only names decides whether there is anything to show; displayNames and tokens are not
        // checked.
        if (names.length > 0)
        {
            final Dialog dialog = new Dialog(activity);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_public_networks_list, null);

            // Must come before setContentView, because Android refuses window features requested
            // after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.setTitle("");
            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            ListView availableNetworksListView = (ListView) dialogView.findViewById(R.id.Public_Networks_List_View);
            Button availableNetworkJoinButton = (Button) dialogView.findViewById(R.id.Public_Networks_List_Join_Button);
            PublicNetworksAdapter listAdapter = new PublicNetworksAdapter(activity, displayNames, descriptions);

            availableNetworksListView.setAdapter(listAdapter);
            // Resetting to empty makes Join refuse until a row is tapped, even if an earlier
            // dialog left a token behind.
            activity.selectedNetworkToken = "";

            availableNetworksListView.setOnItemClickListener(new PublicNetworkItemClickListener(this));
            availableNetworkJoinButton.setOnClickListener(new JoinButtonClickListener(this, dialog));
        }
        else
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.NO_PUBLIC_NETWORK_AVAILABLE), Toast.LENGTH_LONG).show();
        }
    }
}
