/*
 * Messaging service that only logs each refreshed registration token under its tag.
 */
package nava.apps.eziercall.Main;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public final String tag = "MyFirebaseMessagingService";

    /**
     * Called when the FCM registration token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(tag, "Refreshed token: " + token);
    }
}
