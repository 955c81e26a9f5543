package nava.apps.eziercall.Main;

import a9.k_2;

import android.util.Log;

import b9.a_2;

import gb.b_2;
import gb.c_2;

public final class PublicNetworksListener implements a_2.a_3 {
    @Override
    public final void a(Object... args) {
        k_2 currentSocket = WalkieTalkieService.socket;
        Log.i("Walkie Talkie Service", "Public Networks List Received");
        gb.a_2 networks = (gb.a_2) args[0];
        // Nothing is dropped here, so slots keep the server's order. All three reads happen before
        // any store, so an entry missing a field leaves null at its index in every array.
        String[] tokens = new String[networks.f()];
        String[] names = new String[networks.f()];
        String[] sizes = new String[networks.f()];
        for (int i = 0; i < networks.f(); i++) {
            try {
                c_2 network = (c_2) networks.a(i);
                String token = network.q("network_token");
                String name = network.q("network_name");
                String size = network.q("network_size");
                tokens[i] = token;
                names[i] = name;
                sizes[i] = size;
            } catch (b_2 ignored) {
            }
        }
        try {
            ((MainActivity) WalkieTalkieService.mainActivity).showPublicNetworks(tokens, names, sizes);
        } catch (Exception ignored) {
        }
    }
}
