// Stands in for the push library's Task: completion listeners run on the main thread.
package l5;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class i_2<T> {
    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    // Adds a completion listener
    public synchronized i_2<T> c(d_2<T> listener) {
        if (done) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public synchronized void complete(T result, Exception error) {
        this.result = result;
        this.error = error;
        done = true;
        for (d_2<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    // Succeeded
    public synchronized boolean n() {
        return done && error == null;
    }

    public synchronized Exception i() {
        return error;
    }

    public synchronized T j() {
        return result;
    }
}
