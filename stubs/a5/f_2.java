// Stands in for the consent SDK's component: stored consent preferences, background executor,
// the consent manager (b()) and the consent information (c()).
package a5;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class f_2 {
    public final SharedPreferences b;
    public final Application c;
    public final Executor d = Executors.newSingleThreadExecutor();
    public final b_2 e = new b_2();
    public final t0_2 g;
    public final n_2 h;

    public f_2(Application application) {
        c = application;
        b = application.getSharedPreferences("consent", Context.MODE_PRIVATE);
        h = new n_2(this);
        g = new t0_2(this, new z0_2(h, d));
    }

    public t0_2 b() {
        return g;
    }

    public n_2 c() {
        return h;
    }
}
