// Stands in for Firebase's FirebaseMessaging: there is no outside token source (iid), so the token
// is fetched by a TokenFetchTask run on the executor initExecutor.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context context;
    public FirebaseInstanceIdInternal iid;
    public final ExecutorService initExecutor = executor;

    FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return new FirebaseMessaging(app.getApplicationContext());
    }
}
