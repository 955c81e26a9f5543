/*
 * Adapter for the public networks list; it adds nothing and passes the activity, names and
 * descriptions straight to NetworkListAdapter.
 */
package nava.apps.eziercall.Main;

import java.util.ArrayList;

import adapters.NetworkListAdapter;

public final class PublicNetworksAdapter extends NetworkListAdapter
{


    public PublicNetworksAdapter(MainActivity activity, ArrayList<String> availableNetworks, ArrayList<String> availableNetworkDescriptions)
    {
        super(activity, availableNetworks, availableNetworkDescriptions);

    }


};
