// Stands in for the consent SDK's main-thread handler.
package a5;

import android.os.Handler;
import android.os.Looper;

public final class g0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
