package nava.apps.eziercall.Main;

import a9.k_2;

import android.util.Log;

import b9.a_2;

import gb.b_2;
import gb.c_2;

import app.dialogs.UserListBuilder;

public final class NetworkUsersListener implements a_2.a_3 {
    @Override
    public final void a(Object... args) {
        k_2 currentSocket = WalkieTalkieService.socket;
        Log.i("Walkie Talkie Service", "Network Users List Received");
        new gb.a_2();
        String networkName = (String) args[0];
        gb.a_2 users = (gb.a_2) args[1];
        // The list holds this phone too, which is left out
        String[] emptyList = new String[users.f() - 1];
        String[] phoneIdList = new String[users.f() - 1];
        int otherCount = users.f() - 1;
        String[] userNameList = new String[otherCount];
        boolean[] onlineList = new boolean[users.f() - 1];
        int index = 0;
        // Each entry needs phone_id, user_name and online_status. One that fails is skipped and
        // leaves trailing null or false slots. The sizes assume this phone appears exactly once.
        for (int i = 0; i < users.f(); i++) {
            try {
                c_2 user = (c_2) users.a(i);
                String phoneId = user.q("phone_id");
                String userName = user.q("user_name");
                boolean online = user.m("online_status");
                if (!phoneId.equals(WalkieTalkieService.phoneId)) {
                    userNameList[index] = userName;
                    // Every other user gets an empty string in the fourth list passed to
                    // UserListBuilder.
                    emptyList[index] = "";
                    phoneIdList[index] = phoneId;
                    onlineList[index] = online;
                    index++;
                }
            } catch (b_2 ignored) {
            }
        }
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.getClass();
            Log.i("MainActivity", "Network Users List Received: " + otherCount);
            mainActivity.runOnUiThread(new UserListBuilder(mainActivity, userNameList, phoneIdList, onlineList, emptyList));
        } catch (Exception ignored) {
        }
    }
}
