// Stands in for the consent SDK's web view setup: gives the form the web view reports to. Only the
// form provider is needed here.
package a5;

import android.app.Application;

import java.util.concurrent.Executor;

public final class v_2 implements m0_2<k_2> {
    private final m0_2<k_2> form;

    public v_2(Application application, m0_2<f_2> settings, t0_2 manager, n_2 information, m0_2<k_2> form, Executor executor) {
        this.form = form;
    }

    @Override
    public k_2 b_4() {
        return form.b_4();
    }
}
