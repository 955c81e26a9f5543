// Stands in for the consent SDK's lifecycle watch on a shown form: when its activity is destroyed,
// the form's dialog goes with it.
package a5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class i_2 implements Application.ActivityLifecycleCallbacks {
    private final k_2 form;
    private final Activity activity;

    public i_2(k_2 form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity && form.k.compareAndSet(this, null)) {
            form.a.unregisterActivityLifecycleCallbacks(this);
            form.f.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
