package nava.apps.eziercall.Main;

import a9.k_2;

import android.util.Log;

import b9.a_2;

import app.dialogs.NoticeTextTask;

public final class WarningListener implements a_2.a_3 {
    @Override
    public final void a(Object... args) {
        k_2 currentSocket = WalkieTalkieService.socket;
        Log.i("Walkie Talkie Service", "Warning Received");
        int size = ((Integer) args[0]).intValue();
        int color = ((Integer) args[1]).intValue();
        String message = (String) args[2];
        try {
            MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
            mainActivity.getClass();
            // As in BannerListener, subtracting 16777216 makes the 24-bit color opaque.
            mainActivity.runOnUiThread(new NoticeTextTask(mainActivity, message, color - 16777216, size));
            mainActivity.playWarning(300);
        } catch (Exception ignored) {
        }
    }
}
