// Stands in for the consent SDK's consent information: form builders (a) and the form data of the
// last update (b).
package a5;

import java.util.concurrent.atomic.AtomicReference;

public final class n_2 {
    public final m0_2<app.ads.m0_2> a;
    public final AtomicReference<o_2> b = new AtomicReference<>();

    public n_2(final f_2 component) {
        a = () -> new app.ads.m0_2(component);
    }
}
