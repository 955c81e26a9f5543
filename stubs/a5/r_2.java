// Stands in for the consent SDK's web view provider: a new form web view on each call.
package a5;

public final class r_2 implements m0_2<q> {
    private final m0_2<f_2> settings;
    private final m0_2<k_2> form;

    public r_2(m0_2<f_2> settings, m0_2<k_2> form) {
        this.settings = settings;
        this.form = form;
    }

    @Override
    public q b_4() {
        return new q(settings.b_4().c, form.b_4());
    }
}
