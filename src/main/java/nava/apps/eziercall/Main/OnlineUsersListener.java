package nava.apps.eziercall.Main;

import a9.k_2;

import android.util.Log;

import b9.a_2;

import gb.b_2;

import app.dialogs.UserListAlphaUpdater;

public final class OnlineUsersListener implements a_2.a_3 {
    @Override
    public final void a(Object... args) {
        k_2 currentSocket = WalkieTalkieService.socket;
        Log.i("Walkie Talkie Service", "Online Users List Received");
        gb.a_2 users = (gb.a_2) args[0];
        gb.a_2 phoneIds = (gb.a_2) args[1];
        gb.a_2 details = (gb.a_2) args[2];
        // Each list holds this phone too, which is left out
        String[] userList = new String[users.f() - 1];
        int otherCount = phoneIds.f() - 1;
        String[] phoneIdList = new String[otherCount];
        String[] detailList = new String[details.f() - 1];
        int index = 0;
        // The three lists are read in parallel by index i and must be equal in length. The sizes
        // assume this phone appears exactly once. A row skipped by b_2 leaves a null at the end.
        for (int i = 0; i < users.f(); i++) {
            try {
                String user = users.e(i);
                String phoneId = phoneIds.e(i);
                String detail = details.e(i);
                if (!phoneId.equals(WalkieTalkieService.phoneId)) {
                    detailList[index] = detail;
                    userList[index] = user;
                    phoneIdList[index] = phoneId;
                    index++;
                }
            } catch (b_2 ignored) {
            }
        }
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.getClass();
            Log.i("MainActivity", "Online Users List Received: " + otherCount);
            // Only the phone ids reach the activity. Names and details are collected but not
            // passed.
            mainActivity.runOnUiThread(new UserListAlphaUpdater(mainActivity, phoneIdList));
        } catch (Exception ignored) {
        }
    }
}
