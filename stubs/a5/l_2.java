// Stands in for the consent SDK's form factory: a new form over the given form data and web view
// provider. The executor is not needed here.
package a5;

import android.app.Application;

import java.util.concurrent.Executor;

public final class l_2 implements m0_2<k_2> {
    private final Application application;
    private final b_2 activityHolder;
    private final m0_2<f_2> settings;
    private final m0_2<o_2> formData;
    private final m0_2<q> webViews;

    public l_2(Application application, b_2 activityHolder, m0_2<f_2> settings, Executor executor, m0_2<o_2> formData, m0_2<q> webViews) {
        this.application = application;
        this.activityHolder = activityHolder;
        this.settings = settings;
        this.formData = formData;
        this.webViews = webViews;
    }

    @Override
    public k_2 b_4() {
        return new k_2(application, activityHolder, settings.b_4(), formData.b_4(), webViews);
    }
}
