/*
 * Shows each network name on the first line of the platform's two-line list row, and, through
 * getView, the description at the same index on the second line. Names and descriptions are
 * parallel lists, so descriptions needs an entry for every name.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nava.apps.eziercall.Main.MainActivity;

/**
 * One list row per network name, with its description under it.
 */
public class NetworkListAdapter extends ArrayAdapter<String> {
    public final ArrayList<String> descriptions;

    public NetworkListAdapter(MainActivity activity, ArrayList<String> names, ArrayList<String> descriptions) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, names);
        this.descriptions = descriptions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text2)).setText(descriptions.get(position));
        return row;
    }
}
