// Stands in for the consent SDK's consent form. Its web view reports messages through a(name,
// args): page loaded (load listeners), load timeout (failure, once), the user's answer (stores the
// status as obtained, closes the dialog, runs the dismiss listener).
package a5;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class k_2 {
    public final Application a;
    public final b_2 b;
    public final f_2 c;
    public final o_2 d;
    public final m0_2<q> e;
    public Dialog f;
    public q g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<j_2> i = new AtomicReference<>();
    public final AtomicReference<com.google.android.ump.ConsentForm.OnConsentFormDismissedListener> j = new AtomicReference<>();
    public final AtomicReference<i_2> k = new AtomicReference<>();

    public k_2(Application application, b_2 activityHolder, f_2 settings, o_2 formData, m0_2<q> webViews) {
        a = application;
        b = activityHolder;
        c = settings;
        d = formData;
        e = webViews;
    }

    public void a(String name, String args) {
        j_2 listeners;
        switch (name) {
            case "UMP_formLoaded":
                listeners = i.getAndSet(null);
                if (listeners != null) {
                    listeners.a.onConsentFormLoadSuccess(this);
                }
                break;
            case "UMP_timeout":
                listeners = i.getAndSet(null);
                if (listeners != null) {
                    listeners.b.onConsentFormLoadFailure(new s0_2("The form did not load in time.", 2).a());
                }
                break;
            case "UMP_dismiss":
                c.b.edit().putInt("consent_status", 3).putBoolean("consent_given", args.equals("1")).apply();
                f.dismiss();
                b.a = null;
                i_2 callbacks = k.getAndSet(null);
                if (callbacks != null) {
                    a.unregisterActivityLifecycleCallbacks(callbacks);
                }
                com.google.android.ump.ConsentForm.OnConsentFormDismissedListener dismissListener = j.getAndSet(null);
                if (dismissListener != null) {
                    dismissListener.onConsentFormDismissed();
                }
                break;
            default:
                // Other messages (UMP_messagePresented) need nothing from the form.
                break;
        }
    }
}
