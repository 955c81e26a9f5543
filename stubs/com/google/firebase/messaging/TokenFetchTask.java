// Stands in for the push library's token fetch task: the token is made on the device (random),
// kept in the app's preferences under "push_token", and a new one is handed to the messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class TokenFetchTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> completion;

    public TokenFetchTask(FirebaseMessaging messaging, int kind, TaskCompletionSource<String> completion) {
        this.messaging = messaging;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            Context context = messaging.context;
            SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            String token = preferences.getString("push_token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                context.startService(new Intent(FirebaseMessagingService.ACTION).setPackage(context.getPackageName()).putExtra("token", token));
                preferences.edit().putString("push_token", token).commit();
            }
            completion.setResult(token);
        } catch (Exception e) {
            completion.setException(e);
        }
    }
}
