// Stands in for the consent SDK's settings provider: the application's consent component.
package a5;

import android.app.Application;

public final class e_2 implements m0_2<f_2> {
    private final Application application;

    public e_2(Application application) {
        this.application = application;
    }

    @Override
    public f_2 b_4() {
        return n0_2.a(application);
    }
}
