// Stands in for the push library's app handle (FirebaseApp); holds the running application.
package z6;

import android.app.ActivityThread;
import android.content.Context;

public final class e_2 {
    public final Context a;

    public e_2(Context context) {
        a = context;
    }

    // The default app
    public static e_2 b() {
        return new e_2(ActivityThread.currentApplication());
    }
}
