// Stands in for the push library's app handle (FirebaseApp); holds the running application.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public final class FirebaseApp {
    private final Context applicationContext;

    public FirebaseApp(Context context) {
        applicationContext = context;
    }

    // The default app
    public static FirebaseApp getInstance() {
        return new FirebaseApp(ActivityThread.currentApplication());
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
