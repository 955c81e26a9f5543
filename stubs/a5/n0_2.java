// Stands in for the consent SDK's entry point: one component per application.
package a5;

import android.app.Application;
import android.content.Context;

public final class n0_2 {
    private static f_2 component;

    public static synchronized f_2 a(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (component == null || component.c != application) {
            component = new f_2(application);
        }
        return component;
    }
}
