// Stands in for Firebase's FirebaseMessaging: there is no outside token source (b), so the token
// is fetched by an e7.j_2 run on the executor h.
package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import z6.e_2;

public final class FirebaseMessaging {
    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context context;
    public a8.a_2 b;
    public final ExecutorService h = executor;

    FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance(e_2 app) {
        return new FirebaseMessaging(app.a);
    }
}
