// Stands in for the push library's Task: completion listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (done) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    synchronized void complete(T result, Exception error) {
        this.result = result;
        this.error = error;
        done = true;
        for (OnCompleteListener<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized Exception getException() {
        return error;
    }

    /**
     * Returns the stored result without checks: null before completion or after failure. Play
     * services instead throws in both cases.
     */
    public synchronized T getResult() {
        return result;
    }
}
